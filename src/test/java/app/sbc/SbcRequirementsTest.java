package app.sbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.cards.Card;
import app.cards.CardSet;
import app.cards.PlayerCard;
import app.cards.SlotLink;
import app.draft.Lineup;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.sbc.SBCSubType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import rewards.ItemReward;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SbcRequirementsTest {

    private static final String[] POSITIONS = {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LW", "ST", "RW"};

    private static Lineup squad(int rating, CardType type) {
        CardSet set = new CardSet();
        set.links = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            SlotLink link = new SlotLink();
            link.slot = i;
            link.position = POSITIONS[i];
            set.links.add(link);
        }
        Lineup lineup = new Lineup(set, false);
        for (int i = 0; i < 11; i++) {
            lineup.setPlayer(i, card(i + 1, POSITIONS[i], 100, type, rating));
        }
        return lineup;
    }

    private static PlayerCard card(int id, String position, int club, CardType type, int rating) {
        return new PlayerCard(id, 0, id, 1, 10, rating, position, club, "p" + id, type, "", "", false,
                70, 70, 70, 70, 70, 70);
    }

    private static boolean meetsAll(SbcConfig config, Lineup lineup) {
        for (Requirement requirement : config.requirements) {
            if (!requirement.isMet(lineup, null)) {
                return false;
            }
        }
        return true;
    }

    /** An SBC built as the update checker builds one: its rating, chemistry and card-type rules. */
    @Test
    public void builtSbcIsMetByAFittingSquadAndMissedByAWeakerOne() {
        SbcDataStore store = new SbcDataStore(null, null, null, null, null);
        Card rewardCard = new Card();
        rewardCard.name = "Reward";
        rewardCard.type = CardType.RARE_GOLD;
        SbcBuilderFactory factory = new SbcBuilderFactory(new AndroidStringResolver(RuntimeEnvironment.getApplication()),
                new SquadChangeRecorder(store, false), null, null, null, id -> rewardCard);
        SbcBuilder builder = factory.createSingle("gold", SBCSubType.OTHERS, 80, 20, new ItemReward(9000),
                R.drawable.sbc_shield_small_empty);
        builder.addCardTypeRequirement(CardType.RARE_GOLD, 11);
        SbcConfig config = builder.build();

        assertEquals(3, config.requirements.size());
        assertSame(config, store.findSbc("gold"));
        assertTrue(store.getRules().contains(9000));

        assertTrue(meetsAll(config, squad(82, CardType.RARE_GOLD)));
        assertFalse("team rating 78 under 80", meetsAll(config, squad(78, CardType.RARE_GOLD)));
        assertFalse("not eleven rare golds", meetsAll(config, squad(82, CardType.NONRARE_GOLD)));
    }

    @Test
    public void perPlayerChemistryIgnoresEmptySlotsAndCardTypeCountIsExact() {
        Lineup lineup = squad(82, CardType.RARE_GOLD);
        MinChemistryPerPlayerRequirement chemistry = new MinChemistryPerPlayerRequirement(3);
        assertTrue(chemistry.isMet(lineup, null));
        lineup.removePlayer(10);
        assertTrue("an empty slot is not counted", chemistry.isMet(lineup, null));
        lineup.setPlayer(10, card(40, "GK", 100, CardType.RARE_GOLD, 82));
        assertFalse("out of position: no chemistry", chemistry.isMet(lineup, null));

        assertTrue(new CardTypeCountRequirement(CardType.RARE_GOLD, 11).isMet(lineup, null));
        assertFalse(new CardTypeCountRequirement(CardType.RARE_GOLD, 10).isMet(lineup, null));
    }
}
