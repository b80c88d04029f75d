/*
 * Receives the outcome of a simulated knockout match and writes it into the activity's
 * UclController, reached through the start listener, the dialog builder and the fragment. It first
 * stores one per-player tally for each side, keyed by that side's lineup count made positive, then
 * records the score, both new ratings and the minutes played.
 */
package com.solvenix.dogefut23.championsleague;

import com.solvenix.dogefut23.match.MatchHostImpl;
import com.solvenix.dogefut23.match.MatchTeams;

import match.simulation.MatchStats;

class MatchResultListener implements MatchHostImpl.ResultListener {
    final StartClickListener owner;
    final MatchTeams teams;

    MatchResultListener(StartClickListener owner, MatchTeams teams) {
        this.owner = owner;
        this.teams = teams;
    }

    @Override
    public void onResult(MatchStats stats, int newUserRating, int newOppRating) {
        UclController controller = owner.owner.fragment.activity3.getUclState();
        controller.setGoals(Math.abs(teams.homeLineup.count), stats.playerGoals);
        controller.setGoals(Math.abs(teams.awayLineup.count), stats.playerAssists);
        controller.recordMatch(stats.homeGoals, stats.awayGoals, newUserRating, newOppRating, stats.minutes);
    }
}
