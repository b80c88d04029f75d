/*
 * Singleton RemoteCall used by GetPlayerOperation. It casts the client to BadgesPage and completes
 * the task with its getBadges() value, synchronously inside accept.
 */
package games.connect;

import app.holder.BadgesPage;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetResultOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public static final GetResultOperation INSTANCE = new GetResultOperation();

    private GetResultOperation() {
    }

    @SuppressWarnings("rawtypes")
	@Override
    public final void accept(Object client, Object completionSource) {
        ((TaskCompletionSource) completionSource).setResult(((BadgesPage) client).getBadges());
    }
}
