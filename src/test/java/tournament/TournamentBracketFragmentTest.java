/*
 * Drives TournamentBracketFragment through a hand-built TournamentPresenter whose getters read
 * straight from one Bracket. When the fragment is shown it subscribes to the queue once. The test
 * then plays the draw by filling each slot and calling onPlayerAdded, and ends it with
 * onPairsUpdated. The checks cover the ok button, which stays hidden until the pairs arrive, the
 * status text and the user's first match.
 */
package tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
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

    @Test
    public void theDrawFillsTheBracketAndTheResultsNameTheNextOpponent() {
        TournamentItem item = new TournamentItem();
        item.status = TournamentStatus.WAIT_FOR_PLAYERS;
        // The user is uid3, which puts them in slot 3, and their first-round partner is slot 2.
        Bracket bracket = new Bracket(item, "uid3", "room");
        List<GoalStats> teams = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            GoalStats team = new GoalStats();
            team.uid = "uid" + i;
            team.teamName = "Club " + i;
            teams.add(team);
        }
        List<TournamentManager.QueueCallback> queue = new ArrayList<>();
        List<MatchScore> results = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            results.add(new MatchScore(0, 1));
        }
        TournamentBracketFragment.TournamentPresenter room = new TournamentBracketFragment.TournamentPresenter() {
            public Bracket getProgress() { return bracket; }
            public GoalStats getMyTeam() { return bracket.getUserSlot(); }
            public String getStatusText() { return "Round of 16"; }
            public void claimReward() { }
            public void setPlayers(List<MatchScore> scores) { bracket.setResults(scores); }
            public void playNextMatch() { }
            // Collects each callback the fragment registers; the test expects exactly one and
            // drives the whole draw through it.
            public TournamentManager.QueueSubscription subscribe(TournamentManager.QueueCallback callback) {
                queue.add(callback);
                return new TournamentManager.QueueSubscription();
            }
            public GoalStats getOpponentTeam() { return bracket.getCurrentOpponent(); }
        };

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TournamentBracketFragment screen = TournamentBracketFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        View view = screen.requireView();
        // A measure spec of 0 means UNSPECIFIED with size 0, so the views take the size they want
        // before the fixed 1080 by 1920 layout.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        // Runs the work the fragment posted while starting; after that its subscription must
        // exist.
        ShadowLooper.idleMainLooper();
        assertEquals(1, queue.size());
        assertEquals(View.GONE, view.findViewById(R.id.ok_button).getVisibility());

        for (int i = 0; i < 16; i++) {
            // The slot is filled before the callback, so when the fragment reads the bracket
            // through the presenter it already finds the team there.
            bracket.setSlot(i, teams.get(i));
            queue.get(0).onPlayerAdded(i, teams.get(i));
        }
        queue.get(0).onPairsUpdated(results);
        assertEquals("Round of 16", ((TextView) view.findViewById(R.id.upper_name)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ok_button).getVisibility());
        // The user is shown as team1 even though slot 3 is second in its pair, and the partner,
        // slot 2, is shown as team2.
        assertEquals("Club 3", ((TextView) view.findViewById(R.id.team1_name)).getText().toString());
        assertEquals("Club 2", ((TextView) view.findViewById(R.id.team2_name)).getText().toString());
        assertSame(teams.get(2), bracket.getCurrentOpponent());
    }
}
