/*
 * Exercises Match, which connects the draft, the search screen and the match replay. A result must
 * reach the draft callback once, whether it arrives before or after startDraft. The bound queue
 * listener must hear every message but only the first outcome. Server-played minutes must be
 * turned by BadgesPage.simulateMatch into stats whose events point at each side's own player
 * objects, with goal kinds fixed by the seed.
 */
package app.champions.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.cards.CardSet;
import app.cards.PlayerCard;
import app.draft.Lineup;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.match.MatchController;
import com.solvenix.dogefut23.match.MatchTeams;
import com.solvenix.dogefut23.match.PackEntry;
import com.solvenix.dogefut23.simulation.engine.MatchEventType;
import com.solvenix.dogefut23.simulationfirebase.model.MatchMinute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import match.simulation.MatchEvent;
import match.simulation.MatchStats;

import matchinfo.MatchResult;
import opponent.OpponentInfo;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    /**
     * Turns each listener callback into a word, and each plain message into its own text, so the
     * heard list shows both order and kind.
     */
    private static DraftMatchmaker.DraftViewListener recorder(List<String> heard) {
        return new DraftMatchmaker.DraftViewListener() {
            @Override public void onOpponentInfo(OpponentInfo info) { heard.add("opponent"); }
            @Override public void onReset() { heard.add("outdated"); }
            @Override public void onOpponentMessage(String message) { heard.add("error"); }
            @Override public void onMatchEnded() { heard.add("finish previous"); }
            @Override public void onMessage(String message) { heard.add(message); }
        };
    }

    @Test
    public void theResultReachesTheDraftOnceWhicheverComesFirst() {
        MatchResult result = new MatchResult();
        // With resultFirst, the result is shown both before and after startDraft, so the second
        // showResult must not deliver again. Otherwise the result arrives only after the draft has
        // started.
        for (boolean resultFirst : new boolean[]{true, false}) {
            Match match = new Match();
            List<MatchResult> delivered = new ArrayList<>();
            if (resultFirst) {
                match.showResult(result);
            }
            match.startDraft(null, delivered::add);
            match.showResult(result);
            assertEquals(1, delivered.size());
        }
    }

    @Test
    public void theSearchScreenHearsOneOutcomeAndEveryMessage() {
        List<String> heard = new ArrayList<>();
        Match match = new Match();
        match.bindQueue(null, recorder(heard));
        match.showMessage("connected");
        match.showOpponent(new OpponentInfo(), 7);
        // After the opponent, the start signal, the error and the outdated-version notice must all
        // go unheard, while the later "start" message still gets through.
        match.showStart();
        match.showError("lost");
        match.showOutdatedVersion();
        match.showMessage("start");
        assertEquals(List.of("connected", "opponent", "start"), heard);
        // The seed passed along with the opponent is kept and read back.
        assertEquals(7, match.getSeedValue());
    }

    /**
     * Builds one server-side minute. The event type is stored as its ordinal, the int form
     * MatchMinute holds, and forFirstTeam picks the side whose lineup supplies the card.
     */
    private static MatchMinute minute(int minute, MatchEventType type, boolean forFirstTeam, int cardId) {
        MatchMinute m = new MatchMinute();
        m.forFirstTeam = forFirstTeam;
        m.minute = minute;
        m.type = type.ordinal();
        m.cardId = cardId;
        return m;
    }

    /** Eleven cards, ids firstId and on. */
    private static Lineup eleven(int firstId) {
        // Each card's first three values are the same id, firstId + i, so id 110 is the user's
        // slot 10 and id 205 is the opponent's slot 5.
        Lineup lineup = new Lineup(new CardSet(), false);
        for (int i = 0; i < 11; i++) {
            lineup.setPlayer(i, new PlayerCard(firstId + i, firstId + i, firstId + i, 1, 1, 80, "CB", 1, "P" + i,
                    CardType.RARE_GOLD, "", "", false, 80, 80, 80, 80, 80, 80));
        }
        return lineup;
    }

    /**
     * A finished match the server played, read back as DraftMatchmaker reads it after the user's squad was
     * handed over as ChampionsOnlineMatchObjective.onOpponentFound hands it: each side's events carry that
     * side's players, and the match opens on the match screen's replay path.
     */
    @Test
    public void aServerMatchIsReplayedWithEachSidesScorersAndTheSameGoalKindsForTheSameSeed() {
        Lineup user = eleven(100);
        Lineup opponent = eleven(200);
        Match match = new Match();
        match.assignMatch(1, "match");
        match.startDraft(user, result -> { });
        List<MatchMinute> minutes = List.of(minute(12, MatchEventType.GOAL, true, 110),
                minute(40, MatchEventType.FAILED_GOAL, true, 109), minute(77, MatchEventType.GOAL, false, 205));
        // Two goals count, card 110 for the home side and card 205 for the away side. The failed
        // goal at minute 40 adds to neither, giving 1 to 1.
        MatchStats stats = BadgesPage.simulateMatch(match.getNum(), minutes, 7, match.getLineup(), opponent, new Random());
        assertFalse(stats.ended);
        assertEquals(1, stats.homeGoals);
        assertEquals(1, stats.awayGoals);
        assertSame(user.findPlayerById(110), stats.minutes.get(0).events.get(0).player);
        assertSame(opponent.findPlayerById(205), stats.minutes.get(2).events.get(0).player);
        // The rerun gets a fresh unseeded Random but the same seed 7, so equal goal kinds show
        // that they follow the seed and not the Random.
        MatchStats again = BadgesPage.simulateMatch(1, minutes, 7, user, opponent, new Random());
        for (int i = 0; i < 3; i++) {
            MatchEvent event = stats.minutes.get(i).events.get(0);
            assertNotNull(event.player);
            assertNotNull(event.goalType);
            assertEquals(again.minutes.get(i).events.get(0).goalType, event.goalType);
        }
        // The World Cup path would ask the activity for its cup (UclFactory) and throw here.
        new MatchController(Robolectric.buildActivity(MainActivity.class).get(),
                new MatchTeams(new PackEntry(), new PackEntry()), stats, false, "", 7, null);
    }
}
