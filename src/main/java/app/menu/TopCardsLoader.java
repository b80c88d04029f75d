/*
 * Runs on the background executor started by OfflineMenuFragment. It fills a ProgressHolder
 * through CollectionOverview.fillStats, reads its total and a tenth of it, and posts a
 * TopCardsPoster to the main-thread handler only if the fragment is ready. The fields carry the
 * fragment and views over to that poster.
 */
package app.menu;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.collection.CollectionOverview;
import app.collection.ProgressHolder;

class TopCardsLoader implements Runnable {

    final OfflineMenuFragment fragment;
    final Handler handler;
    final ProgressBar progressRing;
    final TextView optionalName;

    TopCardsLoader(
            OfflineMenuFragment fragment,
            Handler handler,
            ProgressBar progressRing,
            TextView optionalName) {
        this.fragment = fragment;
        this.handler = handler;
        this.progressRing = progressRing;
        this.optionalName = optionalName;
    }

    @Override
    public void run() {
        // Fetch required data in background
        ProgressHolder progressHolder = new ProgressHolder();
        CollectionOverview.fillStats(fragment.mainActivity, progressHolder);
        int packCount = progressHolder.getTotal();
        // Integer division: a total of 57 gives 5.
        int cardsCount = packCount / 10;

        if (fragment.isReadyForDialog()) {
            handler.post(new TopCardsPoster(this, packCount, cardsCount));
        }
    }
}
