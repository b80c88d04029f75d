/*
 * Turns a Task of Boolean into an AuthResult on a TaskCompletionSource.
 */
package games.connect;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanTaskCompleter implements OnCompleteListener {

    public final TaskCompletionSource completer;

    public BooleanTaskCompleter(TaskCompletionSource completer) {
        this.completer = completer;
    }

    @Override
    public final void onComplete(Task task) {
        TaskCompletionSource taskCompletionSource = this.completer;
        // The result is SUCCESS only when the task succeeded and its result is true; a successful
        // false or any failure gives FAILURE. trySetResult leaves an already completed source
        // unchanged.
        taskCompletionSource.trySetResult(true == (task.isSuccessful() && ((Boolean) task.getResult()).booleanValue()) ? games.AuthResult.SUCCESS : games.AuthResult.FAILURE);
    }


}
