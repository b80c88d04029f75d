/*
 * Runs the on-screen presentation of one simulated match: a header with both lineups' ratings,
 * kits and names, an animated pitch, an event board for each match event, a goal overlay, a
 * penalty shoot-out strip and a final-result board. All match data comes from a MatchDataProvider
 * passed to newInstance, and the controller drives the screen by calling showEvent, updateMinute,
 * setScore, updatePenaltyScore and showFinalScore. Each event is resolved through a chain of
 * animator-end listeners, and the controller's EventResultCallback fires only at the end of that
 * chain. The skipAnimations flag is shared by all of these paths and shrinks every delay to zero.
 */
package com.solvenix.dogefut23.match;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.solvenix.dogefut23.simulation.engine.MatchGoalType;
import com.solvenix.dogefut23.championsleague.TeamSelectFragment;
import com.smoqgames.belvelin23.R;

import app.cards.Player;
import app.draft.Lineup;
import match.simulation.EventResult;
import match.simulation.MatchEvent;
import glyph.Outline;
import glyph.OutlineRegistry;
import glyph.Point;
import glyph.SquadFieldView;
import app.nav.AnimatorEndListener;
import app.penalty.PenaltyController;
import app.penalty.ShootoutState;
import app.penalty2.ConstantCurve;
import app.penalty2.Curve;
import app.penalty2.CurveProgression;
import app.penalty2.PitchSimulation;
import app.penalty2.ScenarioRegistry;
import text2.StringDecoder;
import tournament.MatchScore;
import app.activity.BaseFragment;
import app.activity.CardViews;
import app.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PitchFragment extends BaseFragment {
    /**
     * Holds the hosting activity cast to MainActivity, so that getUclState can be called to pick
     * the final-round ball images.
     */
    private MainActivity activity2;
    /**
     * Set only by newInstance and read by every setup and event method, so the fragment must be
     * created through newInstance before setupView runs.
     */
    private MatchDataProvider dataProvider;
    private ViewGroup team1TopPlayer;
    private ViewGroup team2TopPlayer;

    private ImageView myAvatar;
    private ImageView secondAvatar;

    private TextView myChem;
    private TextView opponentChem;
    private TextView myOverall;
    private TextView opponentOverall;

    private ProgressBar myProgressBar;
    private ProgressBar opponentProgressBar;
    private ViewGroup myStars;
    private ViewGroup opponentStars;
    private TextView matchName;
    private TextView secondName;
    private TextView myName;

    private TextView minuteView;
    private TextView scoreView;
    private TextView eventScoreView;
    private MatchTeams teamData;
    private ViewUtils shirtLoader;
    private ViewGroup pitchView;
    /**
     * Holds the last goal simulation started with play(), so that skipAnimations() can finish it
     * at once.
     */
    private PitchSimulation pendingSimulation;

    /**
     * Kit colours applied to the two top-player shirt circles in setupView; team 1 is the home
     * side and team 2 the away side.
     */
    int team1ShirtColor = Color.BLUE;
    int team2ShirtColor = Color.RED;
    int team1OutlineColor = Color.WHITE;
    int team2OutlineColor = Color.YELLOW;
    int team1NumberColor = Color.WHITE;
    int team2NumberColor = Color.BLACK;

    /**
     * Resource ids of the shoot-out markers: row 0 is home and row 1 is away, and each row holds
     * five columns that are reached by 1-based attempt numbers through getPenaltyView.
     */
    private int[][] penaltyViewIds = new int[][]{
            {
                    R.id.penalty_1,
                    R.id.penalty_2,
                    R.id.penalty_3,
                    R.id.penalty_4,
                    R.id.penalty_5
            }, {
            R.id.penalty2_1,
            R.id.penalty2_2,
            R.id.penalty2_3,
            R.id.penalty2_4,
            R.id.penalty2_5
    }
    };

    /**
     * Builds the fragment and stores the provider; this is the only place where dataProvider is
     * assigned.
     */
    public static PitchFragment newInstance(MatchDataProvider dataProvider) {
        PitchFragment fragment = new PitchFragment();
        fragment.dataProvider = dataProvider;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        // Keeps a MainActivity reference for the later getUclState calls; the cast assumes the
        // fragment is hosted by MainActivity.
        activity2 = (MainActivity) getActivity();
        ViewGroup main = (ViewGroup) inflater.inflate(R.layout.fragment_pitch, container, false);
        return main;
    }

    @Override
    public void onStop() {
        // Releases the provider each time the fragment stops, before the base class handles
        // onStop.
        dataProvider.release();
        super.onStop();
    }

    @Override
    protected void setupView() {
        // Caches the team data so that showEventBoard can read the lineups' names and counts
        // later.
        teamData = dataProvider.getTeamData();

        ImageView ballView = (ImageView) rootView.findViewById(R.id.stadium).findViewById(R.id.ball);
        // Swaps the stadium ball image only in knockout play, and uses the final-round image when
        // the UCL state reports the final.
        if (dataProvider.getSquadSource().isKnockout()) {
            ballView.setImageResource(
                    activity2.getUclState().isFinalRound() ? R.drawable.ball_wc_final : R.drawable.ball_wc
            );
        }

        ViewGroup matchSMITop = (ViewGroup) rootView.findViewById(R.id.match_smi_top);
        ViewGroup matchSMITopContainer = (ViewGroup) rootView.findViewById(R.id.match_smi_top_container);

        eventScoreView = (TextView) rootView.findViewById(R.id.event_score_view);

        // Tints the two top-player markers with the fixed kit colours held in the fields above.
        team1TopPlayer = (ViewGroup) matchSMITop.findViewById(R.id.top_plater_team1);
        ((ImageView) team1TopPlayer.findViewById(R.id.shirt_circle)).setColorFilter(team1ShirtColor);
        ((ImageView) team1TopPlayer.findViewById(R.id.shirt_circle_outline)).setColorFilter(team1OutlineColor);
        ((TextView) team1TopPlayer.findViewById(R.id.number)).setTextColor(team1NumberColor);
        team2TopPlayer = (ViewGroup) matchSMITop.findViewById(R.id.top_plater_team2);
        ((ImageView) team2TopPlayer.findViewById(R.id.shirt_circle)).setColorFilter(team2ShirtColor);
        ((ImageView) team2TopPlayer.findViewById(R.id.shirt_circle_outline)).setColorFilter(team2OutlineColor);
        ((TextView) team2TopPlayer.findViewById(R.id.number)).setTextColor(team2NumberColor);

        myAvatar = (ImageView) matchSMITop.findViewById(R.id.my_avatar);
        secondAvatar = (ImageView) matchSMITop.findViewById(R.id.second_avatar);

        View chemRatingView1 = matchSMITop.findViewById(R.id.myChemAndRating);
        View chemRatingView2 = matchSMITop.findViewById(R.id.opponentChemAndRating);

        myOverall = (TextView) chemRatingView1.findViewById(R.id.overall_rating);
        opponentOverall = (TextView) chemRatingView2.findViewById(R.id.overall_rating);
        myChem = (TextView) chemRatingView1.findViewById(R.id.chem_rating);
        opponentChem = (TextView) chemRatingView2.findViewById(R.id.chem_rating);
        myProgressBar = (ProgressBar) chemRatingView1.findViewById(R.id.progress_bar);
        opponentProgressBar = (ProgressBar) chemRatingView2.findViewById(R.id.progress_bar);
        myStars = (ViewGroup) chemRatingView1.findViewById(R.id.stars_container);
        opponentStars = (ViewGroup) chemRatingView2.findViewById(R.id.stars_container);

        matchName = (TextView) matchSMITop.findViewById(R.id.match_name);
        secondName = (TextView) matchSMITop.findViewById(R.id.second_name);
        myName = (TextView) matchSMITop.findViewById(R.id.my_name);

        minuteView = (TextView) matchSMITop.findViewById(R.id.minute_view);
        scoreView = (TextView) rootView.findViewById(R.id.score_view);
        rootView.findViewById(R.id.match_smi_top).findViewById(R.id.match_score_view).setVisibility(View.VISIBLE);

        final int[] starViewIds = new int[]{
                R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5
        };

        // For each side, the header shows the value from getChemistry as the overall and star
        // rating, and the value from sumLinkChemistry as the chemistry text and progress bar.
        PackEntry homeEntry = dataProvider.getTeamData().homeLineup;

        int homeOverall = homeEntry.source.getChemistry();
        int homeChem = homeEntry.source.sumLinkChemistry();
        myOverall.setText(String.valueOf(homeOverall));
        myChem.setText(String.valueOf(homeChem));
        myProgressBar.setProgress(homeChem);
        setStarRating(myStars, homeOverall, starViewIds);

        PackEntry awayEntry = dataProvider.getTeamData().awayLineup;

        int awayOverall = awayEntry.source.getChemistry();
        int awayChem = awayEntry.source.sumLinkChemistry();
        opponentOverall.setText(String.valueOf(awayOverall));
        opponentChem.setText(String.valueOf(awayChem));
        opponentProgressBar.setProgress(awayChem);
        setStarRating(opponentStars, awayOverall, starViewIds);

        shirtLoader = new ViewUtils(activity);

        MatchSimulationFragment.setKitImage(activity, homeEntry, myAvatar);
        MatchSimulationFragment.setKitImage(activity, awayEntry, secondAvatar);

        matchName.setText(dataProvider.getMatchName());
        secondName.setText(teamData.awayLineup.name);
        myName.setText(teamData.homeLineup.name);

        PitchRenderer tifoData = dataProvider.getTifoData();

        ViewGroup stadiumContainer = (ViewGroup) rootView.findViewById(R.id.stadium);
        pitchView = (ViewGroup) rootView.findViewById(R.id.pitch);

        // Builds the opening simulation with shot=false, so the home side is drawn in the lower
        // half of the pitch; its preparation is deferred to the root layout callback.
        PitchSimulation vhsSimulation = buildSimulation(false);
        addRootLayoutListener(
                () -> {
                    runTifoAnimation(vhsSimulation, tifoData, stadiumContainer, matchSMITopContainer);
                }
        );
    }

    /**
     * Prepares the opening pitch simulation, colours the pitch and tifo image, and then plays a
     * zoom of the stadium container from 1 to 1.4 on two properties at once, starting after 500 ms
     * and lasting 1000 ms. When the zoom ends, the header container fades in over 1000 ms and the
     * provider is told through onTifoEnd that the intro has finished.
     */
    private void runTifoAnimation(PitchSimulation simulation, PitchRenderer tifoData,
                                  ViewGroup stadiumContainer, ViewGroup matchSMITopContainer) {
        simulation.prepare();

        tifoData.applyColors(
                activity,
                pitchView,
                (ImageView) stadiumContainer.findViewById(R.id.tifo_image));

        Animator sx = ObjectAnimator.ofFloat(stadiumContainer, StringDecoder.decode(new byte[]{}), 1, 1.4f).setDuration(1000);
        Animator sy = ObjectAnimator.ofFloat(stadiumContainer, StringDecoder.decode(new byte[]{}), 1, 1.4f).setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(500);
        animatorSet.playTogether(sx, sy);
        animatorSet.start();
        // The listener is added just after start(); both calls run on the UI thread, so the end
        // callback is still delivered.
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Animator fadeInAnimator = ObjectAnimator.ofFloat(matchSMITopContainer, StringDecoder.decode(new byte[]{}), 0, 1).setDuration(1000);
                fadeInAnimator.start();

                dataProvider.onTifoEnd();
            }
        });
    }

    /**
     * Shows one shoot-out marker: attempts picks the column and the selected state marks success,
     * while startAttempts is the real kick number printed on it. After the strip scrolls, a column
     * can show a kick number higher than 5.
     */
    private void setPenaltyMarker(int player, boolean success, int attempts, int startAttempts) {
        TextView tv = getPenaltyView(player, attempts);
        tv.setSelected(success);
        tv.setVisibility(View.VISIBLE);
        tv.setText(String.valueOf(startAttempts));
    }

    private TextView getPenaltyView(int player, int attempts) {
        // Converts the 1-based attempt into an array index, so attempts must be between 1 and 5
        // and player must be 0 or 1.
        return (TextView) rootView.findViewById(penaltyViewIds[player][attempts - 1]);
    }

    /**
     * Builds a static pitch scene in which every player stands at a ConstantCurve point taken from
     * the lineup's formation outline. When shot is true, both teams use mirrored halves, and the
     * eligibility query is given 45 instead of 0.
     */
    private PitchSimulation buildSimulation(boolean shot) {
        List<Integer> homeRealPositions = Arrays.asList(11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        List<Integer> awayRealPositions = Arrays.asList(11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);

        PackEntry homeEntry = dataProvider.getTeamData().homeLineup;
        PackEntry awayEntry = dataProvider.getTeamData().awayLineup;

        List<Curve> homePlayersPositions = buildPlayerPositions(homeEntry, shot, true);
        List<Curve> awayPlayersPositions = buildPlayerPositions(awayEntry, shot, false);

        boolean eliminatedAddition;
        if (shot) {
            eliminatedAddition = true;
        } else {
            eliminatedAddition = false;
        }

        // The same offset is passed for both teams and depends only on shot.
        int eliminatedHome = eliminatedAddition ? 45 : 0;
        int eliminatedAway = eliminatedAddition ? 45 : 0;

        List<Integer> homePlayers = dataProvider.getSquadSource().getEligiblePlayers(true, null, eliminatedHome);
        List<Integer> awayPlayers = dataProvider.getSquadSource().getEligiblePlayers(false, null, eliminatedAway);

        // Maps the squad source's eligible player list onto slots in each lineup; those slot
        // numbers then feed both the displayed squad numbers and the PitchSimulation.
        List<Integer> localHomePlayers = homeEntry.source.findMatchingSlots(homePlayers);
        List<Integer> localAwayPlayers = awayEntry.source.findMatchingSlots(awayPlayers);

        List<Integer> homeSquadNumbers = mapPlayerNumbers(localHomePlayers);
        List<Integer> awaySquadNumbers = mapPlayerNumbers(localAwayPlayers);

        // A single progression with a constant ball curve fixed at (0.5, 0.5), the fixed 11..1
        // position lists for both sides, and -1 for the last two arguments.
        CurveProgression defaultCurve = new CurveProgression(
                1,
                new ConstantCurve(0.5f, 0.5f),
                homePlayersPositions,
                awayPlayersPositions,
                homeRealPositions,
                awayRealPositions,
                homeSquadNumbers,
                awaySquadNumbers,
                -1,
                -1
        );

        PitchSimulation vhsSimulation = new PitchSimulation(activity, rootView,
                defaultCurve,
                true,
                false, false,
                -1, -1,
                localHomePlayers,
                localAwayPlayers,
                null
        );
        return vhsSimulation;
    }

    /**
     * Converts formation outline points, given in 0..100 coordinates, into pitch fractions; x is
     * only divided by 100, and y is squeezed into one half of the pitch. The parameter is named
     * homeEntry, but the method is called for either team, and homeTeam selects the side.
     */
    private List<Curve> buildPlayerPositions(PackEntry homeEntry, boolean shot, boolean homeTeam) {
        Lineup homeLineup = homeEntry.source;
        // The outline is looked up by the squad info name, so a name that OutlineRegistry does not
        // recognise leaves the shape of the formation to that registry.
        Outline outline = OutlineRegistry.findOutline(homeLineup.getSquadInfo().name);
        List<Curve> positions = new ArrayList<>();
        for (Point point : outline.getPoints()) {
            float x = (float) point.xCoord / 100f;
            float y;
            // The condition is true exactly when shot differs from homeTeam. In that case y falls
            // in 0.5..1, and otherwise in 0..0.5 mirrored. For example, yCoord 20 gives 0.5 +
            // 0.2/2 = 0.6 in the lower half and (1 - 0.2)/2 = 0.4 in the upper half, so passing
            // shot=true swaps which team sits in which half.
            if ((shot && !homeTeam) || (!shot && homeTeam)) {
                y = 0.5f + ((float) point.yCoord / 100f) / 2;
            } else {
                y = (1 - (float) point.yCoord / 100f) / 2;
            }
            positions.add(new ConstantCurve(x, y));
        }
        return positions;
    }

    // Number 1 is replaced by the first number from 2 to 11 that is not in the list.
    private List<Integer> mapPlayerNumbers(List<Integer> realNumbers) {
        // Every entry equal to 1 gets the same replacement, and all other values are copied
        // unchanged. For example, [1, 2, 3, 5] yields candidates [4, 6, 7, ...], so the result is
        // [4, 2, 3, 5].
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < realNumbers.size(); i++) {
            int number = realNumbers.get(i);
            if (number == 1) {
                List<Integer> numbers = new ArrayList<>();
                // n runs from 1 to 10, so the values checked are n + 1, that is 2 to 11. If all of
                // 2 to 11 are present, the candidate list is empty and get(0) throws
                // IndexOutOfBoundsException.
                for (int n = 1; n < 11; n++) {
                    if (!realNumbers.contains(n + 1)) {
                        numbers.add(n + 1);
                    }
                }
                result.add(numbers.get(0));
            } else {
                result.add(number);
            }
        }
        return result;
    }

    /**
     * Fills the shared event board with the half that belongs to the acting team, plays a fade in
     * and fade out, and attaches the follow-up for each event kind. Interactive situations hand
     * control to a PenaltyController instead of the board animation. Goals and missed goals run a
     * seeded pitch replay. Own goals resolve as true, and any other event resolves as false. The
     * callback passed in is the wrapper created by showEvent, so every path ends in showGoalEvent.
     */
    private void showEventBoard(final MatchEvent event, MatchController.EventResultCallback callback) {
        boolean halftimeResult = event.type == MatchEventType.HALFTIME;
        EventResult eventResult = new EventResult(event, getMinute(), halftimeResult);

        ViewGroup boardContainer = (ViewGroup) rootView.findViewById(R.id.match_event_board_container);
        ViewGroup board = (ViewGroup) boardContainer.findViewById(R.id.match_event_board);
        TextView eventName = (TextView) board.findViewById(R.id.event_name);

        TextView playerName;
        // The board has a home copy and an opponent copy of each widget; event.home picks the set
        // that is filled, and the other set is hidden just below.
        if (event.home) {
            playerName = (TextView) board.findViewById(R.id.player_name);
        } else {
            playerName = (TextView) board.findViewById(R.id.player_name_opponent);
        }

        ImageView badge;
        if (event.home) {
            badge = (ImageView) board.findViewById(R.id.player_badge);
        } else {
            badge = (ImageView) board.findViewById(R.id.player_badge_opponent);
        }
        ViewGroup cardContainer;
        if (event.home) {
            cardContainer = (ViewGroup) board.findViewById(R.id.card_view);
        } else {
            cardContainer = (ViewGroup) board.findViewById(R.id.card_view_opponent);
        }
        ImageView eventImage;
        if (event.home) {
            eventImage = (ImageView) board.findViewById(R.id.event_image);
        } else {
            eventImage = (ImageView) board.findViewById(R.id.event_image_opponent);
        }

        if (event.home) {
            board.findViewById(R.id.card_view).setVisibility(View.VISIBLE);
            board.findViewById(R.id.event_image).setVisibility(View.VISIBLE);
            board.findViewById(R.id.card_view_opponent).setVisibility(View.INVISIBLE);
            board.findViewById(R.id.event_image_opponent).setVisibility(View.INVISIBLE);

            board.findViewById(R.id.player_name).setVisibility(View.VISIBLE);
            board.findViewById(R.id.player_badge).setVisibility(View.VISIBLE);
            board.findViewById(R.id.player_name_opponent).setVisibility(View.INVISIBLE);
            board.findViewById(R.id.player_badge_opponent).setVisibility(View.INVISIBLE);
        } else {
            board.findViewById(R.id.card_view).setVisibility(View.INVISIBLE);
            board.findViewById(R.id.event_image).setVisibility(View.INVISIBLE);
            board.findViewById(R.id.card_view_opponent).setVisibility(View.VISIBLE);
            board.findViewById(R.id.event_image_opponent).setVisibility(View.VISIBLE);

            board.findViewById(R.id.player_name).setVisibility(View.INVISIBLE);
            board.findViewById(R.id.player_badge).setVisibility(View.INVISIBLE);
            board.findViewById(R.id.player_name_opponent).setVisibility(View.VISIBLE);
            board.findViewById(R.id.player_badge_opponent).setVisibility(View.VISIBLE);
        }

        if (event.type == MatchEventType.HALFTIME) {
            // At minute 90 the halftime-type event is labelled with the extra-time string; at
            // every other minute it uses the event type's own text.
            eventName.setText(getMinute() == 90 ? activity.getString(R.string.extra_time) :
                    activity.getString(eventResult.getEvent().type.getTextResId()));
            eventImage.setImageResource(0);
        } else if (event.type == MatchEventType.YELLOW_CARD) {
            // A yellow-card event whose penalty flag is set is shown as a second yellow, with the
            // red-yellow icon and the red-card text.
            int cardResId = eventResult.getEvent().type == MatchEventType.YELLOW_CARD && eventResult.getEvent().penalty ?
                    R.drawable.redyellow :
                    eventResult.getEvent().type.getResId();
            int cardTextResId = eventResult.getEvent().type == MatchEventType.YELLOW_CARD && eventResult.getEvent().penalty ?
                    R.string.red_card :
                    R.string.yellow_card;
            eventImage.setImageResource(cardResId);
            eventName.setText(cardTextResId);
        } else if (event.type == MatchEventType.GOAL || event.type == MatchEventType.FAILED_GOAL) {
            eventName.setText(activity.getString(eventResult.getEvent().goalType.getTextResId()));
            // Own goals get a dedicated icon, while every other goal type uses its own resource.
            int goalResId = event.goalType == MatchGoalType.OWN_GOAL ? R.drawable.goal_icon_situation_own_goal : event.goalType.getResId();
            eventImage.setImageResource(goalResId);
        } else {
            eventName.setText(activity.getString(eventResult.getEvent().type.getTextResId()));
            eventImage.setImageResource(event.type.getResId());
        }

        // Player details are shown for every event except halftime; halftime shows the current
        // score on the board instead.
        if (event.type != MatchEventType.HALFTIME) {
            cardContainer.setVisibility(View.VISIBLE);
            badge.setVisibility(View.VISIBLE);
            playerName.setVisibility(View.VISIBLE);
            CardViews.bindCard(activity, event.player, cardContainer, false);
            badge.setImageDrawable(shirtLoader.getDrawableForCard((event.home ? teamData.homeLineup : teamData.awayLineup).count));
            playerName.setText((event.home ? teamData.homeLineup : teamData.awayLineup).name);

            eventScoreView.setVisibility(View.INVISIBLE);
        } else {
            cardContainer.setVisibility(View.INVISIBLE);
            badge.setVisibility(View.INVISIBLE);
            playerName.setVisibility(View.INVISIBLE);
            eventScoreView.setVisibility(View.VISIBLE);

            MatchScore matchScore = dataProvider.getScore();

            eventScoreView.setText(matchScore.homeGoals + StringDecoder.decode(new byte[]{}) + matchScore.awayGoals);
        }

        // The board fades in over 500 ms, stays for 1500 ms and fades out over 500 ms, which is
        // 2.5 s in total. When skipAnimations is set, every one of these values drops to 0.
        Animator fadeInAnimator = ObjectAnimator.ofFloat(boardContainer, StringDecoder.decode(new byte[]{}), 0, 1).setDuration(skipAnimations ? 0 : 500);

        Animator fadeOutAnimator = ObjectAnimator.ofFloat(boardContainer, StringDecoder.decode(new byte[]{}), 1, 0).setDuration(skipAnimations ? 0 : 500);
        fadeOutAnimator.setStartDelay(skipAnimations ? 0 : 1500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeInAnimator, fadeOutAnimator);

        // Interactive situations never start this set, so the board stays hidden and none of its
        // end listeners fire for them.
        if (event.type != MatchEventType.INTERACTIVE_SITUATION) {
            animatorSet.start();
        }

        // At halftime, once the board has faded in, a new scene with shot=true is built and
        // prepared, which swaps the two teams' halves of the pitch.
        if (event.type == MatchEventType.HALFTIME) {
            fadeInAnimator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    PitchSimulation simulation = buildSimulation(true);
                    simulation.prepare();
                }
            });
        }

        if (event.type == MatchEventType.INTERACTIVE_SITUATION) {
            ViewGroup chanceLayout = (ViewGroup) rootView.findViewById(R.id.chance_layout);
            chanceLayout.findViewById(R.id.progress_bar).setVisibility(View.INVISIBLE);
            // Outside the final round, the chance layout keeps the ball image it already has; only
            // the final round swaps in the final ball.
            if (activity2.getUclState().isFinalRound()) {
                ((ImageView) chanceLayout.findViewById(R.id.ball)).setImageResource(R.drawable.ball_wc_final);
            }
            chanceLayout.setVisibility(View.VISIBLE);
            ViewGroup attributeContainer = (ViewGroup) chanceLayout.findViewById(R.id.attribute_container);
            // Attributes are shown only for events that are not yet processed: event.scoreAway is
            // used as a string resource id for the attribute name, and posX and posY are the two
            // teams' values.
            if (event.processed) {
                attributeContainer.setVisibility(View.GONE);
            } else {
                attributeContainer.setVisibility(View.VISIBLE);
                TextView team1AttributeTV = (TextView) chanceLayout.findViewById(R.id.team1_attribute);
                TextView team2AttributeTV = (TextView) chanceLayout.findViewById(R.id.team2_attribute);
                TextView attributeTV = (TextView) chanceLayout.findViewById(R.id.attribute);

                // Both fraction limits are set to 1, so every value shows exactly one decimal
                // place; for example, 7 becomes 7.0 and 7.25 becomes 7.2 or 7.3 depending on the
                // format's rounding mode.
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.setMaximumFractionDigits(1);
                decimalFormat.setMinimumFractionDigits(1);

                String attribute = activity.getString(event.scoreAway);
                float team1Attribute = event.posX;
                float team2Attribute = event.posY;
                attributeTV.setText(attribute);
                team1AttributeTV.setText(decimalFormat.format(team1Attribute));
                team2AttributeTV.setText(decimalFormat.format(team2Attribute));
                // Each value is coloured against the other team's value, so the two calls pass the
                // same pair in opposite order.
                TeamSelectFragment.setRatingColor(activity, team1Attribute, team2Attribute, team1AttributeTV);
                TeamSelectFragment.setRatingColor(activity, team2Attribute, team1Attribute, team2AttributeTV);
            }
            Player lineupCard = dataProvider.getSquadSource().getTeamLineup(event.home);
            PenaltyController controller = new PenaltyController(activity2, chanceLayout,
                    lineupCard, event.player, event.home, event.scoreHome, new PenaltyController.ResultCallback() {
                @Override
                public void onResult(boolean goal) {

                    if (goal) {
                        showProgress(R.raw.goal_crowd);
                        // The event is changed to GOAL here, so that showGoalEvent shows the goal
                        // overlay for a converted chance.
                        event.type = MatchEventType.GOAL;
                    }
                    chanceLayout.setVisibility(View.GONE);
                    callback.onResolved(goal);
                }
            });

            // Starts the interactive chance; its ResultCallback hides the chance layout and
            // resolves the event with the goal flag.
            controller.startRound(event.goalType);
        } else {
            AnimatorEndListener l;
            if (event.type == MatchEventType.GOAL && event.goalType == MatchGoalType.OWN_GOAL) {
                // The crowd sound for an own goal plays at once, and only when a dialog can be
                // shown now; the event resolves as true after the board animation.
                if (canShowDialogNow()) {
                    showProgress(R.raw.goal_crowd);
                }
                l = new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        callback.onResolved(true);
                    }
                };
            } else if (event.type == MatchEventType.GOAL || event.type == MatchEventType.FAILED_GOAL) {

                boolean result;
                // Marks the missed-goal case; this value chooses the replay scenario and the crowd
                // behaviour in playCrowdAndContinue.
                if (event.type == MatchEventType.FAILED_GOAL) {
                    result = true;
                } else {
                    result = false;
                }

                // Seeding with seed + minute * 1000 gives the same scenario and the same random
                // flag for the same match seed and minute. For example, seed 7 at minute 30 gives
                // a seed of 30007.
                Random random = new Random(dataProvider.getSeed() + dataProvider.getMatchMinute() * 1000);
                CurveProgression curve = ScenarioRegistry.INSTANCE.chooseScenario(activity, event.goalType, random, result);

                List<Integer> homePlayers = dataProvider.getSquadSource().getEligiblePlayers(true, event, null);
                List<Integer> awayPlayers = dataProvider.getSquadSource().getEligiblePlayers(false, event, null);

                Lineup homeLineup = dataProvider.getTeamData().homeLineup.source;
                Lineup awayLineup = dataProvider.getTeamData().awayLineup.source;
                int scorerIndex = -1;
                // Searches the acting team's 11 lineup slots for the scorer and stores the index
                // counted from the end, so slot 0 gives 11 and slot 10 gives 1. It stays -1 if no
                // slot matches, and if more than one slot matches, the last match wins.
                for (int i = 0; i < 11; i++) {
                    if ((event.home ? homeLineup.getPlayer(i) : awayLineup.getPlayer(i)).getId() == event.player.getId()) {
                        // index counted from the end of the lineup
                        scorerIndex = 11 - i;
                    }
                }
                List<Integer> localHomePlayers = dataProvider.getTeamData().homeLineup.source.findMatchingSlots(homePlayers);
                List<Integer> localAwayPlayers = dataProvider.getTeamData().awayLineup.source.findMatchingSlots(awayPlayers);

                // True for minutes 46 to 90 and for minutes above 105, and false for 0 to 45 and
                // 91 to 105. For example, minute 60 gives true and minute 100 gives false.
                boolean extraTime = (getMinute() > 45 && getMinute() <= 90) || getMinute() > 105;
                boolean finalResult = result;
                PitchSimulation simulation = new PitchSimulation(activity, rootView,
                        curve,
                        event.home,
                        random.nextBoolean(),
                        extraTime,
                        scorerIndex, -1,
                        localHomePlayers,
                        localAwayPlayers,
                        () -> playCrowdAndContinue(finalResult, callback)
                );
                final PitchSimulation finalVar = simulation;
                // Preparing the replay when the board has finished fading in means it is ready by
                // the time the board's full animation ends.
                fadeInAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finalVar.prepare();
                    }
                });
                // When animations are skipped, the replay is prepared and finished at once.
                // Otherwise it is played and stored, so that a later skipAnimations() call can
                // finish it.
                l = new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation2) {
                        if (skipAnimations) {
                            finalVar.prepare();
                            finalVar.finish();
                        } else {
                            finalVar.play();
                            pendingSimulation = finalVar;
                        }
                    }
                };
            } else {
                l = new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        callback.onResolved(false);
                    }
                };
            }
            animatorSet.addListener(l);
        }
    }

    /**
     * Runs when the goal replay completes. The crowd sound plays only when goal is false, which is
     * the path taken for a GOAL event. The event always resolves as false here, and showGoalEvent
     * still shows the overlay because the event type is GOAL.
     */
    private void playCrowdAndContinue(boolean goal, MatchController.EventResultCallback callback) {
        if (!goal) {
            if (canShowDialogNow()) {
                showProgress(R.raw.goal_crowd);
            }
        }
        callback.onResolved(false);
    }

    /**
     * Delegates to the provider, so the minute always matches the provider's current match minute
     * rather than any value passed to showEvent.
     */
    public int getMinute() {
        return this.dataProvider.getMatchMinute();
    }

    /**
     * Clears every player-specific widget on the board and shows the result from the home side's
     * view. Goals decide first, and penalties decide only when goals are level, so a draw needs
     * both to be equal. The board fades in over 1000 ms, and then an animator holding the value at
     * 1 waits 2000 ms and runs for 1000 ms, so the callback runs about 4 s after the call. This
     * timing ignores skipAnimations.
     */
    public void showFinalScore(Runnable callback) {
        ViewGroup boardContainer = (ViewGroup) rootView.findViewById(R.id.match_event_board_container);
        ViewGroup board = (ViewGroup) boardContainer.findViewById(R.id.match_event_board);
        TextView eventName = (TextView) board.findViewById(R.id.event_name);

        board.findViewById(R.id.card_view).setVisibility(View.INVISIBLE);
        board.findViewById(R.id.event_image).setVisibility(View.INVISIBLE);
        board.findViewById(R.id.card_view_opponent).setVisibility(View.INVISIBLE);
        board.findViewById(R.id.event_image_opponent).setVisibility(View.INVISIBLE);
        board.findViewById(R.id.player_name).setVisibility(View.INVISIBLE);
        board.findViewById(R.id.player_badge).setVisibility(View.INVISIBLE);
        board.findViewById(R.id.player_name_opponent).setVisibility(View.INVISIBLE);
        board.findViewById(R.id.player_badge_opponent).setVisibility(View.INVISIBLE);

        MatchScore matchScore = dataProvider.getScore();
        int homeP = matchScore.homePenalties;
        int awayP = matchScore.awayPenalties;

        int homeS = matchScore.homeGoals;
        int awayS = matchScore.awayGoals;

        String text;
        if ((homeS > awayS) || (homeS == awayS && homeP > awayP)) {
            text = activity.getString(R.string.winner);
        } else if ((homeS < awayS) || (homeS == awayS && homeP < awayP)) {
            text = activity.getString(R.string.match_end);
        } else {
            text = activity.getString(R.string.draw);
        }
        eventName.setText(text);

        eventScoreView.setVisibility(View.VISIBLE);

        // Penalty counts are added around the goals only when either side scored a penalty; with 0
        // and 0 the board shows goals alone.
        if (homeP > 0 || awayP > 0) {
            eventScoreView.setText(StringDecoder.decode(new byte[]{}) + homeP
                    + StringDecoder.decode(new byte[]{}) + homeS
                    + StringDecoder.decode(new byte[]{}) + awayS
                    + StringDecoder.decode(new byte[]{}) + awayP
                    + StringDecoder.decode(new byte[]{}));
        } else {
            eventScoreView.setText(homeS + StringDecoder.decode(new byte[]{}) + awayS);
        }

        Animator fadeInAnimator = ObjectAnimator.ofFloat(boardContainer, StringDecoder.decode(new byte[]{}), 0, 1).setDuration(1000);

        Animator waitAnimator = ObjectAnimator.ofFloat(boardContainer, StringDecoder.decode(new byte[]{}), 1, 1).setDuration(1000);
        waitAnimator.setStartDelay(2000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeInAnimator, waitAnimator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.run();
            }
        });
    }

    /**
     * Marks one kick on the kicker's row. The column is capped at 5, but the label keeps the real
     * kick number, so the sixth kick is written into column 5 labelled 6. Once both sides have
     * taken the same number of kicks, at least 5, and the shoot-out is not finished, the strip
     * scrolls to make room for the next pair.
     */
    public void updatePenaltyScore(boolean home, boolean success, ShootoutState shootoutState) {
        int player = home ? 0 : 1;
        int startAttempts = shootoutState.getAttempts(player);

        int attempts = Math.min(startAttempts, 5);

        setPenaltyMarker(player, success, attempts, startAttempts);

        int enemyPlayer = home ? 1 : 0;
        int enemyAttempts = shootoutState.getAttempts(enemyPlayer);

        if (startAttempts == enemyAttempts) {
            if (startAttempts >= 5 && !shootoutState.isFinished()) {
                animatePenaltyRow(startAttempts);
            }
        }
    }

    /**
     * Slides columns 1 to 5 of both rows one step left, where the step is the measured distance
     * between columns 4 and 5. It then resets the translations and relabels columns 1 to 4 with
     * kicks startAttempts - 3 to startAttempts, read from the penalty state, and hides column 5
     * for the next kick. For example, startAttempts 6 relabels the columns as kicks 3, 4, 5 and 6.
     */
    private void animatePenaltyRow(int startAttempts) {
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            int shift = 0;
            for (int j = 1; j < 5; j++) {
                TextView startView = getPenaltyView(i, j);
                TextView endView = getPenaltyView(i, j + 1);

                shift = (int) (endView.getX() - startView.getX());

                // Given a single value, the animator runs from the property's current value to
                // -shift.
                Animator animator = ObjectAnimator.ofFloat(endView, StringDecoder.decode(new byte[]{}), -shift);
                animatorList.add(animator);
            }

            TextView startView = getPenaltyView(i, 1);
            Animator animator = ObjectAnimator.ofFloat(startView, StringDecoder.decode(new byte[]{}), -shift);
            animatorList.add(animator);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(1000);
        animatorSet.start();
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (int i = 0; i < 2; i++) {
                    for (int j = 1; j < 5; j++) {
                        TextView tv = getPenaltyView(i, j);
                        tv.setTranslationX(0);

                        int realAttempts = startAttempts + 1 + j - 5;
                        int value = realAttempts;
                        boolean success = dataProvider.getPenaltyState().getKick(i, realAttempts);
                        setPenaltyMarker(i, success, j, value);
                    }

                    getPenaltyView(i, 5).setTranslationX(0);
                    hidePenaltyView(i, 5);
                }

            }
        });
    }

    private void hidePenaltyView(int i, int position) {
        TextView startView = getPenaltyView(i, position);
        startView.setVisibility(View.INVISIBLE);
    }

    public PitchFragment() {

    }

    /**
     * The top score shows the penalty tally instead of the goals as soon as either side has a
     * non-zero penalty count.
     */
    public void setScore(MatchScore score) {
        if (score.homePenalties > 0 || score.awayPenalties > 0) {
            scoreView.setText(score.homePenalties + StringDecoder.decode(new byte[]{}) + score.awayPenalties);
        } else {
            scoreView.setText(score.homeGoals + StringDecoder.decode(new byte[]{}) + score.awayGoals);
        }
    }

    /**
     * Zeroes every later animation delay and finishes the goal replay last started with play(), so
     * waiting callbacks fire without the replay.
     */
    public void skipAnimations() {
        skipAnimations = true;
        if (pendingSimulation != null) {
            pendingSimulation.finish();
            pendingSimulation = null;
        }
    }

    public void resumeAnimations() {
        skipAnimations = false;
    }

    /**
     * Shared by showEventBoard, showGoalEvent and the replay listener; each reads it when its
     * animators are built or when its listener runs.
     */
    private boolean skipAnimations = false;

    /**
     * Substitutions resolve at once as false with no board. Every other event goes through
     * showEventBoard, and its result is routed through showGoalEvent before it reaches the
     * caller's callback.
     */
    public void showEvent(int minute, MatchEvent event, MatchController.EventResultCallback callback) {
        MatchController.EventResultCallback resultCallback = (wasGoal) -> showGoalEvent(event, callback, wasGoal);

        if (event.type != MatchEventType.SUBSTITUTION) {
            showEventBoard(event, resultCallback);
        } else {
            callback.onResolved(false);
        }
    }

    /**
     * Passes the result straight on unless the event is a GOAL or came back as a goal. In that
     * case a side-specific overlay plays: 1000 ms in, then after a 1000 ms delay a 500 ms
     * fade-out, all zero when skipping. The original wasGoal value is forwarded once the overlay
     * ends.
     */
    private void showGoalEvent(MatchEvent event, MatchController.EventResultCallback eventResultCallback, boolean wasGoal) {
        if (!(event.type == MatchEventType.GOAL || wasGoal)) {
            eventResultCallback.onResolved(wasGoal);
            return;
        }

        ImageView overlayImage = (ImageView) rootView.findViewById(R.id.goalImage);

        overlayImage.setImageResource(event.home ? R.drawable.goal_event_big : R.drawable.goal_event_big_opponent);

        Animator fadeInAnimator = ObjectAnimator.ofFloat(overlayImage, StringDecoder.decode(new byte[]{}), 0, 1);
        Animator xAnimator = ObjectAnimator.ofFloat(overlayImage, StringDecoder.decode(new byte[]{}), 0, 1);
        Animator yAnimator = ObjectAnimator.ofFloat(overlayImage, StringDecoder.decode(new byte[]{}), 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeInAnimator, xAnimator, yAnimator);
        animatorSet.setDuration(skipAnimations ? 0 : 1000);

        Animator fadeOutAnimator = ObjectAnimator.ofFloat(overlayImage, StringDecoder.decode(new byte[]{}), 1, 0);

        AnimatorSet fadeOutAnimatorSet = new AnimatorSet();
        fadeOutAnimatorSet.playTogether(fadeOutAnimator);
        fadeOutAnimatorSet.setStartDelay(skipAnimations ? 0 : 1000);
        fadeOutAnimatorSet.setDuration(skipAnimations ? 0 : 500);

        AnimatorSet finalAnimatorSet = new AnimatorSet();
        finalAnimatorSet.playSequentially(animatorSet, fadeOutAnimatorSet);

        finalAnimatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                eventResultCallback.onResolved(wasGoal);
            }
        });
        finalAnimatorSet.start();
    }

    public void updateMinute(int minute) {
        // Minutes 1 to 120 are shown in the header. Minute 121 rewrites the top score text, and
        // every minute above 120 shows the penalty layout.
        if (minute < 121) {
            minuteView.setText(minute + StringDecoder.decode(new byte[]{}));
        }
        if (minute == 121) {
            scoreView.setText(StringDecoder.decode(new byte[]{}));
        }
        if (minute > 120) {
            ViewGroup penaltyLayout = (ViewGroup) rootView.findViewById(R.id.penalty_layout);
            penaltyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each star gets its 1-based position and the overall, and SquadFieldView chooses its image
     * from these.
     */
    private void setStarRating(ViewGroup starContainerView, int overall, int[] starIds) {
        for (int i = 0; i < starIds.length; i++) {
            int starId = starIds[i];
            ImageView starView = (ImageView) starContainerView.findViewById(starId);
            SquadFieldView.setStarImage(starView, i + 1, overall);
        }
    }

    /**
     * The match state that the fragment needs from its host: teams, the intro renderer, score,
     * squad source, shoot-out state, seed, match name and minute. It also includes two hooks:
     * onTifoEnd, called when the intro zoom ends, and release, called from onStop.
     */
    public interface MatchDataProvider {
        MatchTeams getTeamData();

        PitchRenderer getTifoData();

        void onTifoEnd();

        MatchScore getScore();

        MatchHost getSquadSource();

        ShootoutState getPenaltyState();

        /**
         * Combined with the current minute to seed the replay scenario, so that the same seed
         * gives the same replay at the same minute.
         */
        long getSeed();

        String getMatchName();

        int getMatchMinute();

        void release();
    }
}
