// Stand-in for the mobile ads SDK's ad event listener that ads.callbacks forwards to (see README "Stand-ins").
package ads;

public interface AdCallback {
    void onAdLoaded(Object ad);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdImpression();

    void onAdLeftApplication();
}
