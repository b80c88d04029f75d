/*
 * Shows a running match: a header with both teams' names, kits, ratings, link chemistry and stars,
 * plus the score, the minute and a list of match events. All of it is read from the
 * MatchDataSource handed in by newInstance. setupView binds the views once, and then
 * refreshMatchInfo, onMatchEvent, setScore, updateMinute and refreshGoals update them as the match
 * goes on. The view fields and goalsAdapter stay null until setupView runs, which is why some of
 * the updaters check for null first.
 */
package com.solvenix.dogefut23.match;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.smoqgames.belvelin23.R;

import java.util.List;

import app.activity.BaseFragment;
import glyph.SquadFieldView;
import goals.GoalsAdapter;
import match.simulation.EventResult;
import match.simulation.MatchEvent;
import text2.StringDecoder;
import tournament.MatchScore;
import app.belvelin.ui.FormationsFragment;
import app.belvelin.ui.SpacingDecoration;

public class MatchFragment extends BaseFragment {
    private TextView minuteText;
    private TextView scoreText;
    private ImageView myAvatar;
    private ImageView opponentAvatar;
    private RecyclerView goalsView;
    private TextView myOverallText;
    private TextView opponentOverallText;
    private TextView myChemText;
    private TextView opponentChemText;
    private ProgressBar myChemProgress;
    private ProgressBar opponentChemProgress;
    private ViewGroup myStarsContainer;
    private ViewGroup opponentStarsContainer;
    private TextView matchNameText;
    private TextView myNameText;
    private TextView opponentNameText;
    /**
     * Created afresh by every refreshMatchInfo call and null until the first one.
     */
    private GoalsAdapter goalsAdapter;

    private MatchTeams teams;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Set only through newInstance. The public no-argument constructor leaves it null, and
     * setupView dereferences it at once.
     */
    private MatchDataSource matchData;
    /**
     * starIds are visited in order with a counter bumped before use, so the five stars get
     * positions 1 to 5. Each star is drawn by SquadFieldView.setStarImage against the team
     * chemistry.
     */
    private void setStars(ViewGroup starsContainer, int teamChemistry, int[] starIds) {
        int index = 0;
        for (int starId : starIds) {
            ImageView imageView = (ImageView) starsContainer.findViewById(starId);

            SquadFieldView.setStarImage(imageView, ++index, teamChemistry);
        }
    }

    public static MatchFragment newInstance(MatchDataSource matchData) {
        MatchFragment matchFragment = new MatchFragment();
        matchFragment.matchData = matchData;

        return matchFragment;
    }

    /**
     * Rebuilds the events adapter over the list from getEvents, then rewrites the score and the
     * minute. It needs goalsView, so it can run only after setupView has found it.
     */
    public void refreshMatchInfo() {
        goalsAdapter = new GoalsAdapter(matchData.getEvents(), activity);
        goalsView.setAdapter(goalsAdapter);
        MatchScore score = matchData.getScore();
        // Home goals, then text from StringDecoder, then away goals.
        scoreText.setText(score.homeGoals + StringDecoder.decode(new byte[]{}) + score.awayGoals);

        // Below 121 the minute number is shown followed by decoded text, and from 121 up only the
        // decoded text is shown. Example: minute 45 shows 45 followed by that text.
        minuteText.setText(matchData.getMinute() < 121 ? matchData.getMinute() + StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
    }

    /**
     * Can arrive before setupView, so the adapter is null-checked. A full notifyDataSetChanged
     * picks up whatever the event list holds now. The crowd sound plays only for goals, and only
     * when canShowDialogNow allows it.
     */
    public void onMatchEvent(int minute, MatchEvent matchEvent, MatchController.EventResultCallback eventResultCallback) {
        RecyclerView.Adapter _goalsAdapter = goalsAdapter;
        if (_goalsAdapter != null) {
            _goalsAdapter.notifyDataSetChanged();
        }
        if (canShowDialogNow()) {
            if (matchEvent.type == MatchEventType.GOAL) {
                showProgress(R.raw.goal_crowd);
            }
        }
    }



    /**
     * What the fragment reads: the match name, the current minute, the score, both teams and the
     * event list the adapter shows.
     */
    public interface MatchDataSource {
        String getMatchName();

        int getMinute();

        MatchScore getScore();

        MatchTeams getTeams();

        List<EventResult> getEvents();
    }

    public MatchFragment() {
    }

    @Override
    public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup parent) {
        return (ViewGroup) layoutInflater.inflate(R.layout.match_events_layout, parent, false);
    }

