/*
 * Completes the connect Task from the binder reply.
 */
package games.connect;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ConnectResultCallback extends ConnectCallbacksStub {
    final TaskCompletionSource completer;


    ConnectResultCallback(GamesConnectApiClient connectApiClient, TaskCompletionSource taskCompletionSource) {
        super();
        this.completer = taskCompletionSource;
    }

    @Override
    public final void onConnectResult(Status status, GameRunToken gameRunToken) {
        // A null token means failure whatever the status says, and the status is wrapped in an
        // ApiException. A non-null token succeeds even if the status reports an error.
        if (gameRunToken == null) {
            this.completer.setException(new com.google.android.gms.common.api.ApiException(status));
            return;
        }
        // setResult throws if the source was already completed, so a second reply fails here.
        this.completer.setResult(gameRunToken);
    }




}
