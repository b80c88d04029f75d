/*
 * Supplies the match summary data to MatchSummaryFragment and acts on its two outcomes. A reward
 * is granted and then shown in a reward dialog. Continuing queues a DropPresenter built from the
 * controller's current card slots. This screen is never restorable.
 */
package app.belvelin;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.List;

import app.nav.Screen;
import app.nav.ScreenRules;
import rewards.Reward;

public class MatchSummaryHandler implements Screen, MatchSummaryFragment.MatchSummaryHost {
    private MainActivity activity;
    private BelveLinController.OpenResult summaryData;

    public MatchSummaryHandler(MainActivity activity, BelveLinController.OpenResult summaryData){
        this.activity = activity;
        this.summaryData = summaryData;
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
        return MatchSummaryFragment.newInstance(this);
    }

    @Override
    public void onContinue() {
        // The card slots are read when continuing, so the drop works with the slots as they are at
        // that moment.
        List<Reward> cardSlots = activity.storeController.getCardSlots();
        DropPresenter matchSummaryPresenter = new DropPresenter(activity, cardSlots);
        activity.queueDialog(matchSummaryPresenter);
    }

    @Override
    public void onReward(Reward reward) {
        // The reward is granted before its dialog is shown, and no listener is passed to the
        // dialog.
        reward.grant(activity);
        activity.showRewardDialog(reward, null);
    }

    @Override
    public BelveLinController.OpenResult getSummaryData() {
        return summaryData;
    }

    @Override
    public boolean consumesBack() {
      return ScreenRules.isTransparent(this);
    }
}
