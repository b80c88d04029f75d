// Stand-in for the ad service itself: it serves no ad. Every load fails with NO_FILL, reported on
// the main thread after the caller returns, as the real service answers (see README "Stand-ins").
package ads;

import android.os.Handler;
import android.os.Looper;

public final class AdService {
    private AdService() {
    }

    public interface FailureCallback {
        void onLoadFailed(LoadAdError error);
    }

    public static void requestAd(AdRequest request, FailureCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadFailed(LoadAdError.noFill()));
    }
}
