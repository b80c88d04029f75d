/*
 * Converts the loaded epoch milliseconds into a CalendarDate on a worker thread and stores it on
 * the provider. It then posts a NotifyUiTask so the waiting callback receives that date on the UI
 * thread.
 */
package app.calendar;

import java.util.Calendar;

import app.activity.AppContainer;

class ApplyDateTask implements Runnable {
    final DateLoadListener listener;
    final Long timeMillis;

    ApplyDateTask(DateLoadListener listener, Long timeMillis) {
        this.listener = listener;
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are 0-based, so March comes back as 2 and is stored as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        listener.provider.selectedDate = new CalendarDate(day, month, year);

        AppContainer appComponent = listener.provider.activity.getAppComponent();
        appComponent.getPlayersList();

        listener.provider.activity.runOnUiThread(new NotifyUiTask(this));
    }
}
