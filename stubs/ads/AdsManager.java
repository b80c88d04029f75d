// Stand-in for the mobile ads SDK's entry point: there is no ad service, so initialising
// reports an empty status at once (see README "Stand-ins").
package ads;

import android.content.Context;

import adstatus.AdCallback;
import adstatus.AdLoadResult;

public final class AdsManager {
    private static AdRequestConfig requestConfig = new AdRequestConfig.Builder().build();

    private AdsManager() {
    }

    public static void setRequestConfig(AdRequestConfig config) {
        requestConfig = config;
    }

    public static AdRequestConfig getRequestConfig() {
        return requestConfig;
    }

    public static void initialize(Context context, AdCallback callback) {
        if (callback != null) {
            callback.onAdResult(new AdLoadResult());
        }
    }
}
