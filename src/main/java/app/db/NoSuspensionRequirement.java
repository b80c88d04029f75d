package app.db;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.draft.Lineup;

import java.util.List;

import app.sbc.Requirement;

/**
 * SBC requirement: no squad player is suspended — on a second yellow or serving a red card.
 * Drives off the stored lineup.
 */
public class NoSuspensionRequirement implements Requirement {
    @Override
    public boolean isMet(Lineup squad, MainActivity activity) {
        List<PlayerStat> lineup = new PlayerStatsStore(activity).loadLineup(0);
        List<Integer> squadRatings = squad.getStarterRatings();

        for (PlayerStat playerStat : lineup) {
            if (squadRatings.contains(playerStat.playerId)
                    && (playerStat.yellowCards == 2 || playerStat.redCards == 1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String describe(Lineup squad, MainActivity activity) {
        return activity.getString(R.string.req_no_suspension);
    }
}
