/*
 * Presents a Lineup to the match simulator through the Squad interface. Slot index i is passed
 * straight through to the lineup for the position name, rating and player.
 */
package match.team;

import app.activity.AppContainer;
import app.cards.Player;
import app.draft.Lineup;

import match.simulation.Squad;

/**
 * A lineup as the match simulator plays it: the starting eleven with their slot positions and
 * ratings, and its line strength, the average rating of the eleven.
 */
public class MatchTeam implements Squad {

    private final Lineup lineup;

    public MatchTeam(AppContainer appContainer, Lineup lineup) {
        this.lineup = lineup;
    }

    @Override
    public String getPositionAt(int i) {
        return lineup.getSlotPositionName(i);
    }

    @Override
    public int getRatingAt(int i) {
        return lineup.getOverallRating(i);
    }

    @Override
    public Player getPlayerAt(int i) {
        return lineup.getPlayer(i);
    }

    @Override
    public int getLineStrength() {
        // Only slots 0 to 10 are summed, so bench slots do not count. For example, ratings summing
        // to 900 give 900 / 11 = 81.8, which rounds to 82.
        int sum = 0;
        for (int i = 0; i < 11; i++) {
            sum += lineup.getOverallRating(i);
        }
        return Math.round(sum / 11f);
    }
}
