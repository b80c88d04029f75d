/*
 * Runs a DraftChallengeReward operation against a GoogleApi and copies the outcome of the
 * resulting Task into a held TaskCompletionSource; fail completes the source with an exception
 * instead.
 */
package games.connect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ClientTaskRunner {

    private final DraftChallengeReward operation;

    private final TaskCompletionSource completer;

    @SuppressWarnings("rawtypes")
	public ClientTaskRunner(DraftChallengeReward operation, TaskCompletionSource taskCompletionSource, byte[] bytes) {
        this.operation = operation;
        this.completer = taskCompletionSource;
    }

    public final void execute(com.google.android.gms.common.api.GoogleApi googleApiClient) {
        // The listener runs on the executor from MainExecutor.get(). setResult and setException
        // throw if the source is already complete, so only one of execute's completion or fail may
        // reach a given source.
        Task run = this.operation.run(googleApiClient);
        MainExecutor mainExecutor = MainExecutor.get();
        run.addOnCompleteListener(mainExecutor, task -> {
            if (task.isSuccessful()) {
                this.completer.setResult(task.getResult());
                return;
            }
            TaskCompletionSource completer = this.completer;
            Exception exception = task.getException();
            // A failed task with no exception, as a canceled Task has, makes this throw
            // PreconditionException and leaves the completer unset.
            Preconditions.requireNonNull(exception);
            completer.setException(exception);
        });
    }

    public final void fail(Exception exc) {
        this.completer.setException(exc);
    }
}
