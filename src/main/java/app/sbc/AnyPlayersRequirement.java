/*
 * Passes only when all 23 lineup positions, indexes 0 to 22, hold a player; the description is a
 * fixed string that ignores the lineup.
 */
package app.sbc;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.draft.Lineup;

public class AnyPlayersRequirement implements Requirement {

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        int count = 0;
        for (int i = 0; i < 23; i++) {
            if (lineup.getPlayer(i) != null) {
                count++;
            }
        }
        // A single empty position fails the check, so 22 filled positions give false.
        return count == 23;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        return mainActivity.getString(R.string.req_fut_any_players);
    }
}
