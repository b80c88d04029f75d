/*
 * Turns each received holder into the outcome of a task source, with the holder's status code
 * deciding between success and failure.
 */
package app.holder;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import status.StatusTasks;

final class TaskCompletionCallback extends EmptyHolderCallback {
	private final TaskCompletionSource completionSource;

	TaskCompletionCallback(TaskCompletionSource completionSource) {
		this.completionSource = completionSource;
	}

	@Override
	public final void onDataReceived(DataHolder holder) {
		int status_code = holder.getStatusCode();
		if(status_code == 0 || status_code == 5) {
			try {
				buffer.HolderBuffer result = new buffer.HolderBuffer(holder);
				this.completionSource.setResult(result);
			} catch (RuntimeException e) {
				holder.close();
				throw e;
			}
		} else {
			StatusTasks.failWithStatus(this.completionSource, status_code);
			// Nothing else receives the holder on failure, so it is closed here.
			holder.close();
		}
	}
}
