/*
 * Screen that backs BadgesFragment, which it builds with itself as the badge source. It reads the
 * club players from the dealer held by the app container, sorts them, and returns the player
 * repository as the grid's stats. Each of its screen-behaviour flags delegates to ScreenRules.
 */
package app.packs;

import androidx.fragment.app.Fragment;

import app.cards.RewardList;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.AppContainer;
import app.activity.PlayerComparator;

import java.util.Collections;
import java.util.List;

import app.nav.Screen;
import app.nav.ScreenRules;

public class BadgesPage implements Screen, BadgesFragment.BadgeSource {
    private MainActivity activity;

    private BadgesFragment.ClubFilter filter;
    private AppContainer profile;

    public BadgesPage(MainActivity activity, BadgesFragment.ClubFilter filter) {
        this.activity = activity;
        this.filter = filter;
        profile = activity.getAppComponent();
    }

    /**
     * Collections.sort reorders the list returned by getClubPlayers in place, and that same list
     * is returned.
     */
    @Override
    public List<RewardItem> getBadges() {
        List<RewardItem> possibleRewards = getCollection().getClubPlayers();
        Collections.sort(possibleRewards, new PlayerComparator());
        return possibleRewards;
    }


    @Override
    public Fragment getFragment() {
        return BadgesFragment.newInstance(this, filter);
    }

    /**
     * Fetched from the container on each call rather than stored.
     */
    public SquadBuilder getCollection() {
        return profile.getDealer();
    }

    @Override
    public RewardList getStats() {
        return profile.getPlayerRepo();
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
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
}
