/*
 * Drives TournamentBracketFragment through a hand-written presenter backed by a real Bracket. open
 * adds the fragment, lays it out at 1080 by 1920 and drains the main looper, while the presenter
 * records each queue callback the fragment subscribes. Each test then fills bracket slots and
 * replays onPlayerAdded and onPairsUpdated through that recorded callback. It reads the team
 * names, the status text and the ok button from the view.
 */
package tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.tournaments.TournamentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TournamentBracketFragmentTest {

    /** A bracket of the given user, waiting for its players. */
    private static Bracket waitingBracket(String userUid) {
        // The uid chooses the user's team: with uid3 the screen shows Club 3 as team one.
        TournamentItem item = new TournamentItem();
        item.status = TournamentStatus.WAIT_FOR_PLAYERS;
        return new Bracket(item, userUid, "room");
    }

    /**
     * The uid and the name share the index, so uid3 belongs to Club 3.
     */
    private static GoalStats team(int i) {
        GoalStats team = new GoalStats();
        team.uid = "uid" + i;
        team.teamName = "Club " + i;
        return team;
    }

    /** Opens the bracket screen on a presenter that hands out the bracket and records its queue listeners. */
    private static View open(Bracket bracket, List<TournamentManager.QueueCallback> queue) {
        // Each method forwards to the shared bracket or returns a fixed value; setPlayers stores
        // the scores in the bracket as results.
        TournamentBracketFragment.TournamentPresenter room = new TournamentBracketFragment.TournamentPresenter() {
            public Bracket getProgress() { return bracket; }
            public GoalStats getMyTeam() { return bracket.getUserSlot(); }
            public String getStatusText() { return "Round of 16"; }
            public void claimReward() { }
            public void setPlayers(List<MatchScore> scores) { bracket.setResults(scores); }
            public void playNextMatch() { }
            public TournamentManager.QueueSubscription subscribe(TournamentManager.QueueCallback callback) {
                // Adding to the caller's list lets a test call the fragment's listener directly;
                // the first test expects exactly one subscription after open.
                queue.add(callback);
                return new TournamentManager.QueueSubscription();
            }
            public GoalStats getOpponentTeam() { return bracket.getCurrentOpponent(); }
        };

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TournamentBracketFragment screen = TournamentBracketFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        View view = screen.requireView();
        // Measuring with unspecified specs and then laying out at a fixed size gives the views
        // real sizes before the looper runs posted work.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        return view;
    }

    /**
     * Fifteen 0 to 1 scores, one per match of a sixteen-team knockout: 8 + 4 + 2 + 1.
     */
    private static List<MatchScore> results() {
        List<MatchScore> results = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            results.add(new MatchScore(0, 1));
        }
        return results;
    }

    @Test
    public void theDrawFillsTheBracketAndTheResultsNameTheNextOpponent() {
        // The user holds slot 3 and is paired with slot 2, so after the results the opponent is
        // Club 2.
        Bracket bracket = waitingBracket("uid3");
        List<TournamentManager.QueueCallback> queue = new ArrayList<>();
        View view = open(bracket, queue);
        assertEquals(1, queue.size());
        // Before any pairs arrive, the ok button is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.ok_button).getVisibility());

        List<GoalStats> teams = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            teams.add(team(i));
            // Each team is stored in the bracket first and then announced to the listener.
            bracket.setSlot(i, teams.get(i));
            queue.get(0).onPlayerAdded(i, teams.get(i));
        }
        // Pairs arrive only after all sixteen slots are filled.
        queue.get(0).onPairsUpdated(results());
        assertEquals("Round of 16", ((TextView) view.findViewById(R.id.upper_name)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ok_button).getVisibility());
        assertEquals("Club 3", ((TextView) view.findViewById(R.id.team1_name)).getText().toString());
        assertEquals("Club 2", ((TextView) view.findViewById(R.id.team2_name)).getText().toString());
        assertSame(teams.get(2), bracket.getCurrentOpponent());
    }

    @Test
    public void pairsThatComeBeforeEverySlotIsTakenLeaveTheEmptySlotsWaiting() {
        // The user holds slot 0, and only slots 0 and 1 get teams, so the later first-round
        // matches have no teams.
        Bracket bracket = waitingBracket("uid0");
        List<TournamentManager.QueueCallback> queue = new ArrayList<>();
        View view = open(bracket, queue);
        for (int i = 0; i < 2; i++) {
            GoalStats team = team(i);
            bracket.setSlot(i, team);
            queue.get(0).onPlayerAdded(i, team);
        }

        queue.get(0).onPairsUpdated(results());
        // The second first-round match has no teams yet, so its first badge must hold a
        // ProgressBar as a waiting marker.
        ViewGroup secondMatch = view.findViewById(BracketLines.roundOneMatchIds[1]);
        assertTrue(((ViewGroup) secondMatch.findViewById(R.id.badge1)).getChildAt(0) instanceof ProgressBar);
        // The user's own match still names the team in slot 1 as the opponent.
        assertEquals("Club 1", ((TextView) view.findViewById(R.id.team2_name)).getText().toString());
    }
}
