/*
 * Serves a fixed, preset draft from a team's card id tables, looking each id up in the card pool.
 * Round options come from team.grid[round], starting cards from team.secondRow and reward entries
 * from team.firstRow; nothing is random and reset keeps no state.
 */
package app.drareno;

import app.cards.Card;
import app.cards.CardPool;
import app.draft.RewardRegistry;
import app.draft.SquadSource;

import java.util.ArrayList;
import java.util.List;

public class LineupProvider implements SquadSource {

    private TeamData team;
    private CardPool playerRepo;

    public LineupProvider(TeamData team, CardPool playerRepo) {
        this.team = team;
        this.playerRepo = playerRepo;
    }

    @Override
    public void reset() {

    }

    /**
     * Always five lookups; round must index a grid row with at least five ids, e.g. round 2 reads
     * grid[2][0] to grid[2][4].
     */
    @Override
    public List<Card> getRoundCards(int round) {
        List<Card> originalCards = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Card e = playerRepo.findCard(this.team.grid[round][i]);
            originalCards.add(e);
        }
        return originalCards;
    }

    @Override
    public int getSelectedIndex(int round) {
        return 0;
    }

    @Override
    public List<Card> getStartingCards() {
        List<Card> startingCards = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Card e = playerRepo.findCard(this.team.secondRow[i]);
            startingCards.add(e);
        }
        return startingCards;
    }

    @Override
    public RewardRegistry.RewardEntry getRewardEntry(int row) {
        return RewardRegistry.findEntry(this.team.firstRow[row]);
    }
}
