/*
 * Checks Lineup: filling slots, per-slot and total link chemistry, the chemistry groups, the squad
 * rating and the empty-bench penalty, plus the tier thresholds of DraftProgress. formation builds
 * an 11-slot CardSet whose slot i expects POSITIONS[i]. card makes cards that differ only in id,
 * position, nation, league, club and rating, so each result depends on just those fields.
 */
package app.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvenix.dogefut23.gamemodel.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.cards.CardSet;
import app.cards.PlayerCard;
import app.cards.SlotLink;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LineupTest {

    private static final String[] POSITIONS = {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LW", "ST", "RW"};

    private static CardSet formation() {
        CardSet set = new CardSet();
        set.links = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            SlotLink link = new SlotLink();
            link.slot = i;
            link.position = POSITIONS[i];
            set.links.add(link);
        }
        return set;
    }

    private static PlayerCard card(int id, String position, int nation, int league, int club, int rating) {
        return new PlayerCard(id, 0, id, nation, league, rating, position, club, "p" + id, CardType.RARE_GOLD,
                "", "", false, 70, 70, 70, 70, 70, 70);
    }

    @Test
    public void draftFillsTheFormationAndScoresChemistryAndRating() {
        Lineup draft = new Lineup(formation(), false);
        // Slots 0-3 share club, league and nation; slot 4 is out of position; 5 and 6 share a nation only.
        for (int i = 0; i < 4; i++) {
            assertTrue(draft.setPlayer(i, card(i + 1, POSITIONS[i], 1, 10, 100, 80)));
        }
        draft.setPlayer(4, card(5, "ST", 1, 10, 100, 80));
        draft.setPlayer(5, card(6, POSITIONS[5], 2, 21, 201, 80));
        draft.setPlayer(6, card(7, POSITIONS[6], 2, 22, 202, 80));
        for (int i = 7; i < 10; i++) {
            draft.setPlayer(i, card(i + 1, POSITIONS[i], i, 20 + i, 200 + i, 80));
        }
        // Slot 10 is still empty, so the starting XI is not full.
        assertFalse(draft.isStartingXIFull());
        // Card id 1 already sits in slot 0, so it is refused despite a new nation, league and
        // club, and slot 10 stays empty.
        assertFalse("the same player twice", draft.setPlayer(10, card(1, POSITIONS[10], 9, 29, 209, 91)));
        assertTrue(draft.setPlayer(10, card(11, POSITIONS[10], 10, 30, 210, 91)));
        assertTrue(draft.isStartingXIFull());

        // Sharing all three links gives 3 and a nation alone gives 1; playing out of position
        // drops slot 4 to 0 despite its links.
        assertEquals(3, draft.getSlotChemistry(0));
        assertEquals(0, draft.getSlotChemistry(4));
        assertEquals(1, draft.getSlotChemistry(5));
        assertEquals(0, draft.getSlotChemistry(7));
        // Slots 0 to 3 give 3 each and slots 5 and 6 one each: 12 + 2 = 14.
        assertEquals(4 * 3 + 2, draft.sumLinkChemistry());
        List<DraftProgress> groups = draft.computeChemistryBonuses();
        // The first group is the club group keyed by club id 100, the club of slots 0 to 4.
        assertEquals(ChemistryStyle.CHEMISTRY_CLUB, groups.get(0).getStyle());
        assertEquals(100, groups.get(0).getIndex());
        // Rating: the average 81 raised by the 10 points the 91 stands above it, over 11.
        assertEquals(81, draft.getChemistry());

        // The manager pick counts for its nation and league.
        draft.setLink(new RewardRegistry.RewardEntry(3, "m", 0, 0, 7));
        // Slot 7 goes from 0 to 1 and the total from 14 to 15, so the manager changes no other
        // slot.
        assertEquals(1, draft.getSlotChemistry(7));
        assertEquals(4 * 3 + 3, draft.sumLinkChemistry());
    }

    @Test
    public void chemistryTiersFollowEachStylesThresholds() {
        // Two picks reach tier 1 for club but tier 0 for league, and four picks reach tier 1 for
        // nation but tier 2 for club: each style has its own thresholds.
        assertEquals(1, new DraftProgress(ChemistryStyle.CHEMISTRY_CLUB, 1, 2).getTier());
        assertEquals(0, new DraftProgress(ChemistryStyle.CHEMISTRY_LEAGUE, 1, 2).getTier());
        assertEquals(1, new DraftProgress(ChemistryStyle.CHEMISTRY_NATION, 1, 4).getTier());
        assertEquals(2, new DraftProgress(ChemistryStyle.CHEMISTRY_CLUB, 1, 4).getTier());
        assertEquals(3, new DraftProgress(ChemistryStyle.CHEMISTRY_LEAGUE, 1, 8).getTier());
        DraftProgress group = new DraftProgress(ChemistryStyle.CHEMISTRY_NATION, 1, 1);
        // incrementPicks takes the picks from 1 to 2, enough for nation's first tier.
        group.incrementPicks();
        assertEquals(1, group.getTier());
    }

    @Test
    public void draftRatingAveragesTheFilledBenchAndDocksEachEmptyBenchSpot() {
        // DraftFragment scores its squad with the extended formula, and with squad rules on, a bench to fill.
        Lineup draft = new Lineup(formation(), true);
        draft.setExtendedFormula(true);
        for (int i = 0; i < 10; i++) {
            draft.setPlayer(i, card(i + 1, POSITIONS[i], i, 20 + i, 200 + i, 80));
        }
        draft.setPlayer(10, card(11, POSITIONS[10], 10, 30, 210, 91));
        draft.setPlayer(11, card(12, "ST", 11, 31, 211, 80));
        draft.setPlayer(12, card(13, "ST", 12, 32, 212, 90));
        // Mean of 13 is 1061/13; starters above it count whole, the bench's 90 half: round(1074.6)/13.
        assertEquals(82, draft.getChemistry());
        // setHasReserves turns on the bench check: each of the five unfilled bench spots takes one
        // point, 82 - 5 = 77.
        draft.setHasReserves(true);
        assertEquals(5, draft.countEmptyReserves());
        assertEquals(82 - 5, draft.getChemistry());
    }
}
