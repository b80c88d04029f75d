/*
 * Solves one lineup per card set in the resource index from the same player pool and returns the
 * one with the highest total chemistry. Each set gets a fresh LineupSolver, so nothing carries
 * over between sets; with no entries, or when every solver returns null, the result is null.
 */
package app.cards2;

import app.cards.CardSet;
import app.cards.Player;
import app.cards.ResourceIndex;
import app.draft.Lineup;

import java.util.ArrayList;
import java.util.Collection;

public class BestLineupFinder {
    public ResourceIndex data;
    public LineupCallback scorer;

    public BestLineupFinder(ResourceIndex data, LineupCallback scorer) {
        this.data = data;
        this.scorer = scorer;
    }

    private Lineup solveOne(LineupSolver solver) {
        Lineup result = solver.solve();
        if (result != null) {
            for (int i = 0; i < 11; i++) {
                result.getPlayer(i);
            }
            return result;
        }
        return null;
    }

    public Lineup findBest(Collection<Player> players) {
        ArrayList<Player> list = new ArrayList<Player>(players);
        Lineup bestResult = null;
        for (CardSet spec : data.getEntries().values()) {
            LineupSolver solver = new LineupSolver(spec, list);

            Lineup lineup = solveOne(solver);
            if (lineup != null) {
                // The strict comparison keeps the earlier set on a tie, e.g. totals of 30 then 30
                // keep the first lineup.
                if (bestResult == null || bestResult.getTotalChemistry() < lineup.getTotalChemistry()) {
                    bestResult = lineup;
                }
                lineup.sumLinkChemistry();
                lineup.getChemistry();
            }
        }

        return bestResult;
    }
}
