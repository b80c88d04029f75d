/*
 * Shows a knockout bracket for the data supplied by a BracketDataProvider. Through the root layout
 * listener set in setupView, updateBracket reads the UclController: when isEliminated is true it
 * fills the 16 round-one slots, moves each existing match winner into the next round's slot,
 * places semi-final winners and losers in the champion slots, collects scores for every round and
 * calls BracketLines.drawBracket with 4; otherwise it calls drawBracket with 0 and only writes
 * team codes into the round-one slots. Slot index i maps to match box i/2, with even i in the top
 * half and odd i in the bottom.
 */
package com.solvenix.dogefut23.championsleague;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.tournaments.LinesDrawerView;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import tournament.BracketLines;
import tournament.BracketScores;
import tournament.MatchScore;
import app.util.ViewUtils;

import java.util.ArrayList;

public class BracketFragment extends BaseFragment {
    private BracketDataProvider dataSource;
    private LinesDrawerView linesView;

    /**
     * Supplies the controller that is read again on each refresh, so the bracket reflects the
     * state at that moment.
     */
    public interface BracketDataProvider {
        UclController getData();
    }

    private void refreshBracket() {
        updateBracket();
    }

    public static Fragment newInstance(BracketDataProvider provider) {
        BracketFragment fragment = new BracketFragment();
        // The provider is set straight on the field; updateBracket reads it, so it must be
        // non-null before the first refresh.
        fragment.dataSource = provider;
        return fragment;
    }

    private void setBadge(RelativeLayout slot, Drawable logo) {
        ImageView flag = new ImageView(activity);
        // -1 by -1 is MATCH_PARENT in both directions, so the logo fills its slot; removeAllViews
        // first keeps repeated refreshes from stacking images.
        flag.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        flag.setImageDrawable(logo);
        slot.removeAllViews();
        slot.addView(flag);
    }

