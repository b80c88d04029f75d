/*
 * Copies a finished Task's result or exception into a TaskCompletionSource.
 */
package games.connect;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultForwarder implements OnCompleteListener {

    public final TaskCompletionSource completer;

    public TaskResultForwarder(TaskCompletionSource taskCompletionSource) {
        this.completer = taskCompletionSource;
    }

    @Override
    public final void onComplete(Task task) {
        TaskCompletionSource completer = this.completer;
        if (task.isSuccessful()) {
            // The try variants leave an already completed source unchanged instead of throwing.
            completer.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A canceled Task reports no exception, so it reaches this check and throws
            // PreconditionException, leaving the source unset.
            Preconditions.requireNonNull(exception);
            completer.trySetException(exception);
        }
    }
}
