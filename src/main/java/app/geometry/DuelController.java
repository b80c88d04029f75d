/*
 * Runs one duel quiz session as a navigation screen and serves as the host that the duel fragment
 * calls for all quiz state. The fragment asks for rounds and sends answers; each answer goes to a
 * DuelQuiz, and the stored best score is raised as soon as the running score passes it. At the
 * end, getPrizeName maps the final score to a pack and records it in fields that openPrizePack
 * then reads, so it must be called first. Playing again queues a fresh controller rather than
 * resetting this one.
 */
package app.geometry;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.PrefsStore;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.CollectionStats;
import app.packs.BelveLinScreen;
import app.packs.PackType;
import rating.ClubRater;

public class DuelController implements Screen, DuelFragment.DuelHost {
    private MainActivity activity;
    private DuelQuiz quiz;
    private PrefsStore scoreStore;
    /**
     * Set once the running score passes the stored best during this session and never cleared; a
     * new game gets a new controller, so it starts false again.
     */
    private boolean highScoreBeaten = false;
    /**
     * Filled only by getPrizeName; it stays null below a score of five, so openPrizePack and
     * getCurrentPrizeName do nothing or return null until a winning score is priced.
     */
    private CollectionStats prize;
    private Integer prizeAmount;

    public DuelController(MainActivity activity) {
        this.activity = activity;
        // The quiz draws its questions from the app's data store and the activity's shared random
        // source.
        quiz = new DuelQuiz(activity.getAppComponent().getDataStore(), activity.random);
        scoreStore = activity.getUserProfile();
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
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return DuelFragment.newInstance(this);
    }

    @Override
    public int getHighScore() {
        return scoreStore.getWeeklyTimeout();
    }

    @Override
    public DuelRound getRound() {
        return quiz.getRound();
    }

    @Override
    public boolean isRoundOver() {
        return quiz.isRoundOver();
    }

    @Override
    public int getRoundId() {
        return quiz.getRoundId();
    }

    @Override
    public boolean isNewHighScore() {
        return highScoreBeaten;
    }

    @Override
    public int getScore() {
        return quiz.getScore();
    }

    @Override
    public String getPrizeName(int score) {
        Integer amount;

        // A pack is won from a score of five; higher scores give better packs.
        if (score < 5) {
            amount = null;
            prize = null;
        } else {
            PackType packType;
            // Example: a score of 10 gives GOLD, 15 gives PLUS_82, 50 gives PLUS_84 and 51 or more
            // gives PLUS_85.
            if (score <= 10) {
                packType = PackType.GOLD;
            } else if (score <= 20) {
                packType = PackType.PLUS_82;
            } else if (score <= 35) {
                packType = PackType.PLUS_83;
            } else if (score <= 50) {
                packType = PackType.PLUS_84;
            } else {
                packType = PackType.PLUS_85;
            }

            // The pack entry is looked up by the pack type's key value; ClubRater then works out
            // the amount separately for the same pack type.
            prize = this.activity.getAppComponent().getModeStore().getByKey(packType.getValue());

            ClubRater rater = new ClubRater(activity, activity.getAppComponent().getModeStore());
            amount = rater.calculatePrize(packType);
        }
        // Both fields are overwritten on every call, so a later call with a low score clears an
        // earlier prize.
        prizeAmount = amount;

        // The name is read back through the mode store by the prize's key, so a null result tells
        // the caller that nothing was won.
        return getCurrentPrizeName();
    }

    @Override
    public int getSelectedBall() {
        return quiz.getSelectedBall();
    }

    @Override
    public boolean submitAnswer(int index) {
        // The best score is checked after every answer. Example: stored best 7, score reaches 8,
        // so the flag is set and 8 is stored at once, and getHighScore returns 8 from then on.
        boolean correctChoice = quiz.submitAnswer(index);
        int score = quiz.getScore();
        if (score > getHighScore()) {
            highScoreBeaten = true;
            scoreStore.setWeeklyTimeout(score);
        }
        return correctChoice;
    }

    @Override
    public boolean canContinue() {
        // Play continues while the quiz's selected ball index is above zero.
        return getSelectedBall() > 0;
    }

    @Override
    public void openPrizePack() {
        // Does nothing until getPrizeName has set a prize. Open dialogs are cleared before the
        // pack screen is pushed.
        if (prize != null) {
            activity.clearDialogs();
            activity.pushDialog(new BelveLinScreen(this.activity, prize, prizeAmount, false));
        }
    }

    @Override
    public void playAgain() {
        // A new controller brings a new quiz and a cleared high-score flag.
        activity.queueDialog(new DuelController(activity));
    }

    @Override
    public void resetQuiz() {
        quiz.reset();
    }

    /**
     * Stores the given value as the best score and submits the same value to the quiz leaderboard.
     */
    @Override
    public void saveBestScore(int oldHighScore) {
        PrefsStore prefs = activity.getUserProfile();
        prefs.setWeeklyTimeout(oldHighScore);
        activity.submitScore(activity.getString(R.string.leaderboard_fut_quiz_best_score), oldHighScore);
    }

    public String getCurrentPrizeName() {
        return prize != null ? activity.getAppComponent().getModeStore().getByKey(prize.key).shortName : null;
    }

    @Override
    public void openLeaderboard() {
        // Opens sign-in with the quiz leaderboard's string resource id.
        activity.startSignIn(R.string.leaderboard_fut_quiz_best_score);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