    private void updateBracket() {
        BracketScores scores = new BracketScores();
        UclController mgr = dataSource.getData();
        if (mgr.isEliminated()) {
            for (int i = 0; i < 16; i++) {
                boolean me = mgr.isCurrentTeamMatch(i);
                String tname = mgr.getTeamName(i);
                Drawable tflag = mgr.getFlagOfTeam(i);
                setTeamSlot(i, tflag, me, tname, BracketLines.roundOneMatchIds);
            }
            // The round-of-16 winner of match i lands in round-two slot i, so the winners of
            // matches 0 and 1 face each other in box roundTwoMatchIds[0]; a missing match leaves
            // its slot untouched and adds no score.
            scores.roundOf16 = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                Match m = mgr.getMatchById(i);
                if (m != null) {
                    scores.roundOf16.add(new MatchScore(m));
                    Team w = m.getWinner();
                    boolean me = mgr.isCurrentTeam(w.id);
                    setTeamSlot(i, mgr.getTeamFlag(w.id), me, w.name, BracketLines.roundTwoMatchIds);
                }
            }
            scores.quarterFinals = new ArrayList<>();
            // Same pattern one round on: quarter-final winners fill the semi-final boxes.
            for (int i = 0; i < 4; i++) {
                Match m = mgr.getMatchOrNull(i);
                if (m != null) {
                    scores.quarterFinals.add(new MatchScore(m));
                    Team w = m.getWinner();
                    boolean me = mgr.isCurrentTeam(w.id);
                    setTeamSlot(i, mgr.getTeamFlag(w.id), me, w.name, BracketLines.semiMatchIds);
                }
            }
            scores.semiFinals = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                Match m = mgr.getMatchIfActive(i);
                if (m != null) {
                    scores.semiFinals.add(new MatchScore(m));
                    Team w = m.getWinner();
                    boolean me = mgr.isCurrentTeam(w.id);
                    // Semi-final 0 sends its winner to champion slot 1 and its loser to slot 3;
                    // semi-final 1 uses slots 2 and 4.
                    setChampionTop(i, mgr.getTeamFlag(w.id), me, w.name);
                    Team l = m.getLoser();
                    boolean meL = mgr.isCurrentTeam(l.id);
                    setChampionBottom(i, mgr.getTeamFlag(l.id), meL, l.name);
                }
            }
            Match finalM = mgr.getLastMatch();
            if (finalM != null) {
                scores.finalMatch = new MatchScore(finalM);
            }
            Match third = mgr.getActiveMatch();
            if (third != null) {
                scores.thirdPlace = new MatchScore(third);
            }
            BracketLines.drawBracket(linesView, rootView, scores, 4, true);
        } else {
            // Empty scores with 0, then team codes only, with no badges or highlights.
            BracketLines.drawBracket(linesView, rootView, scores, 0, true);
            for (int i = 0; i < 16; i++) {
                setPlayerName(i, mgr.getTeamCode(i));
            }
        }
    }

    private void markWinner(int slot, boolean me, int[] matchIds, TextView nameView) {
        if (me) {
            View parent = rootView.findViewById(matchIds[slot / 2]);
            // Pressing the match box switches its drawable state to mark the box holding the
            // current team; nothing resets it when me is false.
            parent.setPressed(true);
            nameView.setTextColor(activity.getResources().getColor(R.color.PrimaryTextColor));
        }
    }

    private void setPlayerName(int slot, String name) {
        // Same slot mapping as setTeamSlot, but always against the round-one boxes.
        int matchId = BracketLines.roundOneMatchIds[slot / 2];
        int field = slot % 2 == 0 ? R.id.name1 : R.id.name2;
        ViewGroup parent = (ViewGroup) rootView.findViewById(matchId);
        TextView nameView = (TextView) parent.findViewById(field);
        nameView.setText(name);
    }

    private void setChampionTop(int matchNum, Drawable logo, boolean me, String name) {
        // matchNum 0 picks champion1, any other value champion2.
        RelativeLayout flagSlot = (RelativeLayout) rootView.findViewById(matchNum == 0 ? R.id.champion1badge : R.id.champion2badge);
        TextView nameView = (TextView) rootView.findViewById(matchNum == 0 ? R.id.champion1_name : R.id.champion2_name);
        nameView.setText(name);
        if (me) {
            nameView.setTextColor(ViewUtils.getColorCompat(activity.getResources(), R.color.WCColorPrimary));
        }
        setBadge(flagSlot, logo);
        ImageView vs = (ImageView) rootView.findViewById(R.id.vs_image);
        vs.setImageResource(R.drawable.vs_circle_mini);
    }

    private void setTeamSlot(int slot, Drawable logo, boolean me, String name, int[] matchIds) {
        // Example: slot 5 uses box matchIds[2] with badge2 and name2, and a name like "Madrid" is
        // cut to "Mad"; names of three characters or fewer are kept whole.
        int matchId = matchIds[slot / 2];
        int plateId;
        int nameId;
        if (slot % 2 == 0) {
            plateId = R.id.badge1;
            nameId = R.id.name1;
        } else {
            plateId = R.id.badge2;
            nameId = R.id.name2;
        }
        ViewGroup parent = (ViewGroup) rootView.findViewById(matchId);
        RelativeLayout flag = (RelativeLayout) parent.findViewById(plateId);
        TextView nameView = (TextView) parent.findViewById(nameId);
        setBadge(flag, logo);
        nameView.setText(name.substring(0, Math.min(name.length(), 3)));
        markWinner(slot, me, matchIds, nameView);
    }

    private void setChampionBottom(int matchNum, Drawable logo, boolean me, String name) {
        // matchNum 0 picks champion3, any other value champion4, and this side uses the second vs
        // image.
        RelativeLayout flagSlot = (RelativeLayout) rootView.findViewById(matchNum == 0 ? R.id.champion3badge : R.id.champion4badge);
        TextView nameView = (TextView) rootView.findViewById(matchNum == 0 ? R.id.champion3_name : R.id.champion4_name);
        nameView.setText(name);
        if (me) {
            nameView.setTextColor(ViewUtils.getColorCompat(activity.getResources(), R.color.WCColorPrimary));
        }
        setBadge(flagSlot, logo);
        ImageView vs = (ImageView) rootView.findViewById(R.id.vs_image2);
        vs.setImageResource(R.drawable.vs_circle_mini);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.wc_tournament_layout_new, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setupView() {
        linesView = (LinesDrawerView) rootView.findViewById(R.id.links_view);
        // updateBracket is not called directly here but through refreshBracket on the root layout
        // listener; linesView must be found first because the draw uses it.
        addRootLayoutListener(this::refreshBracket);
    }
}
