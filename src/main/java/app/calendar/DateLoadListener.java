/*
 * Bridges the loader result to the provider. A null result reaches the screen callback directly,
 * while a timestamp is converted on a new thread by ApplyDateTask.
 */
package app.calendar;

class DateLoadListener implements BirthdayLoader.DateCallback {
    final BirthdayDateProvider provider;
    final BirthdayDateProvider.OnDateLoaded callback;

    DateLoadListener(BirthdayDateProvider provider, BirthdayDateProvider.OnDateLoaded callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onResult(Long millis) {
        if(millis == null) {
            callback.onDateReady(null);
        } else {
            (new Thread(new ApplyDateTask(this, millis))).start();
        }
    }
}
