// Stand-in for the mobile ads SDK's interstitial ad: none is ever served, every load fails
// (see README "Stand-ins").
package interstitial;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;
import ads.AdService;
import ads.FullScreenContentCallback;

public abstract class InterstitialAd {

    /**
     * Unlike the SDK, context and ad unit id are ignored.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdService.requestAd(request, callback::onLoadFailed);
    }

    public abstract void setFullScreenCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
