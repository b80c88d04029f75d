/*
 * Shows a grid of Pack items supplied by an ItemSelector and hands taps back to it. newInstance
 * attaches the selector; setupView finds the grid and calls refreshGrid, which reloads the list
 * from the selector, sizes the columns, builds the adapter over that list and installs the click
 * listener.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.BaseFragment;
import app.cards.Pack;
import app.util.ViewUtils;

import java.util.List;

public class AllBadgesFragment extends BaseFragment {

    private ItemSelector selector;
    private GridView gridView;
    /**
     * Last list read from the selector; the click listener indexes into it, so it must match what
     * the current adapter shows.
     */
    private List<Pack> items;

    private ListAdapter createAdapter() {
        return new BadgeGridAdapter(items, activity, ((MainActivity) activity).getAppComponent().getPlayerRepo(), gridView);
    }

    public static Fragment newInstance(ItemSelector selector) {
        AllBadgesFragment badgesFragment = new AllBadgesFragment();
        badgesFragment.selector = selector;
        return badgesFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup parentView) {
        return (ViewGroup) layoutInflater.inflate(com.smoqgames.belvelin23.R.layout.fragment_all_badges, parentView, false);
    }

    @Override
    public void setupView() {
        gridView = (GridView) rootView.findViewById(com.smoqgames.belvelin23.R.id.gridview);
        refreshGrid();
    }

    public void refreshGrid() {
        // Reloaded even when the grid is still null, so a call before setupView only refreshes the
        // list.
        items = selector.getItems();
        if (gridView != null) {
            ViewUtils.setGridColumns(activity, gridView);
            gridView.setAdapter(createAdapter());
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Pack item = items.get(position);
                    // Taps are dropped while the selector reports it cannot select.
                    if (selector.canSelect()) {
                        selector.selectItem(item);
                    }
                }
            });
        }
    }

    public interface ItemSelector {
        boolean canSelect();

        List<Pack> getItems();

        void selectItem(Pack pack);
    }
}
