/*
 * Picks five distinct names at random from the keys of SquadFieldView's formation image map and
 * returns the CardSet the resource index holds for each. The generator is seeded once in the
 * constructor and keeps its state, so successive getPlayers calls give different picks.
 */
package app.draft;

import app.cards.CardSet;
import app.cards.ResourceIndex;
import app.util.SeededRandom;

import glyph.SquadFieldView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RandomSquadPicker implements PlayerSource {

    private ResourceIndex database;
    private SeededRandom random;

    public RandomSquadPicker(ResourceIndex database, int seed) {
        this.database = database;
        this.random = new SeededRandom(seed);
    }

    public static List<String> getAllPlayerNames() {
        return new ArrayList<>(SquadFieldView.getFormationImages().keySet());
    }

    @Override
    public List<CardSet> getPlayers() {
        Set<String> names = new HashSet<>();
        List<CardSet> startingCards = new ArrayList<>();

        List<String> allNames = getAllPlayerNames();

        while (startingCards.size() != 5) {
            int val = random.nextInt(allNames.size());
            String value = allNames.get(val);
            // Set.add returns false for a repeat, so a repeated name is redrawn; the loop needs at
            // least five names to end.
            if (names.add(value)) {
                startingCards.add(this.database.lookup(value));
            }
        }

        return startingCards;
    }
}
