/*
 * Starts a tournament match when the dialog's start button is tapped. It closes the dialog and
 * simulates the whole knockout match at once from a fresh random seed. It then pushes a
 * MatchHostImpl that is given those finished stats. The outcome comes back through
 * MatchResultListener, which records it in the UclController.
 */
package com.solvenix.dogefut23.championsleague;

import android.view.View;

import app.activity.AppContainer;
import match.team.MatchTeam;
import app.util.ChecksumUtil;

import com.solvenix.dogefut23.match.MatchHostImpl;
import com.solvenix.dogefut23.match.MatchTeams;

import match.simulation.MatchSimulator;
import match.simulation.MatchStats;

import app.dialog.Dialog2;

class StartClickListener implements View.OnClickListener {
    final WorldCupDialogBuilder owner;
    final Dialog2 dialog;
    boolean clicked;

    StartClickListener(WorldCupDialogBuilder owner, Dialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
        this.clicked = false;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The seed is drawn once so that the simulator and MatchHostImpl receive the same value.
        long seed = owner.fragment.getMainActivity().random.nextLong();

        AppContainer appComponent = owner.fragment.getMainActivity().getAppComponent();
        MatchTeams matchTeams = new MatchTeams(owner.entry, owner.existingEntry);

        // The user's entry is passed as the first team and the round's opponent as the second.
        // Each team name is turned into a number by ChecksumUtil.compute and passed along with the
        // seed.
        MatchStats stats = new MatchSimulator(new MatchTeam(appComponent, owner.entry.source), new MatchTeam(appComponent, owner.existingEntry.source), seed, ChecksumUtil.compute(owner.entry.name), ChecksumUtil.compute(owner.existingEntry.name), true).simulateKnockout(true);
        // The stats are marked ended because simulateKnockout has already produced the complete
        // match before any of it is shown.
        stats.ended = true;

        String story = owner.controller.getStageName();

        MatchHostImpl matchHost = new MatchHostImpl(owner.fragment.getMainActivity(), matchTeams, stats, true, story, seed);
        matchHost.setListener(new MatchResultListener(this, matchTeams));
        owner.fragment.getMainActivity().pushDialog(matchHost);
    }
}
