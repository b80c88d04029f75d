/*
 * Runs on the main thread to animate the ring and label toward the loaded total, then reports the
 * second value to a new AchievementTracker.
 */
package app.menu;

import app.util.AnimUtils;

import com.solvenix.dogefut23.app.AchievementTracker;

class TopCardsPoster implements Runnable {

    final TopCardsLoader loader;
    final int total;
    final int packCount;
    final int delay;

    /**
     * Receives the loader's total and its tenth. For example, 57 stores total 57, packCount 5 and
     * delay 1000.
     */
    TopCardsPoster(TopCardsLoader loader, int total, int packCount) {
        this.loader = loader;
        this.total = total;
        this.packCount = packCount;
        // Only larger totals start the animation after a pause
        this.delay = total < 40 ? 0 : 1000;
    }

    @Override
    public void run() {

        AnimUtils.animateProgressWithDecimal(
                loader.progressRing, total, loader.optionalName, delay
        ).start();
        AchievementTracker achievementTracker = new AchievementTracker(loader.fragment.mainActivity);
        achievementTracker.onPackCountChanged(packCount);
    }
}
