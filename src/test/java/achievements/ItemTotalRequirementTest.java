package achievements;

import static org.junit.Assert.assertEquals;


import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.cards.CardPool;
import app.geometry.DuelController;
import app.geometry.DuelQuizTest;

import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ItemTotalRequirementTest {

    /**
     * The FUT quiz achievements (AchievementRegistry's ItemTotalRequirement; the registry itself stops on
     * its hidden, repeated ids) count the quiz's best score that DuelController keeps, not the opened packs
     * (the first round is played until an answer scores). PrefsStore keeps that score in a counter whose
     * digest name is hidden, so the store here keeps it in memory; the activity only hands out the store
     * and the cards (the real AppContainer stops at the hidden asset names).
     */
    @Test
    public void theQuizAchievementCountsTheBestQuizScore() {
        final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication()) {
            int best;

            @Override
            public int getWeeklyTimeout() {
                return best;
            }

            @Override
            public void setWeeklyTimeout(long value) {
                best = (int) value;
            }
        };
        prefs.incrementLaunchCount();
        prefs.incrementLaunchCount();
        final AppContainer container = new AppContainer() {
            @Override
            public CardPool getDataStore() {
                return DuelQuizTest.pool();
            }
        };
        MainActivity activity = new MainActivity() {
            @Override
            public AppContainer getAppComponent() {
                return container;
            }

            @Override
            public PrefsStore getUserProfile() {
                return prefs;
            }
        };
        DuelController quiz = null;
        for (int answer = 0; quiz == null || quiz.getScore() == 0; answer++) {
            activity.random = new Random(7);
            quiz = new DuelController(activity);
            quiz.getRound();
            quiz.submitAnswer(answer);
        }

        assertEquals(1, new ItemTotalRequirement(10).getProgress(activity));
    }
}