    @Override
    public void setupView() {

        // Logs the match name to Crashlytics so crash reports carry it.
        FirebaseCrashlytics.getInstance().log(matchData.getMatchName());

        teams = matchData.getTeams();

        goalsView = (RecyclerView) rootView.findViewById(R.id.goals_view);

        ViewGroup matchHeader = (ViewGroup) rootView.findViewById(R.id.match_smi_top);
        // Hides the two top-player views in the match header.
        matchHeader.findViewById(R.id.top_plater_team1).setVisibility(View.INVISIBLE);
        matchHeader.findViewById(R.id.top_plater_team2).setVisibility(View.INVISIBLE);

        myAvatar = (ImageView) matchHeader.findViewById(R.id.my_avatar);
        opponentAvatar = (ImageView) matchHeader.findViewById(R.id.second_avatar);

        View myChemAndRating = matchHeader.findViewById(R.id.myChemAndRating);
        View opponentChemAndRating = matchHeader.findViewById(R.id.opponentChemAndRating);
        // Both panels use the same child ids, so each lookup starts from its own panel rather than
        // from rootView.
        myOverallText = (TextView) myChemAndRating.findViewById(R.id.overall_rating);
        opponentOverallText = (TextView) opponentChemAndRating.findViewById(R.id.overall_rating);
        myChemText = (TextView) myChemAndRating.findViewById(R.id.chem_rating);
        opponentChemText = (TextView) opponentChemAndRating.findViewById(R.id.chem_rating);
        myChemProgress = (ProgressBar) myChemAndRating.findViewById(R.id.progress_bar);
        opponentChemProgress = (ProgressBar) opponentChemAndRating.findViewById(R.id.progress_bar);

        myStarsContainer = myChemAndRating.findViewById(R.id.stars_container);
        opponentStarsContainer = opponentChemAndRating.findViewById(R.id.stars_container);

        matchNameText = rootView.findViewById(R.id.match_smi_top).findViewById(R.id.match_name);

        opponentNameText = matchHeader.findViewById(R.id.second_name);
        myNameText = matchHeader.findViewById(R.id.my_name);
        minuteText = (TextView) matchHeader.findViewById(R.id.minute_view);
        scoreText = (TextView) rootView.findViewById(R.id.score_view);
        int[] starsId = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

        PackEntry team1 = this.matchData.getTeams().homeLineup;
        // getChemistry feeds the overall text and the stars, while sumLinkChemistry feeds the chem
        // text and the progress bar.
        int myChemestry = team1.source.getChemistry();
        int myLinkChem = team1.source.sumLinkChemistry();
        myOverallText.setText(String.valueOf(myChemestry));
        myChemText.setText(String.valueOf(myLinkChem));
        myChemProgress.setProgress(myLinkChem);
        setStars(myStarsContainer, myChemestry, starsId);

        PackEntry team2 = this.matchData.getTeams().awayLineup;
        int opponentChemestry = team2.source.getChemistry();
        int opponentLinkChem = team2.source.sumLinkChemistry();

        opponentOverallText.setText(String.valueOf(opponentChemestry));
        opponentChemText.setText(String.valueOf(opponentLinkChem));
        opponentChemProgress.setProgress(opponentLinkChem);
        setStars(opponentStarsContainer, opponentChemestry, starsId);

        matchNameText.setText(this.matchData.getMatchName());

        opponentNameText.setText(this.teams.awayLineup.name);

        myNameText.setText(this.teams.homeLineup.name);

        goalsView = (RecyclerView) rootView.findViewById(R.id.goals_view);

        // Tells RecyclerView that adapter changes do not alter the list view's own size.
        goalsView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity);
        goalsView.setLayoutManager(layoutManager);

        setupGoalsDecoration();
        MatchSimulationFragment.setKitImage(activity, team1, myAvatar);
        MatchSimulationFragment.setKitImage(activity, team2, opponentAvatar);

        // Runs last, after the layout manager and decoration exist, so the first adapter lands in
        // a ready list.
        refreshMatchInfo();
    }

    /**
     * Item spacing comes from FormationsFragment.computeItemWidth. The method is protected so a
     * subclass can change it.
     */
    protected void setupGoalsDecoration() {
        SpacingDecoration itemDecoration = new SpacingDecoration(FormationsFragment.computeItemWidth(activity));
        this.goalsView.addItemDecoration(itemDecoration);
    }

    /**
     * No null check here: goalsAdapter exists only after refreshMatchInfo, so call this only after
     * setupView.
     */
    public void refreshGoals() {
        goalsAdapter.notifyDataSetChanged();
    }

    public void onIntroFinished(Runnable callback) {
    }

    public void setScore(MatchScore matchScore) {
        if (scoreText != null) {
            // Once either side has more than 0 penalties, the penalty tally replaces the goals.
            // Example: goals 1 and 1 with penalties 4 and 3 shows 4, then decoded text, then 3.
            scoreText.setText((matchScore.homePenalties > 0 || matchScore.awayPenalties > 0)
                    ? matchScore.homePenalties + StringDecoder.decode(new byte[]{}) + matchScore.awayPenalties
                    : matchScore.homeGoals + StringDecoder.decode(new byte[]{}) + matchScore.awayGoals);
        }
    }

    public void updateMinute(int minute) {
        if (this.minuteText != null) {
            this.minuteText.setText(minute < 121 ? minute + StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        }

        // At exactly 121 the score text is replaced by decoded text as well.
        if (minute == 121) {
            this.scoreText.setText(StringDecoder.decode(new byte[]{}));
        }

    }

}
