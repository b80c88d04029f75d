/*
 * Runs on the UI thread after ApplyDateTask and hands the date stored on the provider to the
 * waiting screen callback.
 */
package app.calendar;

class NotifyUiTask implements Runnable {
    final ApplyDateTask task;

    NotifyUiTask(ApplyDateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        DateLoadListener listener = task.listener;
        CalendarDate date = listener.provider.selectedDate;
        listener.callback.onDateReady(date);
    }
}
