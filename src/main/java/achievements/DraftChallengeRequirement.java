/*
 * Counts the marked pages of every draft challenge level as progress, and compares them with the
 * fixed target given to the constructor.
 */
package achievements;

import app.challenges.LevelFactory;

import com.solvenix.dogefut23.app.MainActivity;

import app.pageloading.PageStore;

public class DraftChallengeRequirement implements Requirement {

    private long value;

    DraftChallengeRequirement(int i) {
        value = i;
    }

    @Override
    public long getProgress(MainActivity mainActivity) {
        int pages = 0;
        // Sums the marked page ids of each level from 0 to LevelFactory.countLevels() - 1; with no
        // levels the progress is 0.
        for (int i = 0; i < LevelFactory.countLevels(); i++) {
            PageStore pageStore = new PageStore(mainActivity);
            pages += pageStore.getMarkedPageIds(i).size();
        }
        return pages;
    }

    @Override
    public long getTarget(MainActivity mainActivity) {
        return value;
    }
}
