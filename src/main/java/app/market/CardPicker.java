/*
 * Acts as a navigation screen that lets the user pick one of the team's packs from an
 * AllBadgesFragment grid. It is that fragment's ItemSelector: getItems filters out excluded ids
 * and sorts the rest, and a tap only goes through after enableSelection has set the callback and
 * turned selection on. Picking a pack reports it to the callback and then pops the fragment.
 */
package app.market;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.SquadComparator;
import app.cards.Pack;
import app.club.ValueCallback;
import app.nav.Screen;
import app.nav.ScreenRules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardPicker implements Screen, AllBadgesFragment.ItemSelector {

    private MainActivity activity;
    private boolean selecting = false;
    private ValueCallback<Pack> callback;
    /**
     * Starts empty, so every pack is listed until setExcludedIds replaces the set; the given set
     * is stored as is, not copied.
     */
    private Set<Integer> excludedIds = new HashSet<>();

    public CardPicker(MainActivity activity) {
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
        return AllBadgesFragment.newInstance(this);
    }

    public void setExcludedIds(Set<Integer> excludedIds) {
        this.excludedIds = excludedIds;
    }

    @Override
    public boolean canSelect() {
        return selecting;
    }

    @Override
    public List<Pack> getItems() {
        List<Pack> items = new ArrayList<>();
        for (Pack pack : activity.getAppComponent().getTeams().getPacks2()) {
            if (!excludedIds.contains(pack.id)) {
                items.add(pack);
            }
        }
        // Sorted on each call, so the grid order follows SquadComparator whatever the source order
        // is.
        Collections.sort(items, new SquadComparator());
        return items;
    }

    @Override
    public void selectItem(Pack pack) {
        if (callback != null) {
            callback.onValue(pack);
        }
        // Pops the screen even when no callback is set.
        activity.popFragment();
    }

    public void enableSelection(ValueCallback<Pack> callback) {
        selecting = true;
        this.callback = callback;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
