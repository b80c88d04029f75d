/*
 * Like RequestEnqueuer, but enqueues a Match under a UUID.
 */
package app.work;

import android.content.Context;

import concurrent.TaskFuture;

import java.util.UUID;

public interface WorkEnqueuer {
    TaskFuture<Void> enqueue(Context context, UUID workName, Match match);
}
