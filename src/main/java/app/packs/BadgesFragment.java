/*
 * Shows the player's badges in a grid and opens an action menu for a tapped badge. A BadgeSource
 * supplies the badge list and the stats passed to the grid adapter. setupView finds the views and,
 * when the filter is CLUBS, wires the click listener and fills the grid. Tapping a badge wraps it
 * in a CardSlot and shows a BadgeMenuModel whose two callbacks either redraw the grid or remove
 * the badge and rebuild the grid from the source.
 */
package app.packs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.cards.RewardList;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.market.BadgeGridAdapter;

import app.activity.BaseFragment;
import app.activity.DialogHelper;

import app.cards.Pack;
import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

import app.club.BadgeMenuModel;

public class BadgesFragment extends BaseFragment {

    /**
     * Source and filter are set directly on the instance rather than through fragment arguments,
     * so they exist only on fragments built here.
     */
    public static BadgesFragment newInstance(BadgeSource source, ClubFilter clubFilter) {
        BadgesFragment fragment = new BadgesFragment();
        fragment.source = source;
        fragment.filter = clubFilter;
        return fragment;
    }

    public void setupGrid() {
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private void refreshAfterChange() {
                BadgesFragment.this.refresh();
            }

            // Removes the slot's badge from the local list, then rebuilds the grid from a fresh
            // fetch from the source.
            private void removeAndRefresh(CardSlot slot) {
                removeItem(slot);
                refreshGrid();
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position equals the index in badges because refreshGrid builds the
                // adapter's pack list in the same order.
                RewardItem tk = badges.get(position);

                final CardSlot slot = new CardSlot();
                slot.item = tk.item;
                slot.overlay = tk;

                // The first callback only redraws the grid; the second removes this badge and
                // rebuilds the whole grid.
                BadgeMenuModel menu = new BadgeMenuModel((MainActivity) activity, slot.overlay, () -> refreshAfterChange(), () -> removeAndRefresh(slot));
                menu.setCanList(true);
                menu.setCanSell(true);
                menu.setCanSwap(true);
                menu.setCanTrade(true);
                DialogHelper.showDialog(menu, BadgesFragment.this);
            }


        });

        refreshGrid();
    }

    /**
     * Fetches badges from the source on each call and replaces the adapter, so any local change is
     * overwritten by the source's current list. With zero badges the grid is hidden and the empty
     * message is shown; otherwise each badge's item becomes one grid cell, in list order.
     */
    private void refreshGrid() {
        badges = source.getBadges();

        if (badges.size() == 0) {
            emptyInfo.setVisibility(View.VISIBLE);
            emptyInfo.setText(R.string.you_have_no_badges);
            grid.setVisibility(View.GONE);
        } else {
            emptyInfo.setVisibility(View.GONE);
            grid.setVisibility(View.VISIBLE);
            List<Pack> packs = new ArrayList<>();
            for (RewardItem badge : badges) {
                packs.add(badge.item);
            }
            grid.setAdapter(new BadgeGridAdapter(packs, activity, source.getStats(), grid));
            ViewUtils.setGridColumns(activity, grid);
        }
    }


    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup main = (ViewGroup) inflater.inflate(R.layout.items_layout, container, false);
        return main;
    }

    @Override
    public void setupView() {
        emptyInfo = (TextView) rootView.findViewById(R.id.no_packs_info);
        grid = (GridView) rootView.findViewById(R.id.gridview);

        setupGridIfNeeded();
    }

    /**
     * Removes by the overlay object, which is the same RewardItem taken from badges on click;
     * refresh only notifies the existing adapter.
     */
    public void removeItem(CardSlot slot) {
        badges.remove(slot.overlay);
        refresh();
    }

    /**
     * Assumes the grid already has an adapter, which is set only when refreshGrid found at least
     * one badge.
     */
    public void refresh() {
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    private TextView emptyInfo;
    private GridView grid;


    private List<RewardItem> badges;
    private ClubFilter filter = BadgesFragment.ClubFilter.CLUBS;

    private BadgeSource source;

    /**
     * The listener and the grid contents are set up only for CLUBS; any other filter value,
     * including null passed to newInstance, leaves the grid unset.
     */
    public void setupGridIfNeeded() {
        if (filter == BadgesFragment.ClubFilter.CLUBS) {
            setupGrid();
        }
    }

    public enum ClubFilter {
        CLUBS;
    }
    public interface BadgeSource {
        List<RewardItem> getBadges();

        RewardList getStats();

    }
}
