/*
 * Creates seeded selectors for a draft: a random squad picker, and a pack selector over a given
 * pool.
 */
package app.draft;

import app.cards.CardSet;

public interface SquadFactory {

    PlayerSource createRandomSelector(int seed);

    SquadSource createPackSelector(int seed, CardSet pool);

}
