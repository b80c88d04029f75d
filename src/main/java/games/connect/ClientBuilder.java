package games.connect;

import android.content.Context;
import android.os.Looper;

import common.ClientConfig;

final class ClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    /**
     * Builds the client for GamesConnectApiClient.API. Options must be a ConnectOptions or the
     * cast throws. The connection callbacks are passed through unchanged.
     */
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final com.google.android.gms.common.api.Api.Client b(Context context, Looper looper, ClientConfig settings, Object options,
                                                             com.google.android.gms.common.api.internal.f_2 connectionCallbacks,
                                                             com.google.android.gms.common.api.internal.l_2 connectionFailedListener) {
        return new GamesConnectClient(context, looper, settings, (ConnectOptions) options, connectionCallbacks, connectionFailedListener);
    }

}
