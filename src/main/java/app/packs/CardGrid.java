/*
 * Draws slots into nine fixed cells of a container, each cleared and filled with an opened card or
 * a pack badge. Cells are found once in the constructor and then addressed by slot index for
 * binding, hiding, visibility checks and click callbacks.
 */
package app.packs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.activity.CardViews;
import app.cards.Card;
import app.cards.Pack;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;

/**
 * Renders up to nine {@link CardSlot}s onto the card cells of a layout,
 * showing card views or item views, with per-cell click handling.
 */
public class CardGrid {

    /**
     * Array order defines slot index: index 0 is card1 and index 8 is card9, and its length caps
     * the grid at nine cells.
     */
    private static final int[] CARD_IDS = {
            R.id.card1, R.id.card2, R.id.card3,
            R.id.card4, R.id.card5, R.id.card6,
            R.id.card7, R.id.card8, R.id.card9
    };

    /**
     * Click callback receiving the index of the tapped cell.
     */
    public interface OnCardClickListener {
        void onClick(int slotIndex);
    }

    private final SquadBuilder source;
    private final ViewGroup container;
    private final MainActivity activity;
    private ViewGroup[] cardGroups = new ViewGroup[CARD_IDS.length];

    public CardGrid(SquadBuilder source, ViewGroup container, Activity activity) {
        this.source = source;
        this.container = container;
        this.activity = (MainActivity) activity;

        for (int i = 0; i < CARD_IDS.length; i++) {
            // Every id must exist under the container, or findViewById gives null and later binds
            // of that cell fail.
            cardGroups[i] = container.findViewById(CARD_IDS[i]);
        }
    }

    public void setCards(List<CardSlot> items, OnCardClickListener listener) {
        for (int i = 0; i < CARD_IDS.length; i++) {
            // Slots past the ninth are ignored, and cells with no matching slot keep their
            // previous content and visibility.
            if (items.size() > i) {
                bindCard(items.get(i), i, listener);
            }
        }
    }

    public void bindCard(CardSlot state, final int position, final OnCardClickListener listener) {
        ViewGroup cardGroup = cardGroups[position];
        cardGroup.setVisibility(View.VISIBLE);
        cardGroup.removeAllViews();

        // A card wins when a slot holds both; a slot with neither leaves the cell visible but
        // empty.
        if (state.hasCard()) {
            Card cardInfo = state.cardInfo;
            CardViews.addOpenedCardView(activity, source, cardInfo, cardGroup, state.isLocked(), state.selected);
        } else if (state.hasItem()) {
            Pack item = state.item;
            CardViews.addOpenedBadgeView(activity, cardGroup, item, state.selected);
        }

        if (listener != null) {
            cardGroup.setOnClickListener(view -> listener.onClick(position));
        }
    }

    public boolean isCardVisible(int slotIndex) {
        return cardGroups[slotIndex].getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the cell at {@code slotIndex}. Returns {@code true} if
     * the cell was visible before the call.
     */
    public boolean hideCard(int slotIndex) {
        if (cardGroups[slotIndex].getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the cell's layout space; a later bindCard shows it again.
            cardGroups[slotIndex].setVisibility(View.INVISIBLE);
            return true;
        }

        return false;
    }

}
