/*
 * Feeds the latest-cards grid. As a Screen it returns a LatestCardsFragment bound to itself and
 * leaves the bar, back and restore rules to ScreenRules. As that fragment's source it pulls the
 * card list, owned ids, season reward ids and the dealer from the activity's app component.
 */
package app.packs;

import androidx.fragment.app.Fragment;

import app.activity.CardComparator;
import app.cards.Card;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class LatestCardsDataSource implements Screen, LatestCardsFragment.LatestCardsSource {


    private MainActivity activity;

    public LatestCardsDataSource(MainActivity activity) {
        this.activity = activity;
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

    @Override
    public Fragment getFragment() {
        return LatestCardsFragment.create(this);
    }

    @Override
    public SquadBuilder getCollection() {
        return activity.getAppComponent().getDealer();
    }

    @Override
    public Set<Integer> getOwnedCardIds() {
        return activity.getAppComponent().getCardRules().getOwnedIds();
    }

    /**
     * Keeps cards whose cardId lies in 576100..3000000 inclusive, then sorts them with
     * CardComparator. For example, 576100 is kept and 576099 is not.
     */
    @Override
    public List<Card> getCards() {
        List<Card> result = new ArrayList<>();
        List<Integer> addedIds = new ArrayList<>();
        List<Card> allCards = activity.getAppComponent().getDataStore().getCards();
        for (Card card : allCards) {
            if ((card.cardId >= 576100 && card.cardId <= 3000000
            ) || addedIds.contains(card.cardId)) {
                result.add(card);
            }
        }

        Collections.sort(result, new CardComparator());

        return result;
    }

    @Override
    public Set<Integer> getRecentIds() {
        // The ids the grid treats as recent are all reward ids collected from the season
        // objectives.
        return activity.getAppComponent().getSeasonObjectives().collectAllRewardIds();
    }

}
