/*
 * Passes only when none of the eleven slots is empty; the text is a fixed resource without counts.
 */
package app.sbc;

import app.draft.Lineup;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

/**
 * All eleven team slots are filled with a player.
 */
public class FullSquadRequirement implements Requirement {

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        int count = 0;
        for (int i = 0; i < 11; i++) {
            if (lineup.getPlayer(i) != null) {
                count++;
            }
        }
        // A single empty slot gives 10 and fails.
        return count == 11;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        return activity.getString(R.string.req_any_players);
    }
}
