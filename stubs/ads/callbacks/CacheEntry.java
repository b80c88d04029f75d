// Stand-in for the mobile ads SDK's internal ad listener base class (see README "Stand-ins").
package ads.callbacks;

public abstract class CacheEntry {
    public abstract void onAdLoaded(LoadedAd loadedAd);

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdOpened();

    public abstract void onAdClosed();

    public abstract void onAdClicked();

    public abstract void onVideoEnd();

    public abstract void onAdImpression();

    public abstract void onAdLeftApplication();
}
