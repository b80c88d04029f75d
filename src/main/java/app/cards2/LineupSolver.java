/*
 * Builds a lineup for one card set greedily, filling the eleven slots in order and never
 * revisiting earlier choices. Each slot tries every candidate whose position matches, scores it by
 * link chemistry plus chemistry of the lineup so far, and keeps the best.
 */
package app.cards2;

import app.cards.CardSet;
import app.cards.Player;
import app.draft.Lineup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LineupSolver {
    private CardSet spec;
    private Lineup result;
    private List<Player> candidates;
    private ArrayList<Player> remaining;

    public LineupSolver(CardSet spec, List<Player> candidates) {
        this.candidates = candidates;
        this.spec = spec;
        this.result = new Lineup(spec, false);
        Set<Object> leagues = new HashSet<>();
        for(Player candidate : candidates){
            leagues.add(candidate.getLeague());
        }
    }

    // Picks the candidate for slot i with the highest chemistry, ties broken by quality
    private void fillSlot(int i) {
        // A fitting candidate with a value of 0 still wins over nobody when its rating is above 0,
        // since ties go to the higher rating.
        int bestValue = 0;
        Player bestPlayer = null;
        int bestQuality = 0;
        for (Player player : candidates) {
            if (!player.getPosition().equals(spec.positions.get(i))) {
                continue;
            }
            if (result.setPlayer(i, player)) {
                // Each tried player is removed and re-added, which moves it to the end of
                // remaining and so changes the fallback order.
                remaining.remove(player);
                int value = result.sumLinkChemistry() + result.getChemistry();
                // Example: values 20 and 20 with ratings 84 then 88 keep the 88; if the 88 came
                // first, the 84 would not replace it.
                if (bestValue < value || (bestValue == value && bestQuality < player.getRating())) {
                    remaining.add(player);
                    result.removePlayer(i);
                    bestPlayer = player;
                    bestQuality = player.getRating();
                    bestValue = value;
                } else {
                    remaining.add(player);
                    result.removePlayer(i);
                }
            }
        }

        // With no position match, the first remaining player the lineup accepts fills the slot,
        // whatever its position.
        if (bestPlayer == null) {
            for (Player player : remaining) {
                if (result.setPlayer(i, player)) {
                    bestPlayer = player;
                    break;
                }
            }
        } else {
            result.setPlayer(i, bestPlayer);
        }

        remaining.remove(bestPlayer);
    }

    public Lineup solve() {
        // A fresh lineup and pool on each call, so solve can be run again.
        this.result = new Lineup(spec, false);
        this.remaining = new ArrayList<>(candidates);
        for (int i = 0; i < 11; i++) {
            fillSlot(i);
        }
        return result;
    }
}
