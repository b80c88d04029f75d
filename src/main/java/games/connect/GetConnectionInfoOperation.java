/*
 * Singleton RemoteCall used by GetIntentOperation. It casts the client to BadgesPage and the
 * service to ConnectionInfoHolder, then completes the task with getConnectionInfo(); a client of
 * another type makes the cast throw.
 */
package games.connect;

import app.holder.BadgesPage;
import app.holder.ConnectionInfoHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetConnectionInfoOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public static final GetConnectionInfoOperation INSTANCE = new GetConnectionInfoOperation();

    private GetConnectionInfoOperation() {
    }

    @SuppressWarnings("rawtypes")
	@Override
    public final void accept(Object client, Object completionSource) {
        ((TaskCompletionSource) completionSource).setResult(((ConnectionInfoHolder) ((BadgesPage) client).getService()).getConnectionInfo());
    }
}
