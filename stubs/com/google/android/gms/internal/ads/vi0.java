// Stand-in for the mobile ads SDK's internal rewarded ad loader (shrunk name kept): the ad
// service serves no ad, so the load fails (see README "Stand-ins").
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdRequest;
import ads.AdService;
import rewarded.RewardedAdCallback;

public class vi0 {
    public vi0(Context context, String adUnitId) {
    }

    public void e(AdRequest request, RewardedAdCallback callback) {
        AdService.requestAd(request, callback::onLoadFailed);
    }
}
