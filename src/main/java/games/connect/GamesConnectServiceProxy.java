/*
 * Client proxy for the connect service. connect writes the callback binder and then the request
 * after the interface token, and sends them with code 2 through transactOneWay, which also
 * recycles the parcels.
 */
package games.connect;

import android.os.IBinder;
import android.os.Parcel;

@SuppressWarnings("UnusedReturnValue")
public final class GamesConnectServiceProxy extends BaseRemoteProxy {

    GamesConnectServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.games.internal.connect.IGamesConnectService");
    }

    public final void connect(ConnectCallbacks connectCallbacks, ConnectRequest request) {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Write order is wire order, so the receiver must read the callbacks before the request.
        ParcelUtils.writeInterface(obtainRequestParcel, connectCallbacks);
        ParcelUtils.writeParcelable(obtainRequestParcel, request);
        transactOneWay(2, obtainRequestParcel);
    }
}
