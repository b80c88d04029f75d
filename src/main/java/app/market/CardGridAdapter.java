/*
 * Adapts a list of cards to a grid: it inflates or reuses a card cell, sizes it to the grid, and
 * hands drawing to CardViews with the given renderer. When owned ids are supplied, each cell is
 * bound as an opened card with owned and new marks; otherwise it is bound from the card alone.
 * setCards swaps the list and redraws.
 */
package app.market;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import app.activity.CardViews;
import app.activity.GridSizer;
import app.cards.Card;
import app.packs.SquadBuilder;
import com.smoqgames.belvelin23.R;

import java.util.List;
import java.util.Set;

public class CardGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Card> cards;
    private SquadBuilder cardRenderer;
    private Activity activity;
    private GridView grid;
    private Set<Integer> ownedIds;
    private Set<Integer> newIds;

    /**
     * Leaves ownedIds and newIds null, which selects the plain binding in getView.
     */
    public CardGridAdapter(List<Card> cards, Activity activity, SquadBuilder cardRenderer, GridView gridView) {
        this.cardRenderer = cardRenderer;
        this.cards = cards;
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.grid = gridView;
    }

    /** A grid that marks the cards in ownedIds with a star and those in newIds as new. */
    public CardGridAdapter(List<Card> cards, Set<Integer> ownedIds, Set<Integer> newIds, Activity activity, SquadBuilder cardRenderer, GridView gridView) {
        this(cards, activity, cardRenderer, gridView);
        this.ownedIds = ownedIds;
        this.newIds = newIds;
    }

    /**
     * Replaces the list reference and asks the grid to redraw; the old list is no longer read.
     */
    public void setCards(List<Card> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup cardHolder = (ViewGroup) ((convertView == null) ? inflater.inflate(R.layout.sb_card_grid, parent, false) : convertView);

        // Sizing runs on every bind, recycled cells included, so each cell follows the grid's
        // current size.
        GridSizer.applyRatioLarge(cardHolder, this.grid);

        Card card = this.cards.get(position);
        // Owned and new marks are looked up by cardId; this branch reads newIds too, so both sets
        // are given together, as the second constructor does.
        if (ownedIds != null) {
            CardViews.bindOpenedCard(this.activity, this.cardRenderer, card, cardHolder, ownedIds.contains(card.cardId), newIds.contains(card.cardId));
        } else {
            CardViews.bindCardFromItem(this.activity, this.cardRenderer, card, cardHolder);
        }
        return cardHolder;
    }

}
