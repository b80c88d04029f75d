// Stand-in for the mobile ads SDK's entry point: there is no ad service, so initialising
// reports an empty status at once (see README "Stand-ins").
package ads;

import android.content.Context;

import adstatus.AdCallback;
import adstatus.AdLoadResult;

public final class AdsManager {
    private AdsManager() {
    }

    /**
     * This is ignored here, while the SDK applies it to requests.
     */
    public static void setRequestConfig(AdRequestConfig config) {
    }

    public static void initialize(Context context, AdCallback callback) {
        if (callback != null) {
            callback.onAdResult(new AdLoadResult());
        }
    }
}
