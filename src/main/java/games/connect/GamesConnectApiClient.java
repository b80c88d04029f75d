/*
 * GoogleApi for the "GamesConnect.API" Api that turns connect requests into write calls. The
 * static block pairs ClientBuilder with a ClientKey to define API, so the clients this API builds
 * are GamesConnectClient instances. connect wraps a ConnectCall in a TaskApiCall and picks the
 * write path from the auto-resolve flag.
 */
package games.connect;

import android.content.Context;

import com.google.android.gms.tasks.Task;

@SuppressWarnings("deprecation")
final class GamesConnectApiClient extends com.google.android.gms.common.api.GoogleApi implements GamesConnectApi {
    private static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey();
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder CLIENT_BUILDER = new ClientBuilder();
    private static final com.google.android.gms.common.api.Api API;

    static {
        // CLIENT_KEY and CLIENT_BUILDER are declared above this block, so both are set before API
        // uses them.
        com.google.android.gms.common.api.Api.ClientKey clientKey = CLIENT_KEY;
        com.google.android.gms.common.api.Api.AbstractClientBuilder clientBuilder = CLIENT_BUILDER;
        API = new com.google.android.gms.common.api.Api("GamesConnect.API", clientBuilder, clientKey);
    }

    GamesConnectApiClient(Context context, ConnectOptions options) {
        super(context, API, options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task connect(ConnectRequest connectRequest, boolean autoResolve) {
        com.google.android.gms.common.api.internal.TaskApiCall call = com.google.android.gms.common.api.internal.TaskApiCall.builder().run
                (new ConnectCall(this, connectRequest)).setMethodKey(6737).setAutoResolveMissingFeatures(autoResolve).build();
        // The flag both marks the call for missing-feature resolution and chooses doWrite over
        // doBestEffortWrite; false takes the best-effort path.
        if (autoResolve) {
            return doWrite(call);
        }
        return doBestEffortWrite(call);
    }

}
