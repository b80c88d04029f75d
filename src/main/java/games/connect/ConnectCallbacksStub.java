/*
 * Receiving side of ConnectCallbacks; it decodes incoming transactions into onConnectResult calls.
 */
package games.connect;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

@SuppressWarnings("unused")
public abstract class ConnectCallbacksStub extends BaseStub implements ConnectCallbacks {
    public ConnectCallbacksStub() {
        super("com.google.android.gms.games.internal.connect.IGamesConnectCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Only transaction code 2 is handled; any other code returns false without reading the
        // parcel.
        if (i != 2) {
            return false;
        }
        // The Status is read before the GameRunToken, and this order must match the order in which
        // the sender wrote them.
        Status status = (Status) ParcelUtils
                .readParcelable(parcel, Status.CREATOR);
        GameRunToken gameRunToken = (GameRunToken) ParcelUtils.readParcelable(parcel, GameRunToken.CREATOR);
        ParcelUtils.finishRead(parcel);
        onConnectResult(status, gameRunToken);
        return true;
    }

}
