/*
 * Backs the champions screen: it implements ChampionsHost by reading the run's record from a
 * SettingsStore taken from the app's mode store, and navigates by pushing presenters onto
 * MainActivity. Finishing a run goes through playMatch: with bots the local record is used, while
 * without bots the record is fetched through DraftMatchmaker and handled in onChampResponse.
 * Whenever a record is obtained, at least five matches grant rewards through grantRewards, and
 * finishAndRestart then resets the stored counters and queues a fresh ChampionsPresenter.
 */
package app.champions;

import androidx.fragment.app.Fragment;

import app.activity.AppContainer;
import app.activity.SettingsStore;
import app.champions.draft.DraftMatchmaker;
import app.db.PlayerStatsStore;
import app.db.SlotStore;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.TimeFormat;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.championsApi.model.FutChampResponse;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.seasonsobjectives.ShowRewardPresenter;
import com.smoqgames.belvelin23.R;

import app.dialog.Dialog2;
import app.toast.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rewards.PackReward;

public class ChampionsPresenter implements Screen, ChampionsFragment.ChampionsHost {

    private MainActivity activity;
    private SettingsStore stats;
    private DraftMatchmaker client;

    public ChampionsPresenter(MainActivity activity) {
        this.activity = activity;
        this.stats = activity.getAppComponent().getModeStore2().getCardManager();
        this.client = activity.sectionManager;
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    /**
     * Host values map onto the store's fields: total matches is timeoutSeconds, matches left is
     * timeoutSeconds minus sampleRate, wins is itemCount, losses retryCount and rank bufferSize;
     * finishAndRestart zeroes all five.
     */
    @Override
    public int getTotalMatches() {
        return stats.getTimeoutSeconds();
    }

    @Override
    public int getMatchesLeft() {
        return stats.getTimeoutSeconds() - stats.getSampleRate();
    }

    /**
     * Locked reads the store's sound flag; finishAndRestart sets it to true, and DraftMatches
     * clears it after a win at slot 4.
     */
    @Override
    public boolean isChampionsLocked() {
        return this.stats.isSoundEnabled();
    }

    @Override
    public boolean hasBots() {
        return this.stats.isNotificationsEnabled();
    }

    @Override
    public int getWins() {
        return this.stats.getItemCount();
    }

    @Override
    public int getLoses() {
        return this.stats.getRetryCount();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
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
    public boolean isDuplicateOf(Screen fragmentView) {
        return ScreenRules.isSameKind(this, fragmentView);
    }

    @Override
    public Fragment getFragment() {
        return ChampionsFragment.newInstance(this);
    }

    @Override
    public int getRank() {
        return this.stats.getBufferSize();
    }

    @Override
    public String getTimeLeft() {
        return TimeFormat.formatTimeUntil(19);
    }

    @Override
    public void openChampionsInfo() {
        this.activity.pushDialog(new ChampionsMenuPresenter(this.activity));
    }

    /**
     * Accepts null so callers without a dialog, such as the fragment's warning path, share the
     * same success and failure paths.
     */
    private void dismissCallback(Dialog2 dialogToCloseOnSuccess) {
        if (dialogToCloseOnSuccess != null) {
            dialogToCloseOnSuccess.dismiss();
        }
    }

    /**
     * The bot path finishes at once from local counts, granting rewards only when wins + loses is
     * at least 5. Without bots the device must be online; if it is not, the dialog is closed and
     * nothing is reset. Otherwise the fetch callback decides the outcome.
     */
    @Override
    public void playMatch(String sessionId, Dialog2 dialogToCloseOnSuccess) {
        int wins = this.getWins();
        int loses = this.getLoses();
        boolean nonEmptyMatch = wins + loses >= 5;
        boolean hasBots = this.hasBots();

        if (hasBots) {
            if (nonEmptyMatch) {
                grantRewards(wins, loses);
            }
            finishAndRestart(dialogToCloseOnSuccess);
        } else {
            if (!this.activity.isOnlineAvailable()) {
                this.activity.showOnlineUnavailable();
                dismissCallback(dialogToCloseOnSuccess);
            } else {
                this.client.fetchChampions(new DraftMatchmaker.ChampionsCallback() {
                    @Override
                    public void onChampions(FutChampResponse champResponse) {
                        onChampResponse(champResponse, sessionId, dialogToCloseOnSuccess);
                    }
                });
            }
        }
    }

    /**
     * A null response counts as a network error: a toast is shown, the dialog is closed and the
     * run is kept. Otherwise the response's wins and losses, not the local ones, decide on and
     * size the rewards under the same five-match rule.
     */
    public void onChampResponse(FutChampResponse champResponse, String sessionId, Dialog2 dialogToCloseOnSuccess) {
        if (champResponse == null) {
            Toaster.make(this.activity, R.string.network_error, 0).show();
            dismissCallback(dialogToCloseOnSuccess);
        } else {
            boolean nonEmptyMatch = champResponse.getWins() + champResponse.getLoses() >= 5;
            if (nonEmptyMatch) {
                grantRewards(champResponse.getWins(), champResponse.getLoses());
            }
            finishAndRestart(dialogToCloseOnSuccess);
        }
    }

    /**
     * The dialog is closed first, the run is marked locked, the slot store and lineup 0 are
     * cleared and all five counters are zeroed; the new ChampionsPresenter is queued last, after
     * the store has been reset.
     */
    public void finishAndRestart(Dialog2 dialogToCloseOnSuccess) {
        dismissCallback(dialogToCloseOnSuccess);

        AppContainer appComponent = this.activity.getAppComponent();
        appComponent.getModeStore2().getCardManager().setSoundEnabled(true);
        new SlotStore(activity).clear();

        new PlayerStatsStore(this.activity).clearLineup(0);
        stats.setItemCount(0);
        stats.setRetryCount(0);
        stats.setSampleRate(0);
        stats.setTimeoutSeconds(0);
        stats.setBufferSize(0);

        this.activity.queueDialog(new ChampionsPresenter(this.activity));
    }


    /**
     * Each of the three reward types from buildReward is passed to the image cache's rate, then
     * all three are shown together in a ShowRewardPresenter tagged FUT_CHAMPIONS.
     */
    private void grantRewards(int wins, int loses) {
        RewardTables.RewardInfo info = RewardTables.buildReward(activity, wins, loses, hasBots());

        AppContainer appComponent = activity.getAppComponent();

        appComponent.getImageCache().rate(info.primaryType);
        appComponent.getImageCache().rate(info.secondaryType);
        appComponent.getImageCache().rate(info.bonusType);

        ShowRewardPresenter showRewardPresenter = new ShowRewardPresenter(activity, Arrays.asList(new PackReward(info.primaryType), new PackReward(info.secondaryType), new PackReward(info.bonusType)), ShowRewardPresenter.RewardSource.FUT_CHAMPIONS);
        activity.pushDialog(showRewardPresenter);
    }


    /**
     * Bot matches need no connection; otherwise the device must be online before a RankTab is
     * pushed.
     */
    @Override
    public void startSeasonMatch(boolean withBots) {
        if (withBots || activity.isOnlineAvailable()) {
            RankTab matchHostPresenter = new RankTab(activity, withBots);
            activity.pushDialog(matchHostPresenter);
        } else {
            activity.showOnlineUnavailable();
        }
    }

    /**
     * Rows are built by sampling buildReward for 0 to 20 wins with no losses and adding a row
     * whenever the title differs from the last added row, so a title that reappears after a
     * different one gets a second row.
     */
    @Override
    public List<ChampionsRankItem> getTierItems() {
        int gridIndex = RewardTables.gridIndex(getWins(), getLoses());

        boolean hasBots = hasBots();

        List<ChampionsRankItem> itemsList = new ArrayList<>();
        RewardTables.RewardInfo lastVisibleReward = RewardTables.buildReward(this.activity, 0, 0, hasBots);

        ChampionsRankItem e = new ChampionsRankItem(lastVisibleReward);
        itemsList.add(e);

        // one row per distinct rank title
        for (int currentRank = 0; currentRank <= 20; currentRank++) {
            RewardTables.RewardInfo currentReward = RewardTables.buildReward(this.activity, currentRank, 0, hasBots);
            if (!currentReward.title.equals(lastVisibleReward.title)) {
                ChampionsRankItem newCurrentChampionsRankItem = new ChampionsRankItem(currentReward);
                itemsList.add(newCurrentChampionsRankItem);
                lastVisibleReward = currentReward;
            }
        }

        // The last row whose threshold is at or below the grid index is highlighted, with row 0 as
        // the fallback when none qualify. E.g. thresholds [0, 3, 7, 12] and grid index 8 highlight
        // row 2.
        int max = 0;

        for (int i = 0; i < itemsList.size(); i++) {
            ChampionsRankItem championsRankItem = itemsList.get(i);
            if (championsRankItem.rank.threshold <= gridIndex) {
                max = i;
            }
        }
        itemsList.get(max).highlighted = true;
        return itemsList;
    }

}
