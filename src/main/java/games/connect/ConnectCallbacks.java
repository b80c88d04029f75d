/*
 * Binder interface receiving a connect outcome: a Status and possibly a GameRunToken.
 */
package games.connect;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface ConnectCallbacks extends IInterface {
    void onConnectResult(Status status, GameRunToken gameRunToken);

}
