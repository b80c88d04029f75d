/*
 * Shows the player's market sales as a grid of badge cells. Sale items arrive through setSaleItems
 * and views through bindViews, and whichever comes second calls populateGrid. The grid is
 * therefore built once both are ready and rebuilt on each later setSaleItems. populateGrid matches
 * sale items to held club players by guid, drops those tied to listed collection entries and turns
 * the rest into not-found cells. It then sorts sold cells first and opens a badge menu on each
 * tap, whose removal callback deletes the cell and refreshes the grid.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.OpenPackApplication;
import com.solvenix.dogefut23.market.model.MySaleItem;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.activity.BaseFragment;
import app.activity.DialogHelper;
import app.cards.PackCatalog;
import app.club.BadgeMenuModel;
import app.packs.CollectionCard;
import app.packs.RewardItem;
import app.packs.SquadBuilder;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySalesFragment extends BaseFragment {

    protected OpenPackApplication app;
    private TextView emptyText;
    private MainActivity mainActivity;
    private GridView gridView;
    private SquadBuilder inventory;
    private PackCatalog badgeCatalog;
    private Collection<MySaleItem> saleItems;
    /**
     * Set by setSaleItems and read by bindViews; together with viewCreated it decides which of the
     * two calls populateGrid.
     */
    private boolean hasSaleItems;
    private List<MySaleBadgeCell> cells;
    private boolean viewCreated = false;

    /**
     * Removes the cell from the list the adapter was built with, which is the same list object,
     * then tells the adapter to redraw.
     */
    private void removeCell(final RewardItem rewardItem, MySaleBadgeCell cell) {
        cells.remove(cell);
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    public void populateGrid() {

        // With no sale items, only the empty text is set and the grid is left as it is.
        if (saleItems == null) {
            emptyText.setText(R.string.no_cards);
            return;
        }
        if (gridView == null) {
            return;
        }

        cells = new ArrayList<>();

        // Keyed by guid, so sale items that share a guid keep only the last one.
        Map<String, MySaleItem> saleItemMap = new HashMap<>();
        for (MySaleItem saleItem : saleItems) {
            saleItemMap.put(saleItem.itemGuid, saleItem);
        }


        // A held club player matches a sale when its amount, as a string, equals the sale's guid.
        // The matched entry is removed from the map, so each sale item makes at most one cell.
        // Example: amount 4021 matches guid "4021" and yields a cell with saleId 4021, marked sold
        // when the sale has a buyer.
        for (RewardItem rewardItem : inventory.getClubPlayers()) {
            String guid = String.valueOf(rewardItem.amount);
            if (saleItemMap.containsKey(guid)) {
                MySaleBadgeCell cell = new MySaleBadgeCell();

                cell.badge = rewardItem.item;
                cell.saleId = rewardItem.amount;
                cell.price = saleItemMap.get(guid).price;
                cell.guid = guid;
                cell.sold = saleItemMap.get(guid).buyerUid != null;
                cells.add(cell);

                saleItemMap.remove(guid);
            }
        }

        // Sale items whose guid equals a listed entry's label are dropped here, so they never show
        // up as not found.
        List<CollectionCard> listedBadges = inventory.getEntries();
        for (CollectionCard packCardEntry : listedBadges) {
            saleItemMap.remove(packCardEntry.label);
        }

        // Items still on the market but no longer held: show them as not found
        for (Map.Entry<String, MySaleItem> entry : saleItemMap.entrySet()) {


            // A null saleId is what the adapter and the tap handler read as not found. sold stays
            // false, and items whose pack id is not in the catalog are skipped.
            Integer packId = entry.getValue().itemId;
            MySaleBadgeCell cell = new MySaleBadgeCell();
            cell.badge = badgeCatalog.getPack(packId);
            cell.guid = entry.getKey();
            cell.price = entry.getValue().price;
            cell.saleId = null;
            if (cell.badge != null) {
                cells.add(cell);
            }


        }

        if (!cells.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // Puts sold cells ahead of unsold ones; Collections.sort is stable, so order within
            // each group is kept.
            Collections.sort(cells, new Comparator<MySaleBadgeCell>() {
                @Override
                public int compare(MySaleBadgeCell lhs, MySaleBadgeCell rhs) {
                    if (lhs.sold && !rhs.sold) return -1;
                    if (!lhs.sold && rhs.sold) return 1;
                    return 0;
                }
            });
            ViewUtils.setGridColumns(activity, gridView);
            gridView.setAdapter(new MySaleBadgeAdapter(cells, mainActivity, mainActivity.getAppComponent().getPlayerRepo(), gridView));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Reads the same list the adapter draws from, so the position maps straight to
                    // the tapped cell.
                    MySaleBadgeCell cell = cells.get(position);

                    final RewardItem rewardItem = new RewardItem();
                    rewardItem.item = cell.badge;
                    // Not-found cells have no sale id, so the menu gets amount 0.
                    rewardItem.amount = cell.saleId == null ? 0 : cell.saleId;
                    rewardItem.isNew = true;

                    BadgeMenuModel menuModel;
                    // Sold cells open with removal allowed and the sale price as the override
                    // level. Not-found cells open for selling with override level 0 and return
                    // early. Held unsold cells open for selling with the sale price. In every
                    // branch the first callback removes the tapped cell and the second does
                    // nothing.
                    if (cell.sold) {
                        menuModel = new BadgeMenuModel(mainActivity, rewardItem, () -> {
                            removeCell(rewardItem, cell);
                        }, () -> {
                        });
                        menuModel.setCanRemove(true);
                    } else if (cell.saleId == null) {
                        menuModel = new BadgeMenuModel(mainActivity, rewardItem, () -> {
                            removeCell(rewardItem, cell);
                        }, () -> {
                        });
                        menuModel.setCanSell(true);
                        menuModel.setOverrideLevel(0);
                        DialogHelper.show(menuModel, MySalesFragment.this);
                        return;
                    } else {
                        menuModel = new BadgeMenuModel(mainActivity, rewardItem, () -> {
                            removeCell(rewardItem, cell);
                        }, () -> {
                        });
                        menuModel.setCanSell(true);
                    }
                    menuModel.setOverrideLevel(cell.price);
                    DialogHelper.show(menuModel, MySalesFragment.this);
                }
            });


        } else {
            // An empty result only sets the text; the visibility of the grid and of the text is
            // left unchanged.
            emptyText.setText(R.string.no_cards);
        }

    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        // Only inflates the layout and fetches the activity, catalog and inventory. Child views
        // are looked up later in bindViews, which runs from setupView.
        rootView = (ViewGroup) inflater.inflate(R.layout.market_my_on_sale_cards_layout, container, false);
        this.mainActivity = (MainActivity) getActivity();
        app = (OpenPackApplication) requireActivity().getApplicationContext();
        AppContainer component = mainActivity.getAppComponent();
        badgeCatalog = component.getTeams();
        inventory = component.getDealer();


        return rootView;
    }

    @Override
    protected void setupView() {
        bindViews();
        rootView.setBackgroundResource(R.drawable.background_maziaje2);
    }

    public void bindViews() {
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        emptyText = (TextView) rootView.findViewById(R.id.waiting_text_view);
        if (hasSaleItems) {
            populateGrid();
        }
        viewCreated = true;
    }

    /**
     * Marks the items as present, so a later bindViews builds the grid; if the views are already
     * bound, the grid is rebuilt now.
     */
    public void setSaleItems(Collection<MySaleItem> saleItems) {
        this.saleItems = saleItems;
        this.hasSaleItems = true;
        if (viewCreated) {
            populateGrid();
        }
    }
}
