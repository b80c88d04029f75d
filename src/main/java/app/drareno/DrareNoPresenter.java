/*
 * Acts both as the navigation screen and as the fragment's host, turning the data-sync client's
 * values and the reward tables into what the fragment shows. Screen flags delegate to ScreenRules,
 * getFragment builds a new fragment bound to this presenter, and the host methods read credits,
 * form, Elo values and coins from the client. login must succeed through initSession before the
 * fragment shows results. claimReward grants the tier's rewards, spends a credit and shows a
 * reward dialog, while restart resets two pack limits and queues a new presenter.
 */
package app.drareno;

import android.content.DialogInterface;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.activity.PrefsStore;
import app.activity.CoinSource;
import app.activity.LimitStore;
import app.nav.Screen;
import app.nav.ScreenRules;
import rewards.CurrencyReward;
import rewards.PackReward;
import rewards.Reward;
import app.sbc.SbcReward;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.match.RewardTables.RewardTier;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrareNoPresenter implements Screen, DrareNoFragment.DrareNoHost {

    private MainActivity activity;
    private PrefsStore store;
    private DrareNoClient draftManager;
    private static final String tag = StringDecoder.decode(new byte[]{});
    /**
     * Static, so the saved scroll state is shared by every presenter instance, including the one
     * queued by restart; setSavedState writes this same field.
     */
    private static Parcelable savedState;

    public DrareNoPresenter(MainActivity activity) {
        this.activity = activity;
        this.store = activity.getAppComponent().getPreferences();
        this.draftManager = activity.dataSync;
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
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
        return DrareNoFragment.newInstance(this);
    }


    @Override
    public void restart() {
        // Sets the primary limit to 0 and the secondary to 10, then queues a fresh presenter so
        // the screen is rebuilt with new values.
        LimitStore limitStore = activity.getAppComponent().getModeStore2().getPackManager();
        limitStore.setPrimaryLimit(0);
        limitStore.setSecondaryLimit(10);
        activity.queueDialog(new DrareNoPresenter(activity));
    }

    @Override
    public int getStartingRating() {
        // The starting rating is the point value of tier 1, which also caps getPoints.
        return RewardTables.getTier(1).getPoints();
    }

    @Override
    public void setSavedState(Parcelable si) {
        this.savedState = si;
    }

    @Override
    public Parcelable getSavedState() {
        return savedState;
    }



    @Override
    public RewardTier getDraftData() {
        // The current tier is looked up by the division number, which comes from the client's
        // credit count.
        return RewardTables.getTier(getDivisionNumber());
    }

    @Override
    public void openMatch() {
        activity.pushDialog(new DraftSearchController(activity));
    }

    @Override
    public int getRound() {
        return draftManager.getForm();

    }

    @Override
    public void showBestRating() {
        activity.startSignIn(R.string.leaderboard_best_elo_rating);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public void goBack() {
        activity.popFragment();
    }

    @Override
    public int getWins() {
        return draftManager.getEloDelta();
    }
    @Override
    public int getPoints() {
        // Coins are capped at the starting rating: 1200 coins with a starting rating of 1000 gives
        // 1000, while 600 gives 600.
        int points = draftManager.getCoins();
        int startingPoints = getStartingRating();

        return Math.min(points, startingPoints);
    }

    @Override
    public int getLosses() {
        return draftManager.getElo();
    }

    @Override
    public void claimReward(int divisionIcon) {
        // The same three rewards the fragment shows for a row, built from the current tier, are
        // granted in order.
        RewardTier td = getDraftData();
        List<Reward> rewards = Arrays.asList(
                new CurrencyReward(td.getCoins(), CoinSource.DRAFT_MASTER),
                new PackReward(td.getPlusType()), new PackReward(td.getPickType()));
        for (Reward r : rewards) {
            r.grant(activity);
        }
        // The division number is read before spendCredit, so the dialog names the division just
        // completed and not the one after it.
        int divisionNumber = getDivisionNumber();
        if (divisionNumber > 0) {
            draftManager.spendCredit();
        }

        activity.pushDialog(new SbcReward(activity, divisionIcon,
                activity.getString(R.string.drareno_division_num, divisionNumber), rewards, activity.getString(R.string.drareno_congratulations),
                activity.getString(R.string.drareno_division_completed), activity.getString(R.string.reward_bottom_text)));
    }

    @Override
    public void login(DrareNoClient.BooleanCallback callback) {
        // Without a stored token the sign-in dialog is shown and the callback is never called, so
        // the fragment keeps its connecting layout until the dialog's dismissal pops it.
        if (store.getUserToken() == null) {
            activity.showSignInDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activity.popFragment();
                }
            });
            return;
        }
        // The session result is passed straight through to the fragment's callback.
        draftManager.initSession(store.getUserToken(), store.getSanitizedUserId(), new DrareNoClient.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                callback.onResult(result);
            }
        });
    }

    @Override
    public int getDivisionNumber() {
        return draftManager.getCredits();
    }

    @Override
    public List<RankItem> getDivisionEntries() {
        int points = getPoints();
        List<RankItem> rankItems = new ArrayList<>();
        // The tiers are copied before reversing so the list returned by buildTiers is left in its
        // own order; rows then run in reverse tier order.
        List<RewardTier> reversedTiers = new ArrayList<>(RewardTables.buildTiers());
        Collections.reverse(reversedTiers);
        for (RewardTier td : reversedTiers) {
            // Each row holds the tier's points minus the user's points, floored at 0: with 150
            // points, a 100-point tier gives 0 and a 300-point tier gives 150; a row is marked
            // selected when its entry's points are at most the user's points.
            RankItem ri = new RankItem(Math.max(0, td.getPoints() - points), td);
            if (ri.entry.getPoints() <= points) {
                ri.selected = true;
            }
            rankItems.add(ri);
        }
        return rankItems;
    }
}
