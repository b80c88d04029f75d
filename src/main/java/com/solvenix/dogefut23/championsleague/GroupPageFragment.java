/*
 * Shows one tournament group on a single page, with a four-row standings table and six match rows.
 * setDataSource must run first to supply the GroupDataSource and group index. setupView then
 * creates the flag loader, writes the group letter header and calls loadGroup. loadGroup fills the
 * standings rows and hands the group to bindMatches, which fills each match row through bindMatch
 * and fillMatchRow. Tapping a match row opens a dialog with that match's score, flags and goal
 * list.
 */
package com.solvenix.dogefut23.championsleague;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.nav.PressFeedback;
import text2.StringDecoder;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupPageFragment extends BaseFragment {

    /**
     * Row views for the standings, in table order; loadGroup fills them by position, so a group
     * can have at most four standings entries.
     */
    private static int[] groupViewIds = {R.id.team_1, R.id.team_2, R.id.team_3, R.id.team_4};
    /**
     * Six match row views; both halves of a twelve-match group reuse these same six rows.
     */
    private static int[] matchViewIds = {R.id.match_1, R.id.match_2, R.id.match_3, R.id.match_4,R.id.match_5,R.id.match_6};

    private ViewUtils flagLoader;
    private GroupDataSource dataSource;
    private int groupIndex;
    /**
     * Chooses which six matches are shown: false shows group matches 0–5, true shows matches 6–11.
     */
    private boolean secondRound = false;

    /**
     * Maps group match indices onto the six row views. When secondRound is true, match 8 goes to
     * row 2 (8 − 6).
     */
    private void bindMatches(Group group) {
        if (!secondRound) {
            for (int i = 0; i < 6; i++) {
                Match m = group.getMatch(i);
                bindMatch(m, i);
            }
        } else {
            for (int i = 6; i < 12; i++) {
                Match m = group.getMatch(i);
                bindMatch(m, i - 6);
            }
        }
    }

    /**
     * Looks up the row view for the slot and loads both teams' flags by team id through
     * flagLoader. It then passes the match's score, finished flag and names to fillMatchRow.
     */
    private void bindMatch(Match m, int matchIndex) {
        ViewGroup v = rootView.findViewById(matchViewIds[matchIndex]);
        Drawable f1 = flagLoader.loadNumberedDrawable(m.getHome().id);
        Drawable f2 = flagLoader.loadNumberedDrawable(m.getAway().id);
        fillMatchRow(m, v, m.isFinished(), m.getGroup(), f1, f2, m.getHomeGoals(), m.getAwayGoals(), m.getHome().name, m.getAway().name);
    }

    /**
     * Builds and shows a modal dialog for one match and returns it; onMatchClick ignores the
     * returned dialog. Flags here come from dataSource.getFlag, while the rows use flagLoader.
     */
    private Dialog showMatchInfo(Match match) {
        View contentView = inflater.inflate(R.layout.match_info, null);

        View flag1 = contentView.findViewById(R.id.flag1);
        View flag2 = contentView.findViewById(R.id.flag2);

        TextView scoreView = contentView.findViewById(R.id.score_view);

        // The score text is the home goals, a decoded separator, then the away goals.
        scoreView.setText(match.getHomeGoals() + StringDecoder.decode(new byte[]{}) + match.getAwayGoals());
        flag1.setBackground(dataSource.getFlag(match.getHome().id));
        flag2.setBackground(dataSource.getFlag(match.getAway().id));

        List<BracketSlot> goals = match.getGoals();
        // A match with no recorded goals gets an empty list, so the adapter always receives a
        // list.
        if (goals == null) {
            goals = new ArrayList<>();
        }
        MatchEventAdapter listAdapter = new MatchEventAdapter(goals, (MainActivity) activity, inflater);

        ListView goalList = (ListView) contentView.findViewById(R.id.match_goals);
        goalList.setAdapter(listAdapter);

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.show();

        return dialog;
    }

    /**
     * Scores appear only for finished matches; unfinished ones show the decoded placeholder in
     * both goal fields. The selected team's name is tinted, and the whole row becomes clickable.
     */
    private void fillMatchRow(Match match, ViewGroup v, boolean finished, int group, Drawable f1, Drawable f2, int homeGoals, int awayGoals, String teamName1, String teamName2) {
        v.findViewById(R.id.flag).setBackground(f1);
        v.findViewById(R.id.flag_2).setBackground(f2);
        ((TextView) v.findViewById(R.id.name)).setText(teamName1);
        ((TextView) v.findViewById(R.id.name_2)).setText(teamName2);
        ((TextView) v.findViewById(R.id.goals)).setText(finished ? String.valueOf(homeGoals) : StringDecoder.decode(new byte[]{}));
        ((TextView) v.findViewById(R.id.goals_2)).setText(finished ? String.valueOf(awayGoals) : StringDecoder.decode(new byte[]{}));

        // The home side is checked first, so only one name is tinted even if both ids matched.
        if (match.getHome().id == dataSource.getSelectedTeamId()) {
            ((TextView) v.findViewById(R.id.name)).setTextColor(ContextCompat.getColor(activity, R.color.WCColorPrimary));
        } else if (match.getAway().id == dataSource.getSelectedTeamId()) {
            ((TextView) v.findViewById(R.id.name_2)).setTextColor(ContextCompat.getColor(activity, R.color.WCColorPrimary));
        }

        // PressFeedback wraps the row view, and the click listener goes on the view it returns; a
        // tap opens the match dialog.
        PressFeedback.attachPressFeedback(v).setOnClickListener(v_ -> {
            onMatchClick(match, v_);
        });
    }

    /**
     * The goal-difference text is one of two decoded prefixes followed by gf − ga. The first
     * prefix is used only when gf > ga, so 5:2 gives the first prefix with 3. A 2:2 draw gives the
     * second prefix with 0, and 1:4 gives the second prefix with −3.
     */
    private void fillStandingRow(ViewGroup v, int teamId, Drawable flag, int place, String teamName, int gf, int ga, int pts) {
        ((TextView) v.findViewById(R.id.place)).setText(String.valueOf(place));
        ((TextView) v.findViewById(R.id.name)).setText(teamName);
        ((TextView) v.findViewById(R.id.gf)).setText(String.valueOf(gf));
        ((TextView) v.findViewById(R.id.ga)).setText(String.valueOf(ga));
        ((TextView) v.findViewById(R.id.gd)).setText((gf > ga
                ? StringDecoder.decode(new byte[]{-77, -25, -58, 1, 7, 122, -70, -91, -109, -75, 12, -24, 6, 99, -89, 77})
                : StringDecoder.decode(new byte[]{-54, 71, -112, 98, 74, 94, -82, -114, -71, 104, 39, -35, -81, 3, 6, 72})) + (gf - ga));
        ((TextView) v.findViewById(R.id.pts)).setText(String.valueOf(pts));
        v.findViewById(R.id.flag).setBackground(flag);
        if (teamId == dataSource.getSelectedTeamId()) {
            ((TextView) v.findViewById(R.id.name)).setTextColor(ContextCompat.getColor(activity, R.color.WCColorPrimary));
        }
    }

    private void onMatchClick(Match match, View view) {
        showMatchInfo(match);
    }

    /**
     * Fills the standings rows in the order getStandings returns them, then binds the matches of
     * the same group.
     */
    private void loadGroup(int group) {
        this.groupIndex = group;
        Group data = dataSource.getGroup(group);

        int i = 0;
        for (GroupEntry entry : data.getStandings()) {

            Drawable flag = flagLoader.loadNumberedDrawable(entry.team.id);
            // The post-increment takes row index i and leaves i one higher, so the first entry
            // goes into team_1 with place 1.
            ViewGroup v = rootView.findViewById(groupViewIds[i++]);
            fillStandingRow(v, entry.team.id, flag, i, entry.team.name, entry.goalsFor, entry.goalsAgainst, entry.points);
        }

        bindMatches(data);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.wc_groups_layout, container, false);
    }

    @Override
    protected void setupView() {
        // The flag loader must exist before loadGroup, which uses it for every row.
        flagLoader = new ViewUtils(activity);

        // The group index becomes a letter: index 0 gives 'A' and index 2 gives 'C'.
        char c = (char) ('A' + groupIndex);
        ((TextView) rootView.findViewById(R.id.upper_name)).setText(activity.getString(R.string.group) + StringDecoder.decode(new byte[]{}) + c);
        loadGroup(groupIndex);
    }

    /**
     * Must be called before setupView, because loadGroup reads both the data source and the index.
     */
    public void setDataSource(GroupDataSource dataSource, int position) {
        this.dataSource = dataSource;
        this.groupIndex = position;
    }

    /**
     * Supplies a group page with its data; in this code UclDataSourceImpl implements it.
     */
    public interface GroupDataSource {

        int getSelectedTeamId();

        Drawable getFlag(int teamId);

        Group getGroup(int group);

        int getGroupCount();
    }
}
