/*
 * Builds the pre-match comparison dialog for a tournament round. It shows the user's squad and the
 * round's opponent lineup side by side, with each value coloured against the other side. Only the
 * user's squad is checked against the requirements. When canStart is false, the requirement rows
 * and button bar are hidden. When bindRequirements returns true, Start hands this builder to
 * StartClickListener, which reads its fields to simulate and show the match; otherwise a single OK
 * button closes the dialog.
 */
package com.solvenix.dogefut23.championsleague;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.cards.NumberedEntry;
import app.draft.Lineup;
import app.draft.TimedSquadFragment;
import app.sbc.AllNationPlayers;
import app.sbc.AndroidStringResolver;
import app.sbc.MinChemistry;
import app.sbc.Requirement;
import app.util.ViewUtils;

import com.solvenix.dogefut23.match.PackEntry;

import java.util.ArrayList;
import java.util.List;

import app.dialog.Dialog2;

class WorldCupDialogBuilder implements Dialog2.DialogViewFactory {
    final TeamSelectFragment fragment;
    final boolean canStart;
    final UclController controller;
    final AndroidStringResolver resolver;
    final int teamId;
    /**
     * entry is the user's side and existingEntry is the round's opponent, as built by
     * TeamSelectFragment.showStartDialog. StartClickListener simulates them in that order.
     */
    final PackEntry entry;
    final PackEntry existingEntry;

    WorldCupDialogBuilder(TeamSelectFragment fragment, boolean canStart, UclController controller,
                          AndroidStringResolver resolver,
                          int teamId,
                          PackEntry entry,
                          PackEntry existingEntry) {
        this.fragment = fragment;
        this.canStart = canStart;
        this.controller = controller;
        this.resolver = resolver;
        this.teamId = teamId;
        this.entry = entry;
        this.existingEntry = existingEntry;
    }

    /**
     * Inflates the layout and fills both team panels, then binds the requirements. It wires the
     * buttons according to whether the squad passes.
     */
    @Override
    public View createView(ViewGroup container, final Dialog2 dialog) {
        View view = fragment.inflater.inflate(com.smoqgames.belvelin23.R.layout.dialog_wc_start, container, false);
        GridView gridView = view.findViewById(com.smoqgames.belvelin23.R.id.gridview);
        // Hides seven requirement rows and the button bar. The requirements are still bound below.
        if (!canStart) {
            view.findViewById(com.smoqgames.belvelin23.R.id.tournament_name).setVisibility(View.GONE);
            view.findViewById(com.smoqgames.belvelin23.R.id.req1).setVisibility(View.GONE);
            view.findViewById(com.smoqgames.belvelin23.R.id.req2).setVisibility(View.GONE);
            view.findViewById(com.smoqgames.belvelin23.R.id.req3).setVisibility(View.GONE);
            view.findViewById(com.smoqgames.belvelin23.R.id.req4).setVisibility(View.GONE);
            view.findViewById(com.smoqgames.belvelin23.R.id.req5).setVisibility(View.GONE);
            view.findViewById(com.smoqgames.belvelin23.R.id.req6).setVisibility(View.GONE);
            view.findViewById(com.smoqgames.belvelin23.R.id.req7).setVisibility(View.GONE);
            view.findViewById(com.smoqgames.belvelin23.R.id.buttons).setVisibility(View.GONE);
        }

        List<Requirement> requirements = new ArrayList<>();
        ViewUtils viewUtils = new ViewUtils(fragment.activity);

        // Each bindPlayerCard call uses the other squad as its comparison and the opposite
        // ratings-map flag. The same players are filtered on both calls, so a value green on one
        // side is red on the other, and ties are white on both.
        Lineup userLineup = controller.getStage();
        fragment.bindPlayerCard(controller.getCurrentTeamId(), resolver, fragment.squad, userLineup, view.findViewById(com.smoqgames.belvelin23.R.id.tournament_image), view.findViewById(com.smoqgames.belvelin23.R.id.wc_country_attributes), (TextView) view.findViewById(com.smoqgames.belvelin23.R.id.club_name), true);
        // The opponent panel uses the controller's current round as the team id for its flag and
        // name.
        fragment.bindPlayerCard(controller.getCurrentRound(), resolver, userLineup, fragment.squad, view.findViewById(com.smoqgames.belvelin23.R.id.tournament_image2), view.findViewById(com.smoqgames.belvelin23.R.id.wc_country_attributes2), (TextView) view.findViewById(com.smoqgames.belvelin23.R.id.club_name2), false);

        NumberedEntry playerNationEntry = (NumberedEntry) fragment.activity3.getAppComponent().getCardsData().getById(teamId);
        String code = playerNationEntry.code;
        // Four requirements: chemistry at least 21, SuspensionRequirement, HealthRequirement, and all
        // players from teamId's nation.
        requirements.add(new MinChemistry(21));
        requirements.add(new SuspensionRequirement());
        requirements.add(new HealthRequirement());

        requirements.add(new AllNationPlayers(teamId, viewUtils.getResourceId(code)));

        // Only the fragment's squad is checked; the opponent lineup is not.
        boolean startEnabled = TimedSquadFragment.bindRequirements(fragment.squad, fragment.activity3, requirements, view);

        final Button cancelButton = view.findViewById(com.smoqgames.belvelin23.R.id.cancel_button);
        Button okButton = view.findViewById(com.smoqgames.belvelin23.R.id.ok_button);

        // Without a passing squad, the cancel button is hidden and OK only closes the dialog.
        if (!startEnabled) {
            okButton.setText(com.smoqgames.belvelin23.R.string.ok);
            cancelButton.setVisibility(View.GONE);
            okButton.setOnClickListener(v -> dismissDialog(dialog, v));
        } else {
            okButton.setText(com.smoqgames.belvelin23.R.string.start);
            // Both listeners receive this builder and the dialog, so they can close it and reach
            // the fragment, the controller and the two entries.
            okButton.setOnClickListener(new StartClickListener(this, dialog));

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new CancelClickListener(this, dialog));
        }

        return view;
    }

    private static void dismissDialog(Dialog2 dialog, View v) {
        dialog.dismiss();
    }
}
