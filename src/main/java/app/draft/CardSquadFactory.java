/*
 * Builds the two draft selectors from one shared card list and resource index: a seeded random
 * squad picker and a seeded pack selector over a given card set pool. Each call returns a new
 * instance.
 */
package app.draft;

import app.cards.CardSet;
import app.cards.ResourceIndex;

import java.util.List;

import app.cards.Card;

public class CardSquadFactory implements SquadFactory {

    private List<Card> cards;
    private ResourceIndex database;

    public CardSquadFactory(List<Card> cards, ResourceIndex database) {
        this.cards = cards;
        this.database = database;
    }

    @Override
    public PlayerSource createRandomSelector(int seed) {
        return new RandomSquadPicker(database, seed);
    }

    @Override
    public SquadSource createPackSelector(int seed, CardSet pool) {
        return new PackCardSelector(seed, cards, pool, database);
    }
}
