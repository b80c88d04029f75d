/*
 * Screen that backs PacksFragment. It turns each PackEntry from the container's image cache into a
 * CollectionEntry, looking up the pack's stats in the mode store by pack id. On open it either
 * refuses with a toast, when the dealer already holds too many slots, or pushes a BelveLinScreen
 * for the pack. Each of its screen-behaviour flags delegates to ScreenRules.
 */
package app.packs;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.cards.IndexedList;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;

import java.util.ArrayList;
import java.util.List;

import app.inventory.PackEntry;

import app.cards.store.CollectionEntry;

import app.nav.Screen;
import app.nav.ScreenRules;

import app.toast.Toaster;

public class PacksPage implements Screen, PacksFragment.PackSource {
    private MainActivity activity;
    private AppContainer container;

    public PacksPage(MainActivity activity) {
        this.activity = activity;
        this.container = activity.getAppComponent();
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
        return PacksFragment.newInstance(this);
    }

    /**
     * Builds a new list on each call, with one entry per cache entry in cache order. The mode
     * store result is cast to CollectionStats, so a stored object of another type fails with
     * ClassCastException.
     */
    @Override
    public List<CollectionEntry> getPacks() {
        List<CollectionEntry> packs = new ArrayList<>();

        IndexedList modes = container.getModeStore();

        for (PackEntry packEntry : container.getImageCache().getEntries()) {
            CollectionEntry entry = new CollectionEntry();

            CollectionStats stats = (CollectionStats) modes.getByKey(packEntry.packId);
            entry.card = stats;
            entry.cardType = packEntry.cardType;
            entry.count = packEntry.count;

            packs.add(entry);
        }

        return packs;
    }

    @Override
    public void openPack(CollectionStats pack, int type) {
        // The limit is inclusive: at 200000 slots the pack is refused and the toast shows 200000,
        // while at 199999 the pack opens.
        if (container.getDealer().getSlotCount() >= 200000) {
            Toaster.makeText(activity, activity.getString(R.string.card_limit_exceeded, 200000), Toast.LENGTH_SHORT).show();
        } else {
            activity.pushDialog(new BelveLinScreen(activity, pack, type, false));
        }
    }
}
