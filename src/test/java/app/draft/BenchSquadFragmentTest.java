/*
 * Checks the mark computeChemistryStyles gives each squad entry from its player's cards and
 * injuries, where an injury outranks a red card and a red card outranks yellows.
 */
package app.draft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.db.PlayerStat;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BenchSquadFragmentTest {

    private static PlayerStat stat(int playerId, int yellows, int reds, int injuryGames) {
        PlayerStat s = new PlayerStat();
        s.playerId = playerId;
        s.yellowCards = yellows;
        s.redCards = reds;
        s.injuryGames = injuryGames;
        return s;
    }

    @Test
    public void squadMarksShowTheWorstOfInjuryRedAndYellowCards() {
        // Places 0 to 5 hold player ids 1 to 6; the other 17 places stay 0, and the map comes back
        // with seven entries in all.
        List<Integer> squad = new ArrayList<>(Collections.nCopies(23, 0));
        for (int i = 0; i < 6; i++) {
            squad.set(i, i + 1);
        }
        // Player 1 has an injury and a red, player 2 a red and two yellows, 3 two yellows, 4 one
        // yellow and 5 nothing; player 6 has no stat at all and still gets 0.
        Map<Integer, Integer> marks = BenchSquadFragment.computeChemistryStyles(squad, Arrays.asList(
                stat(1, 2, 1, 1), stat(2, 2, 1, 0), stat(3, 2, 0, 0), stat(4, 1, 0, 0), stat(5, 0, 0, 0)));
        assertEquals(6, (int) marks.get(1));
        assertEquals(4, (int) marks.get(2));
        assertEquals(7, (int) marks.get(3));
        assertEquals(5, (int) marks.get(4));
        assertEquals(0, (int) marks.get(5));
        assertEquals(0, (int) marks.get(6));
        assertEquals(7, marks.size());
    }
}
