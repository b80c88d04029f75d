/*
 * Supplies a draft's starting cards, per-round offers, starting indices and rewards. In
 * PackCardSelector, reset fills the data the getters return.
 */
package app.draft;

import app.cards.Card;

import java.util.List;

public interface SquadSource {

    void reset();

    List<Card> getRoundCards(int i);

    int getSelectedIndex(int i);

    List<Card> getStartingCards();

    RewardRegistry.RewardEntry getRewardEntry(int i);

}
