/*
 * Holds a listener, rejected if null at construction, and forwards each value given to onResult to
 * it unchanged.
 */
package app.holder;

class TaskResultCallback extends EmptyHolderCallback {
	private final com.google.android.gms.common.api.internal.e_2 listener;

	TaskResultCallback(com.google.android.gms.common.api.internal.e_2 holder) {
		this.listener = common.Preconditions.checkNotNull(holder, "Holder must not be null");
	}

	final void onResult(Object result) {
		this.listener.b(result);
	}
}
