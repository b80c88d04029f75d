/*
 * Lets the user pick a badge from the team's packs. The packs are sorted, shown in a
 * BadgeGridAdapter, and the same list backs a BadgeAutocompleteAdapter. Picking a badge opens a
 * BadgeMenuModel dialog with listing enabled.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import app.activity.SquadComparator;
import app.cards.Pack;
import app.club.BadgeMenuModel;
import app.activity.DialogHelper;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferItemsFragment extends PickerFragment<Pack> {

    private static void noOpAction() {
    }

    @Override
    protected List<Pack> loadItems() {
        // Copies the packs into a new list before sorting, so the source collection keeps its
        // order.
        List<Pack> items = new ArrayList<>(mainActivity.getAppComponent().getTeams().getPacks2());
        Collections.sort(items, new SquadComparator());
        return items;
    }

    @Override
    protected boolean isFilterable() {
        return false;
    }

    @Override
    protected ListAdapter createAdapter() {
        // The grid and search adapters receive the same items list.
        return new BadgeGridAdapter(items, activity, mainActivity.getAppComponent().getPlayerRepo(), gridView);
    }

    @Override
    protected ArrayAdapter<Pack> createSearchAdapter() {
        return new BadgeAutocompleteAdapter(mainActivity, items);
    }

    @Override
    protected Pack resolveTypedItem(ArrayAdapter<Pack> adapter, String typed) {
        // Typed text resolves only when it exactly equals a label among the current suggestions.
        return ((BadgeAutocompleteAdapter) adapter).findByName(typed);
    }

    @Override
    public void onItemPicked(Pack item) {
        // The dismissal action does nothing; listing and hints are turned on before the dialog
        // opens.
        BadgeMenuModel badgeMenuModel = new BadgeMenuModel(mainActivity, item, () -> noOpAction());
        badgeMenuModel.setCanList(true);
        badgeMenuModel.setShowHints(true);
        DialogHelper.showDialog(badgeMenuModel, this);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.market_items_layout, container, false);
    }

}
