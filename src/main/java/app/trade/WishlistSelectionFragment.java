/*
 * Shows a grid of wanted cards where the user picks copies from their own collection to offer,
 * then confirms with a button. The callbacks supply the items, grid columns, budget and selection
 * limit, and receive the confirmed set. setupView must find the views before bindViews runs, and
 * bindViews builds the adapter before the label that reads its selection count.
 */
package app.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.activity.SingleClickListener;
import app.packs.CollectionCard;
import app.util.ViewUtils;
import app.toast.Toaster;

import com.smoqgames.belvelin23.R;

import java.util.List;
import java.util.Set;

public class WishlistSelectionFragment extends BaseFragment {

    private SelectableCardAdapter adapter;
    private TextView addSelectedButton;
    private GridView cardGrid;

    private List<CardInfo> items;
    private WishlistCallbacks callbacks;
    /**
     * Read once in bindViews, so a later change in the callbacks' limit takes effect only after
     * the view is built again.
     */
    private int maxSelectable;

    private void bindViews() {
        maxSelectable = callbacks.getMaxSelectable();

        addSelectedButton.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                callbacks.onSelectionConfirmed(adapter.getSelectedItems());
            }
        });

        TextView noCardText = (TextView) rootView.findViewById(R.id.no_cards_text);

        // Must come before updateSelectionLabel, which reads the adapter's selection count.
        setupAdapter();
        updateSelectionLabel();

        // With no items the grid and confirm button are hidden and only the empty text shows, so
        // no click listener is attached.
        if (items.size() == 0) {
            cardGrid.setVisibility(View.GONE);
            noCardText.setVisibility(View.VISIBLE);
            addSelectedButton.setVisibility(View.GONE);

            noCardText.setText(R.string.no_cards);
        } else {

            cardGrid.setVisibility(View.VISIBLE);
            noCardText.setVisibility(View.GONE);
            addSelectedButton.setVisibility(View.VISIBLE);

            cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    final CardInfo clickedSelectionItem = items.get(position);
                    CollectionCard card = clickedSelectionItem.cardInfo;
                    // Entries with no own copy cannot be selected; the user gets a toast instead.
                    if (card == null) {
                        Toaster.fromText(activity, activity.getString(R.string.you_dont_have_this_card), 0).show();
                        return;
                    }

                    // The limit and budget checks apply only when adding a card, so a selected
                    // card can always be deselected.
                    if (!adapter.isSelected(clickedSelectionItem)) {
                        if (adapter.getSelectedCards().size() >= maxSelectable) {
                            Toaster.fromText(activity, activity.getString(R.string.max_10_items, maxSelectable), 0).show();
                            return;
                        }

                        // A card above budget is refused without a message.
                        if (card.card.rating > callbacks.getBudget()) {
                            return;
                        }
                    }


                    // After each accepted toggle, the button label is refreshed with the new
                    // count.
                    adapter.toggleSelection(v, clickedSelectionItem);

                    updateSelectionLabel();
                }
            });
        }
    }

    public static WishlistSelectionFragment newInstance(WishlistCallbacks callbacks) {
        WishlistSelectionFragment wishlistSelectionFragment = new WishlistSelectionFragment();
        wishlistSelectionFragment.callbacks = callbacks;

        return wishlistSelectionFragment;
    }

    private void updateSelectionLabel() {
        String text;
        text = activity.getString(R.string.add_selected_item, adapter.getSelectedCards().size());

        addSelectedButton.setText(text);
    }

    public void setupAdapter() {
        items = callbacks.getItems();

        ViewUtils.setGridColumns(activity, cardGrid);

        adapter = new SelectableCardAdapter(cardGrid, items,
                activity, inflater);
        cardGrid.setAdapter(adapter);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_opponent_wishlist_selection, container, false);
    }

    @Override
    public void setupView() {
        // Without callbacks, for example when the fragment was not made through newInstance, the
        // views are left unbound.
        if (callbacks == null) {
            return;
        }

        cardGrid = (GridView) rootView.findViewById(R.id.gridview);
        addSelectedButton = (TextView) rootView.findViewById(R.id.add_skins);

        cardGrid.setNumColumns(callbacks.getColumnCount());

        bindViews();
    }

    public interface WishlistCallbacks {
        List<CardInfo> getItems();

        int getColumnCount();

        int getBudget();

        int getMaxSelectable();

        void onSelectionConfirmed(Set<CollectionCard> selectedCards);
    }

}
