/*
 * Acts as the screen and host for WaitFragment. It builds the opponent team on a background
 * thread, then queues PackPlayResultsMatch with that team. runWhenDone runs loadData through
 * BackgroundTask and passes in the fragment's completion, which leads on to onReady.
 */
package app.belvelin;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.draft.Lineup;
import app.nav.Screen;
import app.nav.ScreenRules;

public class WaitPresenter implements Screen, WaitFragment.WaitHost {
    /**
     * Written on the worker thread by loadData and read in onReady. onPostExecute runs only after
     * doInBackground returns, so the team is set before the completion fires.
     */
    private Lineup pendingData;
    private MainActivity activity;
    private BelveLinController mainState;

    public WaitPresenter(MainActivity activity2) {
        this.activity = activity2;
        mainState = activity2.storeController;
    }

    private void loadData() {
        pendingData = mainState.buildOpponentTeam();
    }

    @Override
    public boolean hidesMainBar() {
        return true;
    }

    @Override
    public boolean hidesChevronBar() {
      return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen screen) {
      return ScreenRules.isSameKind(this, screen);
    }

    @Override
    public Fragment getFragment() {
        return WaitFragment.newInstance(this);
    }

    @Override
    public boolean consumesBack() {
      return ScreenRules.isTransparent(this);
    }

    @Override
    public void onReady() {
        PackPlayResultsMatch dialog = new PackPlayResultsMatch(activity, pendingData);
        activity.queueDialog(dialog);
    }

    @Override
    public void runWhenDone(Runnable runnable) {
        // The work runs off the main thread, and the runnable runs back on it, where the fragment
        // can then show its dialog.
        BackgroundTask task = new BackgroundTask(
            () -> loadData(),
                runnable
        );
        task.execute();
    }

    /**
     * Runs work in doInBackground on a worker thread and completion in onPostExecute on the main
     * thread. Neither runnable is checked for null.
     */
    public static class BackgroundTask extends AsyncTask<Void, Void, Void> {
        private Runnable completion;
        private Runnable work;

        public BackgroundTask(Runnable work, Runnable completion) {
            this.completion = completion;
            this.work = work;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            work.run();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            completion.run();
        }
    }
}
