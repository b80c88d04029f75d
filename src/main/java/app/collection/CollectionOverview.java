/*
 * Acts as the collection home screen: it gives the navigation stack a CollectionGridFragment and
 * is that fragment's host. getStats walks the dealer's statistics lists and, per category, counts
 * as owned the entries whose two compared fields are equal and every entry toward the total, while
 * fillStats adds badge and card counts from distinct ids. getItems turns those counts into six
 * tiles whose Runnables push a CollectionSection, a card list or a badge book through
 * activity.pushDialog.
 */
package app.collection;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.nav.Screen;
import app.nav.ScreenRules;

import app.packs.CardEntry;
import app.packs.CardSlot;
import app.packs.ItemInfo;
import app.packs.LeaderEntry;
import app.packs.ListSlot;
import app.packs.PackCounts;
import app.packs.RewardItem;
import app.packs.SquadBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionOverview implements Screen, CollectionGridFragment.CollectionHost {

    private MainActivity activity;

    private Parcelable savedState;

    public CollectionOverview(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Counts distinct ids, so repeated copies add one: club player item ids 7, 7, 12 give
     * badgesOwned 2. The totals come from the size of the teams' getPacks2 list and the data
     * store's card count. Only the badge and card fields are written, and because the method is
     * static and takes the activity, it needs no CollectionOverview instance.
     */
    public static void fillStats(MainActivity activity, ProgressHolder p) {
        SquadBuilder i = activity.getAppComponent().getDealer();
        Set<Object> badgesOwned = new HashSet<>();
        for(RewardItem it : i.getClubPlayers()) {
            badgesOwned.add(it.item.id);
        }
        p.badgesOwned = badgesOwned.size();
        p.badgesTotal = activity.getAppComponent().getTeams().getPacks2().size();

        Set<Object> cardsOwned = new HashSet<>();
        for(CardSlot it : i.getSlots()) {
            cardsOwned.add(it.cardInfo.cardId);
        }
        p.cardsOwned = cardsOwned.size();
        p.cardsTotal = activity.getAppComponent().getDataStore().getCardCount();
    }

    private void openOveralls() {
        openMode(CollectionGridFragment.CollectionMode.OVERALLS);
    }

    private void openCardTypes() {
        openMode(CollectionGridFragment.CollectionMode.CARDTYPES);
    }

    private void openLeagues() {
        openMode(CollectionGridFragment.CollectionMode.LEAGUES);
    }

    private void openNations() {
        openMode(CollectionGridFragment.CollectionMode.NATIONS);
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
    public boolean isDuplicateOf(Screen s) {
        return ScreenRules.isSameKind(this, s);
    }

    @Override
    public Fragment getFragment() {
        // Each call builds a new fragment bound to this screen, which then pulls its items and
        // stats from here.
        return CollectionGridFragment.newInstance(this);
    }

    @Override
    public void saveState(Parcelable state) {
        savedState = state;
    }

    @Override
    public void onSelected(int overall) {

    }

    @Override
    public List<CollectionTile> getItems() {
        // The order is fixed and CollectionGridFragment.bindSlots reads indices 0 to 5 by
        // position; the nations tile has image id 0 because the grid draws flags for it.
        List<CollectionTile> result = new ArrayList<>();
        ProgressHolder p = getStats();
        result.add(new CollectionTile(R.drawable.collection_cards, R.string.cards, p.cardsOwned, p.cardsTotal, this::openAllCards));
        result.add(new CollectionTile(R.drawable.rating, R.string.rating, p.overallsOwned, p.overallsTotal, this::openOveralls));
        result.add(new CollectionTile(R.drawable.card_types, R.string.card_types, p.cardTypesOwned, p.cardTypesTotal, this::openCardTypes));
        result.add(new CollectionTile(R.drawable.sbc_league, R.string.leagues, p.leaguesOwned, p.leaguesTotal, this::openLeagues));
        result.add(new CollectionTile(0, R.string.nations, p.nationsOwned, p.nationsTotal, this::openNations));
        result.add(new CollectionTile(R.drawable.badges, R.string.badges, p.badgesOwned, p.badgesTotal, this::openBadges));
        return result;
    }

    @Override
    public ProgressHolder getStats() {
        ProgressHolder p = new ProgressHolder();
        SquadBuilder i = activity.getAppComponent().getDealer();

        p.cardTypesOwned = 0;
        p.cardTypesTotal = 0;
        for(CardEntry it : i.getCardTypeStats()) {
            // An entry counts as complete when quantity equals duplicates; for example, entries
            // (2,2), (1,3), (0,0) give owned 2 and total 3.
            p.cardTypesOwned += it.quantity == it.duplicates ? 1 : 0;
            p.cardTypesTotal++;
        }

        p.leaguesOwned = 0;
        p.leaguesTotal = 0;
        for(ListSlot it : i.getLeagueStats()) {
            p.leaguesOwned += it.position == it.size ? 1 : 0;
            p.leaguesTotal++;
        }

        p.nationsOwned = 0;
        p.nationsTotal = 0;
        for(ItemInfo it : i.getClubStats()) {
            p.nationsOwned += it.price == it.quantity ? 1 : 0;
            p.nationsTotal++;
        }

        // fillStats sets only the badge and card fields, so calling it between the loops leaves
        // the other counts unchanged.
        fillStats(activity, p);

        // Overalls count an entry as complete when silver equals gold; the positions loop below
        // compares quantity with rank in the same way.
        for(PackCounts it : activity.getAppComponent().getDealer().getSourceStats()) {
            p.overallsOwned += it.silver == it.gold ? 1 : 0;
            p.overallsTotal++;
        }

        for(LeaderEntry it : activity.getAppComponent().getDealer().getNationStats(activity)) {
            p.positionsOwned += it.quantity == it.rank ? 1 : 0;
            p.positionsTotal++;
        }

        return p;
    }

    public void openAllCards() {
        // Passes a newly constructed CardFilter with no field set here, whereas CollectionSection
        // sets one field per mode.
        activity.pushDialog(new CollectionFragmentProvider(activity, new CardListFragment.CardFilter()));
    }

    public void openBadges() {
        activity.pushDialog(new CollectionBookHost(activity));
    }

    public void openMode(CollectionGridFragment.CollectionMode mode) {
        // A null groupId opens the top level of the mode; for LEAGUES, CollectionSection then
        // pushes a second section for each league chosen.
        activity.pushDialog(new CollectionSection(activity, mode, null));
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
