/*
 * Screen that backs RecordsFragment and answers its queries from the dealer collection captured at
 * construction. The top nine comes from the collection's top slots, the best pack from its
 * restored snapshot and the best coin figure from its last rating. The leaderboard callbacks
 * forward to MainActivity, and each screen-behaviour flag delegates to ScreenRules.
 */
package app.packs;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.listing.CardListing;

import app.nav.Screen;
import app.nav.ScreenRules;

public class RecordsPage implements Screen, RecordsFragment.RecordsSource {
    private MainActivity activity;

    private SquadBuilder collection;
    private boolean showBest;

    /**
     * The dealer is read once here, so this page does not see a dealer the container returns
     * later.
     */
    public RecordsPage(MainActivity activity, boolean showBest) {
        this.activity = activity;
        this.collection = activity.getAppComponent().getDealer();
        this.showBest = showBest;
    }

    @Override
    public Fragment getFragment() {
        return RecordsFragment.newInstance(this, showBest);
    }

    @Override
    public SquadBuilder getCollection() {
        return collection;
    }

    @Override
    public CardListing getStats() {
        return collection.getTopSlots();
    }

    @Override
    public void openTopList() {
        activity.showTopNineLeaderboard();
    }

    @Override
    public void openHistory() {
        activity.showBestPackLeaderboard();
    }

    @Override
    public CardListing getBestPack() {
        return collection.getRestoredSnapshot();
    }

    @Override
    public int getBestCoins() {
        return collection.getLastRating();
    }

    /**
     * Only submits the score; RecordsFragment then opens the list through openTopList.
     */
    @Override
    public void showLeaderboard() {
        activity.submitTopNineScore();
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
