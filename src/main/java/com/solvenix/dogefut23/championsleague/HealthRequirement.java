/*
 * Lineup requirement that fails when a starter matches a group-standings entry that has any
 * losses, and takes its text from the req_healthy string.
 */
package com.solvenix.dogefut23.championsleague;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.draft.Lineup;
import app.sbc.Requirement;

import java.util.List;
import java.util.Map;

public class HealthRequirement implements Requirement {
    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        UclController manager = activity.getUclState();
        Map<Integer, TeamStats> stats = manager.getGroupStandings(manager.getCurrentTeamId());
        List<Integer> ids = lineup.getStarterIds();
        for (TeamStats team : stats.values()) {
            // Each standings entry's points value is checked against the starter ids; empty
            // standings or no match returns true.
            if (ids.contains(team.points) && (team.losses > 0)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        return activity.getString(R.string.req_healthy);
    }
}
