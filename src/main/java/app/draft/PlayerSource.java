/*
 * Declares a provider that returns a list of CardSet objects.
 */
package app.draft;

import app.cards.CardSet;

import java.util.List;

public interface PlayerSource {

    List<CardSet> getPlayers();
}
