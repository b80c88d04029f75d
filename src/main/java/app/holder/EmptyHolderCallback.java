/*
 * Supplies a DataCallback in which every callback, from the single- and paired-holder data events
 * to the status-code, status-text and Status-result events, is overridden with an empty body.
 * Subclasses extend it and override only the events they handle, and all other events are silently
 * ignored. A holder passed to an unhandled data event is neither read nor closed here.
 */
package app.holder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import content.DataContents;

public class EmptyHolderCallback extends DataCallback  {
	@Override
	public void onDataReceived(DataHolder holder) {

	}
	@Override
	public void onComplete() {

	}
	@Override
	public void onDataLoaded(DataHolder holder) {

	}
	@Override
	public void onDataCleared(DataHolder holder) {

	}
	@Override
	public void onDataRemoved(DataHolder holder) {

	}
	@Override
	public void onDataRefreshed(DataHolder holder) {

	}
	@Override
	public void onDataPublished(DataHolder holder) {

	}
	@Override
	public void onDataAvailable(DataHolder holder) {

	}
	@Override
	public void onDataUpdated(DataHolder holder) {

	}
	@Override
	public void onDataSynced(DataHolder holder) {

	}
	@Override
	public void onDataFailed(DataHolder holder) {

	}
	@Override
	public void onDataPair(DataHolder first, DataHolder second) {

	}
	@Override
	public void onDataWithCallback(DataHolder holder, DataContents callback) {

	}
	@Override
	public void onDataWithExtras(DataHolder holder, String extras, DataContents first, DataContents second, DataContents third) {

	}
	@Override
	public void onStatusCode(int code, String msg) {

	}
	@Override
	public void onStatusText(int code, String text) {

	}
	@Override
	public void onStatusResult(Status status, String result) {

	}
}
