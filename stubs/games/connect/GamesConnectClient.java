// Part of the Play Games sign-in stand-in (see README "Stand-ins"): the games.connect client of the
// first commit needs it and the Play Games SDK is not served.
package games.connect;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/** The binder client of the games connect service; with no Play services here it never binds. */
public final class GamesConnectClient extends GmsClient<IInterface> {
    private static final String DESCRIPTOR = "com.google.android.gms.games.internal.connect.IGamesConnectService";

    GamesConnectClient(Context context, Looper looper, ClientSettings settings, ConnectOptions options,
                       ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 1, settings, callbacks, failedListener);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return new GamesConnectServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return DESCRIPTOR;
    }
}
