/*
 * Contract for enqueuing a request under a UUID, returning a TaskFuture with no value.
 */
package app.work;

import android.content.Context;

import concurrent.TaskFuture;

import java.util.UUID;

public interface RequestEnqueuer {
    TaskFuture<Void> enqueue(Context context, UUID workName, androidx.work.b_2 request);
}
