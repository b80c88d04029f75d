/*
 * Forwards ad lifecycle events it receives as a CacheEntry subclass to an AdCallback, checking for
 * a null listener before each call. Loaded events are unwrapped through LoadedAd.getAd(), so the
 * callback gets the ad itself. Open, close, click, impression and left-application events pass
 * through with no arguments, while onAdFailedToLoad and onVideoEnd have empty bodies.
 */
package ads.callbacks;

import ads.AdCallback;

public final class AdListenerAdapter extends CacheEntry {
    /**
     * May be null, and then every forwarding method returns without doing anything.
     */
    private final AdCallback listener;

    /**
     * Creates a new AdListenerAdapter using an AdCallback listener.
     * @param listener the listener
     */
    public AdListenerAdapter(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(LoadedAd loadedAd) {
        AdCallback callback = this.listener;
        if (callback != null) {
            // Only the listener is checked, so loadedAd itself must be non-null here.
            callback.onAdLoaded(loadedAd.getAd());
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public final void onAdOpened() {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onAdOpened();
        }
    }

    @Override
    public final void onAdClosed() {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public final void onAdClicked() {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void onVideoEnd() {

    }

    @Override
    public final void onAdImpression() {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onAdImpression();
        }
    }

    @Override
    public final void onAdLeftApplication() {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onAdLeftApplication();
        }
    }
}
