/*
 * Shows the user's wish list as a grid of card ids from the host, with a help text built from the
 * trade's maximum card level. Adding opens a card selection dialog capped at 20 cards and hands
 * the result to the host. Tapping a card opens a CardMenuModel dialog, and a completed trade
 * removes that card from the list. Each change rebuilds the grid through refreshList.
 */
package app.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.activity.DialogHelper;
import app.cards.Card;
import app.cards2.CardSelectionController;
import app.club.CardMenuModel;
import app.club.SetResultListener;
import app.packs.SquadBuilder;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.toast.Toaster;

import java.util.List;
import java.util.Set;

public class WishListFragment extends BaseFragment {
    /**
     * Set only by newInstance; every action in this fragment goes through it.
     */
    private WishListFragment.WishListHost host;
    private GridView cardGrid;

    private TextView emptyView;

    private void showAddCardDialog() {
        MainActivity activity = (MainActivity) this.activity;
        CardSelectionController cardSelectionController = new CardSelectionController(activity,
                activity.getLeagueQueue(), TradePresenter.getMaxCardLevel());
        // The current wished cards are preselected, and the 20 matches the cap checked by the add
        // button; a null result leaves the wish list unchanged.
        cardSelectionController.startSelection(host.getWishedCards(), 0, 20, new SetResultListener<Card>() {
            @Override
            public void onResult(Set<Card> value) {
                if (value != null) {
                    host.saveSelection(value);
                }
            }
        });
        activity.pushDialog(cardSelectionController);
    }

    private void reloadAfterTrade() {
        refreshList();
    }

    /**
     * Removes the traded card's id through the host, then rebuilds the grid so it disappears.
     */
    private void onTradeCompleted(Card card) {
        host.removeCard(card.cardId);
        refreshList();
    }

    public static WishListFragment newInstance(WishListFragment.WishListHost host) {
        WishListFragment wishListFragment = new WishListFragment();
        wishListFragment.host = host;
        return wishListFragment;
    }

    /**
     * A new adapter and click listener are built on every call. emptyView and cardGrid must
     * already be assigned, which setupView does before calling this.
     */
    private void refreshList() {
        List<Integer> cardIds = host.getWishedIds();

        if (cardIds.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        final CardIdGridAdapter adapter = new CardIdGridAdapter(cardIds, activity,
                host.getCollection(), cardGrid);

        cardGrid.setAdapter(adapter);

        cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value the adapter returns for the clicked position is what onCardClicked
                // passes on to host.getCardAt.
                int cardId = adapter.getItem(position);
                onCardClicked(cardId);
            }
        });
    }

    private void onCardClicked(int position) {
        Card card = host.getCardAt(position);
        showTradeDialog(card);
    }

    public void showTradeDialog(Card card) {
        // The constructor callback only rebuilds the grid; the select listener also removes the
        // card from the wish list first.
        CardMenuModel cardDialog = new CardMenuModel((MainActivity) activity, card, () -> reloadAfterTrade());
        cardDialog.setCardSelectListener(card1 -> onTradeCompleted(card1));
        cardDialog.setCanTrade(true);

        DialogHelper.show(cardDialog, this);
    }


    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_trade_wish_list, container, false);
    }

    @Override
    protected void setupView() {

        String maxLevelText = activity.getString(R.string.trade_max_overall, TradePresenter.getMaxCardLevel());

        TextView selectionInfoTextView = (TextView) rootView.findViewById(R.id.selection_info);
        selectionInfoTextView.setText(maxLevelText);

        rootView.findViewById(R.id.trading_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help text shows the maximum level plus one, while the label above shows the
                // maximum level itself.
                String infoText = activity.getString(R.string.trade_info, TradePresenter.getMaxCardLevel() + 1);
                showMessage2(infoText);
            }
        });


        emptyView = (TextView) rootView.findViewById(R.id.no_cards_text);

        rootView.findViewById(R.id.add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 19 ids the dialog opens; with 20 or more a toast shows the limit instead.
                if (host.getWishedIds().size() < 20) {
                    showAddCardDialog();
                } else {
                    Toaster.fromResource(activity, R.string.wishlist_max_cards, 0).show();
                }
            }
        });

        cardGrid = (GridView) rootView.findViewById(R.id.gridview);

        ViewUtils.setGridColumns(activity, cardGrid);

        refreshList();
    }

    public interface WishListHost {

        void saveSelection(Set<Card> cards);

        List<Integer> getWishedIds();

        List<Card> getWishedCards();

        Card getCardAt(int position);

        SquadBuilder getCollection();

        void removeCard(int cardId);
    }
}
