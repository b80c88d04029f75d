/*
 * RemoteCall that GamesConnectApiClient.connect wraps in a TaskApiCall. When run, it reaches the
 * connected GamesConnectClient's service as a GamesConnectServiceProxy and sends the stored
 * ConnectRequest. The request goes with a ConnectResultCallback that completes the call's
 * TaskCompletionSource when the result arrives.
 */
package games.connect;

import com.google.android.gms.tasks.TaskCompletionSource;

@SuppressWarnings("rawtypes")
public final class ConnectCall implements com.google.android.gms.common.api.internal.RemoteCall {
    public final GamesConnectApiClient connectApiClient;
    public final ConnectRequest request;

    public ConnectCall(GamesConnectApiClient connectApiClient, ConnectRequest request) {
        this.connectApiClient = connectApiClient;
        this.request = request;
    }

    /**
     * The client must be a GamesConnectClient whose service is a GamesConnectServiceProxy, or the
     * casts throw.
     */
    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object client, Object completionSource) throws android.os.RemoteException {
        final GamesConnectApiClient connectApiClient = this.connectApiClient;
        final ConnectRequest request = this.request;
        ((GamesConnectServiceProxy) ((GamesConnectClient) client).getService()).connect(new ConnectResultCallback(connectApiClient, (TaskCompletionSource) completionSource), request);
    }
}
