// Stand-in for the mobile ads SDK's rewarded ad load callback (see README "Stand-ins").
package rewarded;

import ads.LoadAdError;

public abstract class RewardedAdCallback {
    public void onLoaded(RewardedAd ad) {
    }

    public void onLoadFailed(LoadAdError loadAdError) {
    }
}
