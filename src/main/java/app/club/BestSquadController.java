/*
 * Acts as the club screen's host and navigation entry: it creates MyClubFragment with itself as
 * host, answers the fragment's requests for kit, badge and squad from the user profile and app
 * container, and submits the squad's chemistry to a leaderboard when the best-squad action fires.
 * Each navigation flag is delegated to a ScreenRules check on this instance.
 */
package app.club;

import androidx.fragment.app.Fragment;

import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.cards.Pack;
import app.draft.Lineup;
import app.draft.LineupFactory;
import app.kit.KitFactory;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.RewardItem;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

public class BestSquadController implements MyClubFragment.MyClubHost, Screen {

    private MainActivity activity;

    public BestSquadController(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Scans the dealer's club players in order and returns the first item whose id matches, so
     * with duplicate ids the earliest wins; if none matches, the teams' default pack is returned
     * instead, so the result is null only when getDefaultPack returns null.
     */
    public static Pack findItemById(MainActivity activity, int id) {
        Pack foundPack = null;
        for (RewardItem rewardItem : activity.getAppComponent().getDealer().getClubPlayers()) {
            Pack item = rewardItem.item;
            if (item.id == id) {
                foundPack = item;
                break;
            }
        }

        if (foundPack == null) {
            foundPack = activity.getAppComponent().getTeams().getDefaultPack();
        }

        return foundPack;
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public Fragment getFragment() {
        return MyClubFragment.newInstance(this);
    }


    @Override
    public void onBestSquadClick() {
        Lineup squadData = getSquadData();

        // The lineup is rebuilt on every click rather than cached, and the score is submitted
        // before the leaderboard is shown.
        activity.submitScore(activity.getString(R.string.leaderboard_best_squad), squadData.getTotalChemistry());

        activity.showBestSquadLeaderboard();
    }

    @Override
    public CustomKit getKit() {
        int kitId = activity.getUserProfile().getCurrentKitId();

        return KitFactory.loadKit(activity, kitId);
    }

    @Override
    public Pack getBadge() {
        int packId = activity.getUserProfile().getBadgeId();

        // A badge id with no matching club player falls back to the default pack through
        // findItemById.
        return findItemById(activity, packId);
    }

    @Override
    public Lineup getSquadData() {
        AppContainer appContainer = activity.getAppComponent();
        PrefsStore preferences = appContainer.getPreferences();
        // The league entry is looked up by the stored account name and combined with the stored
        // team ratings and the dealer; both preference keys come from decoded strings.
        return LineupFactory.buildSquadFromSlots(appContainer.getLeagues().lookup(preferences.getAccountName(StringDecoder.b(new byte[]{}))),
                preferences.getTeamRatings(StringDecoder.b(new byte[]{})),
                appContainer.getDealer(),
                false,
                false
        );
    }
}
