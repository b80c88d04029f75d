/*
 * Runnable that captures a context, an ad unit id, a request and a callback. When run, it builds
 * an object from the context and unit id and starts a load on it, passing the request's data and
 * the callback.
 */
package app.rewarded;

import android.content.Context;

import ads.AdRequest;
import rewarded.RewardedAdCallback;
import com.google.android.gms.internal.ads.eg0;
import com.google.android.gms.internal.ads.gj0;

public final class RewardedLoader implements Runnable {
	public final Context context;
	public final String adUnitId;
	public final AdRequest request;
	public final RewardedAdCallback callback;

	public RewardedLoader(Context context, String adUnitId, AdRequest request, RewardedAdCallback callback) {
		this.context = context;
		this.adUnitId = adUnitId;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Context context = this.context;
		String adUnitId = this.adUnitId;
		AdRequest adRequest = this.request;
		RewardedAdCallback callback = this.callback;
		// A failed load is reported rather than thrown.
		try {
			gj0 rewardedInterstitialAd = new gj0(context, adUnitId);
			rewardedInterstitialAd.d(adRequest.getRequestData(), callback);
		} catch (IllegalStateException ex) {
			eg0.c(context).b(ex, "RewardedInterstitialAd.load");
		}
	}
}
