/*
 * Contract between the pack fragments and their host screen, which BelveLinScreen implements.
 * Through it the fragments query state and permissions, open or refund the pack, sell cards,
 * submit scores and hand the final listing to showPackResult.
 */
package app.packs;

import app.cards.Card;

import app.listing.CardListing;

import java.util.List;

public interface PackScreenHost {

    boolean hasSelectedCard();

    void openMyCards();

    boolean canAffordPack();

    boolean isAllowed(int console);

    Card getSelectedCard();

    boolean canOpenPack();

    void goBack();

    int getOwnedCount(Card selectedCard);

    boolean isEnabled();

    PackSource getSource();

    boolean hasPackAccess();

    CardListing openPack(CollectionStats config);

    List<Card> getPackCards(CollectionStats config);

    CollectionStats getConfig();

    void refundPack();

    void sellCard(int i, Card card);

    boolean isShortOfCoins();

    void submitBestPack(CardListing result);

    void showPackResult(CardListing result);
}
