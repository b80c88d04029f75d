/*
 * Serves one list screen of the collection for a given CollectionMode, with groupId narrowing
 * LEAGUES to one league's entries. getItems turns the dealer's statistics into CollectionItems
 * whose second constructor value is the key that onItemSelected later reads back as imageRes.
 * getCellImage, getCellName and getTitle choose visuals and labels with the same mode switch.
 * Selecting an item either pushes a deeper section for a top-level league or builds a
 * CardListFragment.CardFilter with one field set and pushes a card list screen.
 */
package app.collection;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.draft.Lineup;

import app.nav.Screen;
import app.nav.ScreenRules;

import app.packs.CardEntry;
import app.packs.ItemInfo;
import app.packs.ItemSlot;
import app.packs.LeaderEntry;
import app.packs.ListSlot;
import app.packs.PackCounts;
import app.packs.SquadBuilder;

import app.util.ChecksumUtil;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionSection implements Screen, CollectionsFragment.CollectionsProvider {

    private MainActivity activity;
    private CollectionGridFragment.CollectionMode mode;
    private Integer groupId;

    private Map<String, Parcelable> savedStates = new HashMap<>();

    public CollectionSection(MainActivity activity, CollectionGridFragment.CollectionMode mode, Integer groupId) {
        this.activity = activity;
        this.mode = mode;
        this.groupId = groupId;
    }

    /**
     * Expects a CardType ordinal, as getItems stores for CARDTYPES; an out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    private CardType cardTypeAt(int i) {
        return CardType.values()[i];
    }

    // Scroll states are kept per mode and group.
    private String stateKey() {
        // Example: LEAGUES with groupId 12 gives "LEAGUES12", and a null groupId is written as 0,
        // giving "LEAGUES0".
        return mode.name() + (groupId != null ? groupId : 0);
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
        // A pushed screen counts as a duplicate only when it is also a CollectionSection with an
        // equal mode and groupId, so each league can have its own screen.
        return s instanceof CollectionSection
                && ChecksumUtil.sameValue(((CollectionSection) s).mode, mode)
                && ChecksumUtil.sameValue(((CollectionSection) s).groupId, groupId);
    }

    @Override
    public Fragment getFragment() {
        return CollectionsFragment.newInstance(this);
    }

    /**
     * Stores the state passed in under the current key; saveScrollState is the reader and returns
     * that state, or null when nothing was stored.
     */
    @Override
    public void restoreScrollState(Parcelable state) {
        savedStates.put(stateKey(), state);
    }

    @Override
    public Parcelable saveScrollState() {
        return savedStates.get(stateKey());
    }

    @Override
    public List<CollectionsFragment.CollectionItem> getItems() {
        List<CollectionsFragment.CollectionItem> result = new ArrayList<>();
        SquadBuilder i = activity.getAppComponent().getDealer();
        // The second CollectionItem argument is the selection key: bronze for overalls, rating for
        // nations, the lineup index for positions, the ordinal for card types, and an id for
        // leagues.
        switch (mode) {
            case OVERALLS:
                for (PackCounts j : activity.getAppComponent().getDealer().getSourceStats()) {
                    result.add(new CollectionsFragment.CollectionItem(String.valueOf(j.bronze), j.bronze, j.silver, j.gold));
                }
                break;
            case NATIONS:
                for (ItemInfo j : i.getClubStats()) {
                    result.add(new CollectionsFragment.CollectionItem(j.subtitle, j.rating, j.price, j.quantity));
                }
                break;
            case POSITIONS:
                for (LeaderEntry j : activity.getAppComponent().getDealer().getNationStats(activity)) {
                    result.add(new CollectionsFragment.CollectionItem(j.name, Lineup.indexOfPosition(j.name), j.quantity, j.rank));
                }
                break;
            case CARDTYPES:
                for (CardEntry j : activity.getAppComponent().getDealer().getCardTypeStats()) {
                    // Card types whose duplicates value is zero are left out of the list.
                    if (j.duplicates != 0) {
                        result.add(new CollectionsFragment.CollectionItem(j.cardType.name(), j.cardType.ordinal(), j.quantity, j.duplicates));
                    }
                }
                break;
            case LEAGUES:
                // With a groupId the rows are that group's entries from getPositionStats; without
                // one they are the leagues themselves.
                if (groupId != null) {
                    for (ItemSlot j : i.getPositionStats(groupId)) {
                        result.add(new CollectionsFragment.CollectionItem(j.item.label, j.item.id, j.position, j.size));
                    }
                } else {
                    for (ListSlot j : i.getLeagueStats()) {
                        result.add(new CollectionsFragment.CollectionItem(j.entry.category, j.entry.id, j.position, j.size));
                    }
                }
                break;
        }
        return result;
    }

    @Override
    public Drawable getCellImage(int position) {
        ViewUtils w = new ViewUtils(activity);
        switch (mode) {
            case OVERALLS:
                return null;
            case NATIONS:
                return w.loadNumberedDrawable(position);
            case POSITIONS:
                return null;
            case CARDTYPES:
                return CardType.getSBDrawable(activity, cardTypeAt(position));
            case LEAGUES:
                if (groupId != null) {
                    return w.getDrawableIfEnabled(position);
                }
                return w.loadDrawableIfEnabled(position);
        }
        return null;
    }

    @Override
    public String getCellName(int position) {
        switch (mode) {
            case OVERALLS:
                // The position is shown as its own number; for example, 85 is shown as "85".
                return String.valueOf(position);
            case NATIONS:
                return StringDecoder.decode(new byte[]{});
            case POSITIONS:
                // Turns the lineup index back into a position label before localizing it.
                return new ViewUtils(activity).getLocalizedString(Lineup.getPositionLabel(position));
            case CARDTYPES:
                return StringDecoder.decode(new byte[]{});
            case LEAGUES:
                if (groupId != null) {
                    return null;
                }
                return StringDecoder.decode(new byte[]{});
        }
        return null;
    }

    @Override
    public String getTitle() {
        switch (mode) {
            case OVERALLS:
                return activity.getString(R.string.overalls);
            case NATIONS:
                return activity.getString(R.string.nations);
            case POSITIONS:
                return activity.getString(R.string.positions);
            case CARDTYPES:
                return activity.getString(R.string.card_types);
            case LEAGUES:
                if (groupId != null) {
                    // A drilled-down league screen takes its title from the category of the player
                    // repository's reward for groupId.
                    return activity.getAppComponent().getPlayerRepo().getReward(groupId).category;
                }
                return activity.getString(R.string.leagues);
        }
        return null;
    }

    @Override
    public void onItemSelected(CollectionsFragment.CollectionItem item) {
        // Each branch sets one filter field from item.imageRes, the key that getItems stored.
        CardListFragment.CardFilter f = new CardListFragment.CardFilter();
        switch (mode) {
            case OVERALLS:
                f.rating = item.imageRes;
                break;
            case NATIONS:
                f.versionId = item.imageRes;
                break;
            case CARDTYPES:
                // Example: an item built with ordinal 3 maps back through CardType.values()[3] to
                // the same card type.
                f.cardType = cardTypeAt(item.imageRes);
                break;
            case POSITIONS:
                f.leagueName = Lineup.getPositionLabel(item.imageRes);
                break;
            case LEAGUES:
                if (groupId != null) {
                    f.variantId = item.imageRes;
                } else {
                    // Top-level leagues drill down instead of filtering: a new section for the
                    // chosen id is pushed, and the method returns before openFilteredResult.
                    activity.pushDialog(new CollectionSection(activity, mode, item.imageRes));
                    return;
                }
                break;
        }
        openFilteredResult(f);
    }

    public void openFilteredResult(CardListFragment.CardFilter f) {
        // Every selection that does not drill down ends here and pushes a card list built from the
        // filter.
        activity.pushDialog(new CollectionFragmentProvider(activity, f));
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
