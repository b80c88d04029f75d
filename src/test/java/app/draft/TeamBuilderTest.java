/*
 * Checks that TeamBuilder.buildTeam fills each position of a formation with the best card for it.
 * Eleven cards rated 80 cover the eleven positions one each, and a twelfth, a goalkeeper rated 86,
 * competes for slot 0.
 */
package app.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvenix.dogefut23.gamemodel.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cards.CardSet;
import app.cards.Player;
import app.cards.PlayerCard;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TeamBuilderTest {

    private static final List<String> POSITIONS = Arrays.asList("GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LW", "ST", "RW");

    @Test
    public void theBotPicksTheBestPlayerForEachPositionOfTheFormation() {
        CardSet formation = new CardSet();
        formation.positions = POSITIONS;
        // Cards made for a team, as CardViews.createCard makes them: no collection copy id (0).
        List<Player> players = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            players.add(new PlayerCard(i + 1, 0, i + 1, 1, 1, 80, POSITIONS.get(i), 1, "p" + i, CardType.RARE_GOLD,
                    "", "", false, 70, 70, 70, 70, 70, 70));
        }
        players.add(new PlayerCard(12, 0, 12, 1, 1, 86, "GK", 1, "keeper", CardType.RARE_GOLD,
                "", "", false, 70, 70, 70, 70, 70, 70));

        Lineup team = TeamBuilder.buildTeam(null, formation, players, false);
        assertTrue(team.isStartingXIFull());
        // The 86 keeper takes slot 0 over card 1, and the two CB slots take cards 3 and 4 in turn,
        // so no card fills two slots.
        assertEquals(12, team.getPlayer(0).getCardId());
        assertEquals(3, team.getPlayer(2).getCardId());
        assertEquals(4, team.getPlayer(3).getCardId());
    }
}
