/*
 * When run, takes a Task from a TaskSource and attaches a TaskResultForwarder, so the Task's
 * result or exception is copied into the held TaskCompletionSource.
 */
package games.connect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ForwardTaskRunnable implements Runnable {

    public final TaskSource source;

    public final TaskCompletionSource completer;



    public ForwardTaskRunnable(TaskSource taskSource, TaskCompletionSource taskCompletionSource) {
        this.source = taskSource;
        this.completer = taskCompletionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskSource taskSource = this.source;
        TaskCompletionSource taskCompletionSource = this.completer;
        Object task = taskSource.getTask();
        // No executor is given when the listener is attached, so it runs on the main thread, as
        // the Tasks API does by default. getTask must return a Task, or the cast throws.
        TaskResultForwarder onCompleteListener = new TaskResultForwarder(taskCompletionSource);
        ((Task)task).addOnCompleteListener(onCompleteListener);
    }
}
