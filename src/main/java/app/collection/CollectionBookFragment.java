/*
 * Shows the player's badge collection as a grid, with a progress line and a toggle that switches
 * between listing every badge and listing only badges not yet owned. setupView finds the toggle
 * and builds the grid; refreshGrid rebuilds the entries from the data source, sorts them and
 * attaches a fresh BadgeAdapter each time. Clicking a badge opens a menu dialog whose result
 * callback raises that entry's count in place and redraws. The data source must be set through
 * newInstance before the view is set up, since every build reads it.
 */
package app.collection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.activity.DialogHelper;

import app.cards.Pack;
import app.cards.RewardList;

import app.club.BadgeMenuModel;

import app.market.MarketActions;

import app.packs.RewardItem;

import app.util.Multiset;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionBookFragment extends BaseFragment {

    /**
     * Set only by newInstance; every call to buildEntries reads cards and badges from it.
     */
    private CollectionBookSource dataSource;
    /**
     * True lists every badge; false lists only badges with a count of zero. Flipped by the toggle
     * set up in setupView.
     */
    private boolean showAll = true;
    private View allCardsView;

    /**
     * Counts owned copies per badge by matching each card's item id against the badge's pack id,
     * e.g. card ids 5, 5, 7 give badge 5 a count of 2 and badge 9 a count of 0. It also updates
     * the progress text and may hide the toggle, so allCardsView must already be set.
     */
    private List<PackEntry> buildEntries() {
        List<PackEntry> entries = new ArrayList<>();

        Multiset<Integer> idCards = new Multiset<>();

        for (RewardItem rewardItem : dataSource.getCards()) {
            idCards.add(rewardItem.item.id);
        }

        int allPlayers = 0;
        int allDownloaded = 0;

        for (Pack pack : dataSource.getBadges()) {
            int count = idCards.getCount(pack.id);

            allPlayers++;
            if(count != 0) {
                allDownloaded++;
            }

            // Owned badges are only listed when showing all of them.
            if (count == 0 || showAll) {
                PackEntry entry = new PackEntry();
                entry.pack = pack;
                entry.count = count;
                entries.add(entry);
            }
        }

        // For example 0 of 40 owned or 40 of 40 owned hides the toggle, while 12 of 40 leaves it
        // as it is; nothing in this method makes it visible again.
        if(allDownloaded == 0 || allPlayers == allDownloaded) {
            allCardsView.setVisibility(View.GONE);
        }

        TextView textView = rootView.findViewById(R.id.info);
        CardListFragment.setProgressText(textView, allDownloaded, allPlayers, activity.getString(R.string.badges));
        return entries;
    }

    /**
     * Reports success unconditionally; it runs as the dialog's completion action.
     */
    private static void notifyResult(MarketActions.BuyCallback callback) {
        callback.onBuyResult(true);
    }

    public static CollectionBookFragment newInstance(CollectionBookSource dataSource) {
        CollectionBookFragment fragment = new CollectionBookFragment();
        fragment.dataSource = dataSource;
        return fragment;
    }

    public void refreshGrid() {
        final GridView gridView = (GridView) rootView.findViewById(R.id.gridview);

        final List<PackEntry> entries = buildEntries();
        // Sorted with PackComparator before the adapter is built, so click positions index into
        // the same sorted list the adapter shows.
        Collections.sort(entries, new PackComparator());
        if (gridView != null) {
            ViewUtils.setGridColumns(activity, gridView);
            gridView.setAdapter(new BadgeAdapter(entries, activity, inflater, dataSource.getCollection(), gridView));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The entry comes from the captured sorted list, because the adapter's getItem
                    // returns null.
                    final PackEntry entry = entries.get(position);
                    showCardDialog(entry.pack, new MarketActions.BuyCallback() {
                        @Override
                        public void onBuyResult(boolean success) {
                            // On success the clicked tile turns opaque at once and its entry's
                            // count goes up by one, then the adapter redraws from the same list;
                            // buildEntries is called to recompute the progress text and toggle
                            // visibility, and its returned list is not used.
                            if (success) {
                                view.setAlpha(1f);
                                entry.count++;
                                ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
                                buildEntries();
                            }
                        }
                    });
                }
            });
        }
    }

    public void showCardDialog(Pack pack, MarketActions.BuyCallback buyCallback) {
        // The model gets a runnable that forwards to notifyResult, so the buy callback passed in
        // only ever receives true.
        BadgeMenuModel cardMenuModel = new BadgeMenuModel((MainActivity) activity, pack, () -> notifyResult(buyCallback));
        cardMenuModel.setCanList(true);
        cardMenuModel.setShowHints(true);
        DialogHelper.show(cardMenuModel, this);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.collection_book_layout, container, false);
        return viewGroup;
    }

    @Override
    public void setupView() {
        TextView textView = rootView.findViewById(R.id.info);
        textView.setText(R.string.badges);
        // Looked up before refreshGrid runs, because buildEntries reads this view and may hide it.
        allCardsView = rootView.findViewById(R.id.all_cards);
        ImageView icon = rootView.findViewById(R.id.icon);

        refreshGrid();

        allCardsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click inverts the filter, swaps the icon to match, and rebuilds the whole
                // grid with a new adapter.
                showAll = !showAll;
                icon.setImageResource(showAll ? R.drawable.menu_icon_2 : R.drawable.menu_icon_2_filled);
                refreshGrid();
            }
        });
    }

    public interface CollectionBookSource {
        RewardList getCollection();

        List<RewardItem> getCards();

        List<Pack> getBadges();
    }

}
