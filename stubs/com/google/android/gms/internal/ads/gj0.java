// Stand-in for the mobile ads SDK's internal rewarded interstitial loader (shrunk name kept): the
// ad service serves no ad, so the load fails (see README "Stand-ins").
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdRequest;
import ads.AdService;
import rewarded.RewardedAdCallback;

public class gj0 {
    public gj0(Context context, String adUnitId) {
    }

    public void d(AdRequest request, RewardedAdCallback callback) {
        AdService.requestAd(request, callback::onLoadFailed);
    }
}
