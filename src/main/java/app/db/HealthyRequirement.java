/*
 * Loads the rows stored for lineup 0 and fails on the first one whose playerId is in the squad's
 * starter ratings and whose injuryGames is above zero. Zero or negative counts pass, and so does
 * an empty stored lineup.
 */
package app.db;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.draft.Lineup;

import java.util.List;

import app.sbc.Requirement;

/**
 * SBC requirement: no squad player has injury games left in the stored lineup.
 */
public class HealthyRequirement implements Requirement {
    @Override
    public boolean isMet(Lineup squad, MainActivity activity) {
        List<PlayerStat> lineup = new PlayerStatsStore(activity).loadLineup(0);
        List<Integer> squadRatings = squad.getStarterRatings();

        for (PlayerStat playerStat : lineup) {
            if (squadRatings.contains(playerStat.playerId) && playerStat.injuryGames > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String describe(Lineup squad, MainActivity activity) {
        return activity.getString(R.string.req_healthy);
    }
}
