/*
 * Acts both as a navigation screen for the badge collection and as the data source its fragment
 * reads from. Each screen flag is delegated to ScreenRules, and the three data getters fetch the
 * player repo, the club players and the team packs from the activity's app component on every
 * call.
 */
package app.collection;

import androidx.fragment.app.Fragment;

import app.cards.Pack;
import app.cards.RewardList;

import app.nav.Screen;
import app.nav.ScreenRules;

import com.solvenix.dogefut23.app.MainActivity;

import app.packs.RewardItem;

import java.util.List;

public class CollectionBookHost implements Screen, CollectionBookFragment.CollectionBookSource {

    private MainActivity activity;

    public CollectionBookHost(MainActivity activity) {
        this.activity = activity;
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
        // Builds a new fragment on each call, with this host passed in as its data source.
        return CollectionBookFragment.newInstance(this);
    }

    @Override
    public RewardList getCollection() {
        return activity.getAppComponent().getPlayerRepo();
    }

    @Override
    public List<RewardItem> getCards() {
        return activity.getAppComponent().getDealer().getClubPlayers();
    }

    @Override
    public List<Pack> getBadges() {
        return activity.getAppComponent().getTeams().getPacks2();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

}
