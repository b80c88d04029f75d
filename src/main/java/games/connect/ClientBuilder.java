/*
 * Builder that GamesConnectApiClient puts into its Api; it produces a GamesConnectClient from the
 * context, looper, settings and callbacks.
 */
package games.connect;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class ClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                                                             com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks,
                                                             com.google.android.gms.common.api.internal.OnConnectionFailedListener connectionFailedListener) {
        // The options object must be a ConnectOptions, or this cast throws ClassCastException.
        return new GamesConnectClient(context, looper, settings, (ConnectOptions) options, connectionCallbacks, connectionFailedListener);
    }

}
