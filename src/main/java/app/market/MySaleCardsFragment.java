/*
 * Shows the player's market sale items as a card grid. setSaleItems and bindViews can arrive in
 * either order, and the second one to run triggers loadCards. loadCards matches sale items against
 * the dealer's entries by guid: matched items become listed cells that carry a sold flag, while
 * unmatched items are resolved through the card repository. Sold cells are sorted first. A tap
 * opens a card menu whose removal callback drops the cell from the grid.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.activity.AppContainer;
import app.activity.BaseFragment;
import app.activity.DialogHelper;
import app.cards.Card;
import app.cards.CardPool;
import app.club.CardMenuModel;
import app.packs.CollectionCard;
import app.packs.RewardItem;
import app.packs.SquadBuilder;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.OpenPackApplication;
import com.solvenix.dogefut23.market.model.MySaleItem;
import com.smoqgames.belvelin23.R;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MySaleCardsFragment extends BaseFragment {
    private GridView gridView;
    /**
     * The cells behind the grid; loadCards rebuilds the list, and removeCard shrinks the same
     * instance the adapter holds.
     */
    private List<MySaleCardCell> cards;

    private CardPool cardRepository;
    private SquadBuilder saleManager;

    private Collection<MySaleItem> saleItems;
    /**
     * saleItemsReady and viewsReady form a handshake: whichever of setSaleItems or bindViews runs
     * second calls loadCards.
     */
    private boolean saleItemsReady;
    private boolean viewsReady = false;
    private TextView emptyText;
    private MainActivity mainActivity;
    protected OpenPackApplication application;


    /**
     * Removing from cards is enough because the adapter was built on this same list; the notify
     * then redraws the grid.
     */
    private void removeCard(MySaleCardCell card) {
        cards.remove(card);
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    public void loadCards() {
        // With no sale items, only the empty-state text changes, so emptyText must already be
        // bound.
        if (saleItems == null) {
            emptyText.setText(R.string.no_cards);
            return;
        }
        if (gridView == null) return;

        cards = new ArrayList<>();

        // Keyed by itemGuid; if two items share a guid, the later one wins.
        Map<String, MySaleItem> itemsMap = new HashMap<>();

        for (MySaleItem item : saleItems) {
            itemsMap.put(item.itemGuid, item);
        }
        Iterator<CollectionCard> iterator = saleManager.getEntries().iterator();
        while (iterator.hasNext()) {
            CollectionCard cardEntry = iterator.next();
            Card card = cardEntry.card;
            // A dealer entry whose label equals a sale guid becomes a listed cell, marked sold
            // when the sale has a buyer. Its key is then removed, so only unmatched sale items
            // remain in the map.
            if (itemsMap.containsKey(cardEntry.label)) {
                MySaleCardCell cell = new MySaleCardCell();
                cell.card = card;
                cell.listing = cardEntry;
                cell.price = itemsMap.get(cardEntry.label).price;
                cell.guid = cardEntry.label;
                cell.sold = itemsMap.get(cell.guid).buyerUid != null;
                cards.add(cell);
                itemsMap.remove(cardEntry.label);
            }
        }

        // Drops sale items whose guid equals a club player's amount as text; for example, amount
        // 42 removes key "42".
        for (RewardItem itemId : saleManager.getClubPlayers()) {
            itemsMap.remove(String.valueOf(itemId.amount));
        }

        // The remaining items become unlisted cells whose card is looked up by itemId; items whose
        // card is not found are skipped.
        for (Map.Entry<String, MySaleItem> entry : itemsMap.entrySet()) {
            MySaleItem myCard = entry.getValue();
            Integer cardIndex = myCard.itemId;
            MySaleCardCell cell = new MySaleCardCell();
            cell.card = cardRepository.findCard(cardIndex);
            cell.guid = entry.getKey();
            cell.price = itemsMap.get(entry.getKey()).price;
            cell.listing = null;
            if (cell.card != null) {
                cards.add(cell);
            }
        }

        if (!cards.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // Collections.sort is stable, so sold cells move to the front and each group keeps its
            // order: listed cells first, then unlisted ones.
            Collections.sort(cards, new Comparator<MySaleCardCell>() {
                // sold cards first
                @Override
                public int compare(MySaleCardCell o1, MySaleCardCell o2) {
                    if (o1.sold && !o2.sold) {
                        return -1;
                    } else if (!o1.sold && o2.sold) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            ViewUtils.setGridColumns(activity, gridView);

            MySaleCardAdapter adapter = new MySaleCardAdapter(cards, mainActivity, saleManager, gridView);
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads cards, the list the adapter shows, so positions stay correct after
                    // removals.
                    MySaleCardCell cell = cards.get(position);

                    CardMenuModel model;
                    if (cell.sold) {
                        model = new CardMenuModel(mainActivity, cell.listing, () -> this.removeSoldCard(cell), () -> {
                        });
                        model.setOwned(true);
                    } else {
                        // For an unlisted cell, a stand-alone CollectionCard is built with the
                        // guid as its label. The level override is 0 instead of the price, and the
                        // early return skips the shared setup below.
                        if (cell.listing == null) {
                            CollectionCard card = new CollectionCard();
                            card.isSpecial = true;
                            card.label = cell.guid;
                            card.card = cell.card;

                            model = new CardMenuModel(mainActivity, card, () -> this.removeUnlistedCard(cell), () -> {
                            });
                            model.setCanQuickSell(true);
                            model.setOverrideLevel(0);
                            model.setInMarket(true);
                            DialogHelper.showDialog(model, MySaleCardsFragment.this);
                            return;
                        } else {
                            model = new CardMenuModel(mainActivity, cell.listing, () -> this.removeListedCard(cell), () -> {
                            });
                            model.setCanQuickSell(true);
                        }
                    }
                    // Shared by sold and listed cells: the menu shows the listing price.
                    model.setOverrideLevel(cell.price);
                    model.setInMarket(true);
                    DialogHelper.showDialog(model, MySaleCardsFragment.this);
                }

                private void removeSoldCard(MySaleCardCell cell) {
                    removeCard(cell);
                }

                private void removeUnlistedCard(MySaleCardCell cell) {
                    removeCard(cell);
                }

                private void removeListedCard(MySaleCardCell cell) {
                    removeCard(cell);
                }
            });
        } else {
            emptyText.setText(R.string.no_cards);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        // Only fetches the layout, activity, application and repositories here; the views are
        // looked up later by bindViews from setupView.
        rootView = (ViewGroup) inflater.inflate(R.layout.market_my_on_sale_cards_layout,
                container, false);
        mainActivity = (MainActivity) getActivity();
        application = (OpenPackApplication) getContext().getApplicationContext();

        AppContainer appContainer = mainActivity.getAppComponent();
        cardRepository = appContainer.getDataStore();
        saleManager = appContainer.getDealer();

        return rootView;

    }


    @Override
    protected void setupView() {
        bindViews();

        rootView.setBackgroundResource(R.drawable.background_logoquiz);
    }

    public void bindViews() {
        gridView = rootView.findViewById(R.id.gridview);
        emptyText = rootView.findViewById(R.id.waiting_text_view);

        // viewsReady is set after the conditional load, so a setSaleItems call arriving meanwhile
        // cannot load twice.
        if (saleItemsReady) {
            loadCards();
        }
        viewsReady = true;
    }

    /**
     * If views are already bound, the cards load at once; otherwise bindViews loads them later.
     */
    public void setSaleItems(Collection<MySaleItem> saleItems) {
        this.saleItems = saleItems;
        saleItemsReady = true;
        if (viewsReady) {
            loadCards();
        }
    }
}
