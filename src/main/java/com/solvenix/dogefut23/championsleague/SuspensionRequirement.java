/*
 * Rejects a lineup when any starter is flagged in the current team's group stats, which it reads
 * through the activity's UCL controller.
 */
package com.solvenix.dogefut23.championsleague;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.draft.Lineup;
import app.sbc.Requirement;

import java.util.List;
import java.util.Map;

public class SuspensionRequirement implements Requirement {

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        UclController controller = activity.getUclState();
        Map<Integer, TeamStats> teamStats = controller.getGroupStandings(controller.getCurrentTeamId());
        List<Integer> starters = lineup.getStarterIds();

        // A starter is flagged when an entry's points field equals the starter's id and that entry
        // has wins of 2 or draws of 1; one such starter fails the whole lineup.
        for (TeamStats stats: teamStats.values()) {
            if (starters.contains(stats.points) && (stats.wins == 2 || stats.draws == 1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        return activity.getString(R.string.req_no_suspension);
    }
}
