/*
 * Tests BestLineupFinder on formations built from position lists. Each position becomes one
 * SlotLink, and formations are passed in a ResourceIndex. Players are RARE_GOLD cards that differ
 * only in id, rating, position and name. The tests check that eleven 4-3-3 players end up in 4-3-3
 * positions even though 4-4-2 is offered first, and that the keeper goes to slot 0.
 */
package app.cards2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cards.CardSet;
import app.cards.Player;
import app.cards.PlayerCard;
import app.cards.ResourceIndex;
import app.cards.SlotLink;
import app.draft.Lineup;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BestLineupFinderTest {

    /**
     * Slot 0 is the goalkeeper in both formations; they differ from slot 5 on (LM/CM/CM/RM/ST/ST
     * against CM/CM/CM/LW/ST/RW).
     */
    private static final List<String> F442 = Arrays.asList("GK", "LB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "ST", "ST");
    private static final List<String> F433 = Arrays.asList("GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LW", "ST", "RW");

    /**
     * Gives each slot i a SlotLink with slot i and the position at index i.
     */
    private static CardSet formation(String name, List<String> positions) {
        CardSet set = new CardSet();
        set.name = name;
        set.positions = positions;
        set.links = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            SlotLink link = new SlotLink();
            link.slot = i;
            link.position = positions.get(i);
            set.links.add(link);
        }
        return set;
    }

    private static Player player(int id, int rating, String position, String name) {
        return new PlayerCard(id, 0, id, 7, 13, rating, position, 100, name, CardType.RARE_GOLD,
                "", "", false, 70, 70, 70, 70, 70, 70);
    }

    @Test
    public void theSquadIsBuiltInTheFormationItsPlayersFit() {
        List<Player> players = new ArrayList<>();
        // Eleven players take the 4-3-3 positions in slot order, with ids 1 to 11 and ratings 80
        // to 90.
        for (int i = 0; i < 11; i++) {
            players.add(player(i + 1, 80 + i, F433.get(i), "p" + i));
        }
        // A LinkedHashMap offers 4-4-2 before 4-3-3, so the expected result does not just come
        // from taking the first formation.
        Map<String, CardSet> formations = new LinkedHashMap<>();
        formations.put("4-4-2", formation("4-4-2", F442));
        formations.put("4-3-3", formation("4-3-3", F433));

        Lineup best = new BestLineupFinder(new ResourceIndex(formations), new LineupCallback() {}).findBest(players);

        for (int i = 0; i < 11; i++) {
            assertTrue("slot " + i, best.isInCorrectPosition(i));
        }
        // Every slot must hold its own position, and the lineup's summed link chemistry must be
        // 33.
        assertEquals(33, best.sumLinkChemistry());
    }

    @Test
    public void theGoalkeeperGoesInGoalWhateverHisPlayerId() {
        List<Player> players = new ArrayList<>();
        // Outfield players get ids 2 to 11 in slots 1 to 10, and the keeper is added last with id
        // 20, so his id does not put him first.
        for (int i = 1; i < 11; i++) {
            players.add(player(i + 1, 80, F433.get(i), "p" + i));
        }
        players.add(player(20, 80, "GK", "keeper"));
        Map<String, CardSet> formations = new LinkedHashMap<>();
        formations.put("4-3-3", formation("4-3-3", F433));

        Lineup best = new BestLineupFinder(new ResourceIndex(formations), new LineupCallback() {}).findBest(players);

        assertEquals("keeper", best.getPlayer(0).getName());
    }
}
