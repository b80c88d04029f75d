/*
 * Screen and callback source for one transfer puzzle, found by level (categoryId) and position
 * (index). getState reads the group from GroupCatalog and its done flag from PageStore on each
 * call. openPlayerPicker pushes a picker dialog whose pick is kept here and passed to the reward
 * listener. onResult saves correct answers, refreshes the guess-the-player achievements, tells the
 * listener and clears the pick, so the next fragment setup does not judge it again.
 */
package app.catalog;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.achievements.AchievementType;
import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.predictor.PredictorSquadType;

import app.cards.Card;
import app.club.ValueCallback;
import app.database.PageEntry;
import app.database.PageStore;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.predictor.PredictorSquadData;

import java.util.HashSet;

public class TransfersPage implements Screen, TransfersFragment.TransfersCallbacks {

    private int categoryId;
    private int index;
    private PageStore store;
    private MainActivity activity;

    /**
     * selected may arrive already set, so the first fragment setup can judge a pick at once.
     */
    public TransfersPage(MainActivity activity, int categoryId, int index, DraftChallengeReward listener, Card selected) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.index = index;
        this.listener = listener;
        this.selected = selected;
        store = new PageStore(activity);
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
        return TransfersFragment.newInstance(this);
    }

    private DraftChallengeReward listener;
    private Card selected;

    /**
     * Reads PageStore again through getState, so it turns true right after a correct onResult.
     */
    @Override
    public boolean isDone() {
        return getState().done;
    }

    @Override
    public void onResult(boolean result) {
        // Only correct answers are stored, so a wrong guess leaves the puzzle open.
        if (result) {
            store.savePage(index, categoryId, result);
            AchievementTracker achievementTracker = new AchievementTracker(activity);
            achievementTracker.refreshAchievements(AchievementType.GUESS_THE_PLAYER);
        }
        // The listener is told after every answer, right or wrong.
        listener.onAnswered();
        selected = null;
    }

    @Override
    public TransferGroup getState() {
        // findPage gives null for a page never saved, which counts as not done.
        PageEntry entry = new PageStore(activity).findPage(categoryId, index);
        // Overwrites done on the group from GroupCatalog on every call.
        TransferGroup page = GroupCatalog.getPage(categoryId).get(index);
        page.done = entry != null && entry.selected;
        return page;
    }

    @Override
    public void openPlayerPicker() {
        PredictorSquadData predictorSquadData = new PredictorSquadData(activity, PredictorSquadType.GUESS_THE_PLAYER, null);
        predictorSquadData.setExcludedIds(new HashSet<>());
        // A null card means no player was chosen, and the listener gets a null selection.
        predictorSquadData.setListener(new ValueCallback<Card>() {
            @Override
            public void onValue(Card card) {
                if (card != null ) {
                    selected = card;
                    listener.setSelection(index, selected);
                } else {
                    listener.setSelection(index, null  );
                }

            }
        });
        // Clears the listener's selection for this puzzle before the picker opens.
        listener.setSelection(index, null);
        activity.pushDialog(predictorSquadData);

    }

    @Override
    public Card getSelected() {
        return selected;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
