/*
 * Contract between ShowPackFragment and its screen model: the fragment reads pack data and
 * permissions through it and forwards selling, keeping and navigation to it.
 */
package app.packs;

import java.util.List;

import app.listing.CardListing;

public interface ShowPackPresenter {

    int countDuplicates(List<CardSlot> cards);

    void quickSell(int value);

    void buyPack();

    boolean isQuickSellEnabled();

    boolean canBuyPack();

    boolean canSellAll();

    void goBack();

    void openPackList();

    boolean canSave();

    void openPack(CollectionStats stats);

    void saveAll();

    CardListing getPackAds();

    void keepCard(CardSlot cardSlot);

    SquadBuilder getWallet();
}
