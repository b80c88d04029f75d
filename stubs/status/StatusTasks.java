// Stand-in for the Play Games SDK's helper that fails a task with a status code (see README
// "Stand-ins"); it hands on to the served play-services classes.
package status;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTasks {
    private StatusTasks() {
    }

    public static <T> void failWithStatus(TaskCompletionSource<T> source, int statusCode) {
        source.setException(new ApiException(new Status(statusCode)));
    }
}
