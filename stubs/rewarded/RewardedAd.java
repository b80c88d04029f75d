// Stand-in for the mobile ads SDK's rewarded ad: none is ever served, so no reward is ever
// granted by it; every load fails (see README "Stand-ins").
package rewarded;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;
import ads.AdService;
import ads.FullScreenContentCallback;
import ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {

    /**
     * Unlike the SDK, context and ad unit id are ignored.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdCallback callback) {
        AdService.requestAd(request, callback::onLoadFailed);
    }

    public abstract void setFullScreenCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
