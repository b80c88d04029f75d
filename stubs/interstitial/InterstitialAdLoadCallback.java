// Stand-in for the mobile ads SDK's interstitial load callback (see README "Stand-ins").
package interstitial;

import ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onLoaded(InterstitialAd ad) {
    }

    public void onLoadFailed(LoadAdError loadAdError) {
    }
}
