/*
 * Draws the knockout bracket screen: it fills the score views of each match the stage has
 * revealed, then builds the connector lines between matches and hands them to the lines view.
 * Match views come from the fixed id arrays, whose order follows the score lists, so
 * roundOneMatchIds[i] shows scores.roundOf16.get(i). Each line segment is a DraftScores with start
 * x and y in first and second, end x and y in third and fourth, and -1 in fifth. Coordinates come
 * from the views' laid-out positions, so the match views must be laid out first.
 */
package tournament;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.draft.DraftScores;
import app.util.ViewUtils;
import com.solvenix.dogefut23.tournaments.LinesDrawerView;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class BracketLines {

    /**
     * Round-of-16 match views in bracket order; pairs (0,1), (2,3), (4,5) and (6,7) feed
     * quarter-final views 0-3 in drawBracket.
     */
    public static final int[] roundOneMatchIds = new int[]{R.id.match1,R.id.match2,R.id.match3,R.id.match4,R.id.match5,R.id.match6,R.id.match7,R.id.match8};
    public static final int[] roundTwoMatchIds = new int[]{R.id.match9,R.id.match10,R.id.match11,R.id.match12};
    public static final int[] semiMatchIds = new int[]{R.id.match13, R.id.match14};

    /**
     * Joins two feeder matches to the match they lead to with five segments. A vertical runs from
     * each feeder's centre to half the height gap, two horizontals meet midway between the
     * feeders, and one vertical runs from that midpoint to the target's edge.
     */
    private static void addBracketConnector(ViewGroup activity, int match1id, int match2id, int match3id, List<DraftScores> points) {
        ViewGroup match1 = (ViewGroup) activity.findViewById(match1id);
        ViewGroup match2 = (ViewGroup) activity.findViewById(match2id);
        ViewGroup match3 = (ViewGroup) activity.findViewById(match3id);

        int s1x;
        int s1y;
        int s2x;
        int s2y;
        int ex;
        int ey;

        // When the feeders sit above the target, the lines leave their bottom edges and reach its
        // top edge; otherwise the edges are reversed.
        if (match1.getY() < match3.getY()) {
            // getWidth() / 2 is integer division done before adding to the float position, so an
            // odd width loses half a pixel.
            s1x = Math.round(match1.getX() + match1.getWidth() / 2);
            s1y = Math.round(match1.getY() + match1.getHeight());

            s2x = Math.round(match2.getX() + match2.getWidth() / 2);
            s2y = Math.round(match2.getY() + match2.getHeight());

            ex = Math.round(match3.getX() + match3.getWidth() / 2);
            ey = Math.round(match3.getY());
        } else {
            s1x = Math.round(match1.getX() + match1.getWidth() / 2);
            s1y = Math.round(match1.getY());

            s2x = Math.round(match2.getX() + match2.getWidth() / 2);
            s2y = Math.round(match2.getY());

            ex = Math.round(match3.getX() + match3.getWidth() / 2);
            ey = Math.round(match3.getY() + match3.getHeight());
        }

        // Example: feeders at (100,200) and (300,200) with target edge ey = 400 give a bend height
        // of 300 and a midpoint x of 200. The segments run 100,200 to 100,300; 300,200 to 300,300;
        // 100,300 to 200,300; 300,300 to 200,300; and 200,300 to 200,400.
        DraftScores s1 = new DraftScores();
        s1.first = s1x;
        s1.second = s1y;
        s1.third = s1x;
        s1.fourth = s1y + (ey - s1y) / 2;
        s1.fifth = -1;
        points.add(s1);

        DraftScores s2 = new DraftScores();
        s2.first = s2x;
        s2.second = s2y;
        s2.third = s2x;
        s2.fourth = s2y + (ey - s2y) / 2;
        s2.fifth = -1;
        points.add(s2);

        DraftScores s3 = new DraftScores();
        s3.first = s1x;
        s3.second = s1y + (ey - s1y) / 2;
        s3.third = s1x + (s2x - s1x) / 2;
        s3.fourth = s1y + (ey - s1y) / 2;
        s3.fifth = -1;
        points.add(s3);

        DraftScores s4 = new DraftScores();
        s4.first = s2x;
        // Both horizontals share the bend height computed from the first feeder's edge.
        s4.second = s1y + (ey - s1y) / 2;
        s4.third = s1x + (s2x - s1x) / 2;
        s4.fourth = s1y + (ey - s1y) / 2;
        s4.fifth = -1;
        points.add(s4);

        DraftScores s5 = new DraftScores();
        // The last segment drops from the midpoint between the feeders, not from the target's
        // centre, down to ey.
        s5.first = s1x + (s2x - s1x) / 2;
        s5.second = s1y + (ey - s1y) / 2;
        s5.third = s1x + (s2x - s1x) / 2;
        s5.fourth = ey;
        s5.fifth = -1;
        points.add(s5);
    }


    //rysowanie zjazdu z polfinalu do 3 miejsca lub finalu
    private static void addDropLine(ViewGroup activity, int match1id, int match2id, List<DraftScores> points) {
        ViewGroup match1 = (ViewGroup) activity.findViewById(match1id);
        View match2 = activity.findViewById(match2id);

        int y1, y2;

        // Picks the edges that face each other by comparing the two views' vertical positions.
        if (match1.getY() < match2.getY()) {
            y1 = Math.round(match1.getY() + match1.getHeight());
            y2 = Math.round(match2.getY());
        } else {
            y1 = Math.round(match1.getY());
            y2 = Math.round(match2.getY() + match2.getHeight());
        }

        int x1 = Math.round(match1.getX() + match1.getWidth() / 2);
        int x2 = Math.round(match2.getX() + match2.getWidth() / 2);

        DraftScores s1 = new DraftScores();
        s1.first = x1;
        s1.second = y1;
        s1.third = x2;
        s1.fourth = y2;
        s1.fifth = -1;
        points.add(s1);
    }

    //polaczenie meczu z bokiem meczu kolejnej rundy
    private static void addSideConnector(ViewGroup activity, int match1id, int match2id, List<DraftScores> points) {
        ViewGroup match1 = (ViewGroup) activity.findViewById(match1id);
        ViewGroup match2 = (ViewGroup) activity.findViewById(match2id);

        // Leaves from match1's bottom edge when it is above match2, otherwise from its top edge.
        int s1y = Math.round(match1.getY() < match2.getY() ? match1.getY() + match1.getHeight() : match1.getY());
        int s1x = Math.round(match1.getX() + match1.getWidth() / 2);

        int s2y = Math.round(match2.getY() + match2.getHeight() / 2);
        // Ends on match2's left edge when match1 lies to its left, otherwise on its right edge.
        int s2x = match1.getX() < match2.getX() ? Math.round(match2.getX()) : Math.round(match2.getX() + match2.getWidth());

        DraftScores s1 = new DraftScores();
        s1.first = s1x;
        s1.second = s1y;
        s1.third = s1x;
        s1.fourth = s2y;
        s1.fifth = -1;
        points.add(s1);

        DraftScores s2 = new DraftScores();
        s2.first = s1x;
        s2.second = s2y;
        s2.third = s2x;
        s2.fourth = s2y;
        s2.fifth = -1;
        points.add(s2);
    }

    /**
     * stage decides what is shown: round-of-16 scores need stage > 0, quarter-finals > 1,
     * semi-finals > 2, and the final and third place > 3. The lines are rebuilt and set on every
     * call, whatever the stage.
     */
    public static void drawBracket(LinesDrawerView leagueScoreboardLinesView, ViewGroup bracketView, BracketScores scores, int stage, boolean showTeamNames) {
        //rysowanie drzabka
        ArrayList<DraftScores> points = new ArrayList<>();

        for (int i = 0; i < roundOneMatchIds.length; i++) {
            // The size check lets a shorter score list leave the later match views untouched.
            if (stage > 0 && i < scores.roundOf16.size())
                updateMatchScore(bracketView, scores.roundOf16.get(i), roundOneMatchIds[i], showTeamNames);
        }

        for (int i = 0; i < roundTwoMatchIds.length; i++) {
            if (stage > 1 && i < scores.quarterFinals.size())
                updateMatchScore(bracketView, scores.quarterFinals.get(i), roundTwoMatchIds[i], showTeamNames);
        }

        for (int i = 0; i < semiMatchIds.length; i++) {
            if (stage > 2 && i < scores.semiFinals.size())
                updateMatchScore(bracketView, scores.semiFinals.get(i), semiMatchIds[i], showTeamNames);
        }

        //finalus
        if (stage > 3 && scores.finalMatch != null) {
            TextView finalistScore1 = bracketView.findViewById(R.id.champion1_score);
            TextView finalistScore2 = bracketView.findViewById(R.id.champion2_score);
            TextView scoreMiddle = bracketView.findViewById(R.id.scoreMiddle);


            if (showTeamNames) {
                // Home wins on more goals, or on level goals with more penalties. Every other
                // case, including level penalties, counts as an away win, the same rule as
                // MatchScore.awayWon.
                if (scores.finalMatch.homeGoals > scores.finalMatch.awayGoals ||
                        (scores.finalMatch.homeGoals == scores.finalMatch.awayGoals && scores.finalMatch.homePenalties > scores.finalMatch.awayPenalties)) { //gol, rzuty karne
                    // With team names shown, the winner's score takes the primary colour and the
                    // loser's turns white.
                    finalistScore1.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.WCColorPrimary));

                    finalistScore2.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.white));

                } else {
                    finalistScore2.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.WCColorPrimary));
                    finalistScore1.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.white));
                }
            } else {
                // Without team names, only the losing side's score is recoloured black; the
                // winner's keeps its layout colour.
                if (scores.finalMatch.homeGoals > scores.finalMatch.awayGoals ||
                        (scores.finalMatch.homeGoals == scores.finalMatch.awayGoals && scores.finalMatch.homePenalties > scores.finalMatch.awayPenalties)) { //gol, rzuty karne
                    finalistScore2.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.black));
                } else {
                    finalistScore1.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.black));
                }
            }

            // On level goals, each side's text adds its penalty count between decoded strings.
            if (scores.finalMatch.homeGoals == scores.finalMatch.awayGoals) {
                finalistScore1.setText(String.valueOf(scores.finalMatch.homeGoals) + StringDecoder.decode(new byte[]{}) + scores.finalMatch.homePenalties + StringDecoder.decode(new byte[]{}));
                finalistScore2.setText(String.valueOf(scores.finalMatch.awayGoals) + StringDecoder.decode(new byte[]{}) + scores.finalMatch.awayPenalties + StringDecoder.decode(new byte[]{}));
            } else {
                finalistScore1.setText(String.valueOf(scores.finalMatch.homeGoals));
                finalistScore2.setText(String.valueOf(scores.finalMatch.awayGoals));
            }
        }
        //mecz o miejsca 3
        if (stage > 3 && scores.thirdPlace != null) {
            TextView thirdDrawScore1 = bracketView.findViewById(R.id.champion3_score);
            TextView thirdDrawScore2 = bracketView.findViewById(R.id.champion4_score);

            if (showTeamNames) {
                if (scores.thirdPlace.homeGoals > scores.thirdPlace.awayGoals ||
                        (scores.thirdPlace.homeGoals == scores.thirdPlace.awayGoals && scores.thirdPlace.homePenalties > scores.thirdPlace.awayPenalties)) { //gol, rzuty karne
                    thirdDrawScore1.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.WCColorPrimary));

                    thirdDrawScore2.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.white));

                } else {
                    thirdDrawScore2.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.WCColorPrimary));
                    thirdDrawScore1.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.white));
                }
            } else {
                if (scores.thirdPlace.homeGoals > scores.thirdPlace.awayGoals ||
                        (scores.thirdPlace.homeGoals == scores.thirdPlace.awayGoals && scores.thirdPlace.homePenalties > scores.thirdPlace.awayPenalties)) { //gol, rzuty karne
                    thirdDrawScore2.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.black));
                } else {
                    thirdDrawScore1.setTextColor(ViewUtils.getColorCompat(bracketView.getResources(), R.color.black));
                }
            }

            //rzuty karne
            if (scores.thirdPlace.homeGoals == scores.thirdPlace.awayGoals) {
                thirdDrawScore1.setText(String.valueOf(scores.thirdPlace.homeGoals) + StringDecoder.decode(new byte[]{}) + scores.thirdPlace.homePenalties + StringDecoder.decode(new byte[]{}));
                thirdDrawScore2.setText(String.valueOf(scores.thirdPlace.awayGoals) + StringDecoder.decode(new byte[]{}) + scores.thirdPlace.awayPenalties + StringDecoder.decode(new byte[]{}));
            } else {
                thirdDrawScore1.setText(String.valueOf(scores.thirdPlace.homeGoals));
                thirdDrawScore2.setText(String.valueOf(scores.thirdPlace.awayGoals));
            }
        }

        // Each quarter-final view connects to its two round-of-16 feeders.
        addBracketConnector(bracketView, roundOneMatchIds[0], roundOneMatchIds[1], roundTwoMatchIds[0], points);
        addBracketConnector(bracketView, roundOneMatchIds[2], roundOneMatchIds[3], roundTwoMatchIds[1], points);
        addBracketConnector(bracketView, roundOneMatchIds[4], roundOneMatchIds[5], roundTwoMatchIds[2], points);
        addBracketConnector(bracketView, roundOneMatchIds[6], roundOneMatchIds[7], roundTwoMatchIds[3], points);

        // Each semi-final gets side connectors from its two quarter-finals: views 0 and 1 feed
        // semi 0, and views 2 and 3 feed semi 1.
        addSideConnector(bracketView, roundTwoMatchIds[0], semiMatchIds[0], points);
        addSideConnector(bracketView, roundTwoMatchIds[1], semiMatchIds[0], points);
        addSideConnector(bracketView, roundTwoMatchIds[2], semiMatchIds[1], points);
        addSideConnector(bracketView, roundTwoMatchIds[3], semiMatchIds[1], points);

        //lacznik z polfinalu do 3 miejsca i finalu
        addDropLine(bracketView, semiMatchIds[0], R.id.vs_image, points);
        addDropLine(bracketView, semiMatchIds[1], R.id.vs_image, points);

        // Hands the full segment list to the lines view; invalidate requests a redraw so the new
        // lines appear.
        leagueScoreboardLinesView.setLinks(points);
        leagueScoreboardLinesView.invalidate();
    }

    /**
     * Fills one match view's two score texts and colours them by winner, using the same home-win
     * rule as the final.
     */
    private static void updateMatchScore(ViewGroup bracketView, MatchScore matchScore, int matchId, boolean showTeamNames) {
        TextView score1 = bracketView.findViewById(matchId).findViewById(R.id.score1);
        TextView score2 = bracketView.findViewById(matchId).findViewById(R.id.score2);

        TextView scoreMiddle = bracketView.findViewById(matchId).findViewById(R.id.scoreMiddle);
        // The middle text is made visible only here, so matches not yet shown keep it as the
        // layout sets it.
        scoreMiddle.setVisibility(View.VISIBLE);
        scoreMiddle.setTextColor(bracketView.getResources().getColor(R.color.white));

        if (matchScore.homeGoals == matchScore.awayGoals) {
            score1.setText(String.valueOf(matchScore.homeGoals) + StringDecoder.decode(new byte[]{}) + matchScore.homePenalties + StringDecoder.decode(new byte[]{}));
            score2.setText(String.valueOf(matchScore.awayGoals) + StringDecoder.decode(new byte[]{}) + matchScore.awayPenalties + StringDecoder.decode(new byte[]{}));
        } else {
            score1.setText(String.valueOf(matchScore.homeGoals));
            score2.setText(String.valueOf(matchScore.awayGoals));
        }


        if (showTeamNames) {
            if (matchScore.homeGoals > matchScore.awayGoals ||
                    (matchScore.homeGoals == matchScore.awayGoals && matchScore.homePenalties > matchScore.awayPenalties)) { //gol, rzuty karne
                score1.setTextColor(bracketView.getResources().getColor(R.color.WCColorPrimary));
                score2.setTextColor(bracketView.getResources().getColor(R.color.white));
            } else {
                score2.setTextColor(bracketView.getResources().getColor(R.color.WCColorPrimary));
                score1.setTextColor(bracketView.getResources().getColor(R.color.white));
            }
        } else {
            // Without team names, only the winner's score is set white, and the loser keeps
            // whatever colour it had.
            if (matchScore.homeGoals > matchScore.awayGoals ||
                    (matchScore.homeGoals == matchScore.awayGoals && matchScore.homePenalties > matchScore.awayPenalties)) { //gol, rzuty karne
                score1.setTextColor(bracketView.getResources().getColor(R.color.white));
            } else {
                score2.setTextColor(bracketView.getResources().getColor(R.color.white));
            }
        }
    }
}
