/*
 * Runs one draft challenge. It builds a draft pool from the challenge's rating weights, hosts a
 * DraftFragment, and decides when the challenge is won. Each submitted draft and each back press
 * compares the draft's total chemistry with requiredDrafts. Reaching the target saves the
 * challenge as done under the level index, grants the reward, refreshes achievements and queues a
 * congratulation dialog. Falling short asks whether to leave, and leaving ends the screen without
 * saving; the finished flag makes the outcome happen once and lets later back presses through.
 */
package app.challenges;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.achievements.AchievementType;
import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.SquadShieldType;
import com.solvenix.dogefut23.seasonsobjectives.RewardInfoImpl;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.draft.DraftFragment;
import app.draft.Lineup;
import app.draft.SquadSource;
import app.drareno.LineupProvider;
import app.drareno.TeamData;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.pageloading.PageStore;

import java.util.ArrayList;
import java.util.Arrays;

public class DraftChallengePresenter implements Screen, DraftFragment.DraftHost {
    private MainActivity activity;
    private DraftFragment fragment;
    private ChallengeItem challenge;
    /**
     * Replaced in getFragment; the DraftFragment reads it through getDraftSettings.
     */
    private DraftFragment.DraftSettings state = new DraftFragment.DraftSettings();
    private AppContainer settings;
    private int levelIndex;
    /**
     * Set once the challenge is won or abandoned, so the reward cannot be granted a second time.
     */
    private boolean finished = false;

    public DraftChallengePresenter(MainActivity activity, int levelIndex, ChallengeItem challenge) {
        this.challenge = challenge;
        this.activity = activity;
        this.settings = activity.getAppComponent();
        this.levelIndex = levelIndex;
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
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        // Each call starts a fresh draft: nothing is picked, no formation choice is pending, and
        // the formation name comes from the challenge's subtitle.
        state = new DraftFragment.DraftSettings();
        state.readOnly = false;
        state.formationPickPending = false;
        state.pickedIndices = new ArrayList<>();

        SquadSource packOptions = getPackOptions(challenge.subtitle);

        state.optionPack = packOptions;
        state.formationName = challenge.subtitle;

        packOptions.reset();

        fragment = DraftFragment.newInstance(this);
        return fragment;
    }

    @Override
    public void onCardRemoved(int cardsLeft) {
        // Reports the number of cards left to the best draft leaderboard.
        activity.submitScore(activity.getString(R.string.leaderboard_best_draft), cardsLeft);
    }

    @Override
    public LineupProvider getPackOptions(String text) {
        // The text argument does not affect the result; the pool depends only on the challenge's
        // ratings.
        int[] array = challenge.ratings;
        TeamData teamData = buildWeights(array);
        LineupProvider teamDraftOptions = new LineupProvider(teamData, settings.getDataStore());
        teamDraftOptions.reset();

        return teamDraftOptions;
    }

    // layout of weights: 5 values, then 5 values, then a 23 x 5 grid
    public static TeamData buildWeights(int[] weights) {
        TeamData result = new TeamData();

        result.firstRow = new int[5];
        for (int i = 0; i < 5; ++i) {
            result.firstRow[i] = weights[i];
        }

        result.secondRow = new int[5];
        for (int i = 0; i < 5; ++i) {
            result.secondRow[i] = weights[i + 5];
        }

        result.grid = new int[23][5];
        for (int row = 0; row < 23; ++row) {
            for (int column = 0; column < 5; ++column) {
                result.grid[row][column] = weights[10 + row * 5 + column];
            }
        }

        return result;
    }

    @Override
    public AppContainer getSquadData() {
        return settings;
    }

    @Override
    public void saveDraftState(Lineup draft) {
    }

    @Override
    public void submitDraft(Lineup draft) {
        // Every submitted draft is checked against the chemistry target.
        onDraftEvent(draft);
    }

    @Override
    public void onFormationChosen(int index) {
    }

    @Override
    public void updateDraft(Lineup draft) {
    }

    @Override
    public void onDraftCompleted() {
    }

    /**
     * Ends the challenge without saving it or granting the reward; once finished is set,
     * consumesBack stops consuming back presses.
     */
    private void markCompleted() {
        finished = true;
        activity.popFragment();
    }

    private void onDraftEvent(Lineup lineup) {
        if (!finished) {
            checkCompletion();
        }
    }

    @Override
    public DraftFragment.DraftSettings getDraftSettings() {
        return state;
    }

    @Override
    public void selectFormation(String name) {
    }

    @Override
    public SquadShieldType getSquadShieldType() {
        return SquadShieldType.DRAFT_MINIGAME;
    }

    @Override
    public boolean isRandomStart() {
        return false;
    }

    @Override
    public void onDraftReady() {
        // Shows the chemistry target once the draft screen is ready.
        fragment.showChallengeInfo(activity.getString(R.string.draft_challenge_needed, challenge.requiredDrafts));
    }

    @Override
    public boolean consumesBack() {
        // While unfinished, back is always consumed and turned into a completion check, which
        // either wins the challenge or asks whether to leave.
        if (!finished) {
            checkCompletion();
            return true;
        }
        return false;
    }

    private void checkCompletion() {
        if (finished) {
            return;
        }
        // The draft's total chemistry is the score; e.g. with requiredDrafts of 25, a total of 25
        // or more wins.
        int rating = fragment.getDraft().getTotalChemistry();

        if (rating >= challenge.requiredDrafts) {
            finished = true;

            // Saved under the challenge's list position and the level index;
            // LevelChallengesController reads these back to mark the row done.
            new PageStore(activity).savePage(challenge.index, levelIndex);

            challenge.reward.grant(activity);

            AchievementTracker achievementTracker = new AchievementTracker(activity);
            achievementTracker.refreshAchievements(AchievementType.DRAFT_CHALLENGE);

            activity.queueDialog(new RewardInfoImpl(activity, Arrays.asList(challenge.reward),
                    activity.getString(R.string.drareno_congratulations),
                    activity.getString(R.string.draft_challenge_completed),
                    activity.getString(R.string.reward_bottom_text_one_reward)));
        } else {
            // Yes abandons the challenge through markCompleted; cancel leaves the draft open to
            // keep building.
            fragment.showDecisionDialogWithCancel(activity.getString(R.string.draft_challenge_exit, challenge.requiredDrafts),
                    activity.getString(R.string.yes),
                    activity.getString(R.string.cancel),
                    this::markCompleted,
                    DraftChallengePresenter::doNothing, null);
        }
    }

    private static void doNothing() {

    }
}
