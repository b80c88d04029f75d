package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.eg0;
import com.google.android.gms.internal.ads.vi0;

import ads.AdRequest;
import rewarded.RewardedAdCallback;

/**
 * Loads a rewarded ad for the given ad unit and passes the result to {@link RewardedAdCallback}. An
 * {@link IllegalStateException} during the load is reported instead of being thrown.
 */
public final class RewardedAdLoader implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final RewardedAdCallback callback;

    public RewardedAdLoader(Context context, String adUnitId, AdRequest request, RewardedAdCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new vi0(context, adUnitId).e(request.getRequestData(), callback);
        } catch (IllegalStateException error) {
            eg0.c(context).b(error, "RewardedAd.load");
        }
    }
}
