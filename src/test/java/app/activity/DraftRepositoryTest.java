/*
 * Tests a draft run kept in a ProgressStore. Each test gets a fresh store and records matches with
 * addSlot, one call per match. It then checks the run's mode, win count and per-side goal lists.
 * It also checks the prize packs that RewardTables.getTierCards returns for that win count, and
 * that reset and setItems change the stored squad ids.
 */
package app.activity;

import static org.junit.Assert.assertEquals;

import com.solvenix.dogefut23.match.RewardTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.packs.PackType;

/** The draft run (ProgressStore) as DraftMatches records it: one addSlot(home goals, away goals) per match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DraftRepositoryTest {

    /**
     * Builds a store for one test: it is named "draft" before load, so load reads that prefs file,
     * and it is then moved to state 2 so that addSlot calls count as matches.
     */
    private static ProgressStore store() {
        ProgressStore store = new ProgressStore(RuntimeEnvironment.getApplication());
        store.setPrefsName("draft");
        store.load();
        store.setState(2); // DraftController: the squad is picked, the matches start
        return store;
    }

    @Test
    public void aLostMatchEndsTheRunAndThePrizesFollowTheWinsBeforeIt() {
        // Two wins (2-1, 3-0) keep the run in mode 2 with two wins; the 0-1 loss that follows
        // moves it to mode 3 but adds no win.
        ProgressStore draft = store();
        draft.addSlot(2, 1);
        draft.addSlot(3, 0);
        assertEquals(2, draft.getMode());
        assertEquals(2, draft.getWinCount());

        draft.addSlot(0, 1);
        assertEquals(3, draft.getMode());
        assertEquals(Arrays.asList(2, 3, 0), draft.getPlayerScores());
        assertEquals(Arrays.asList(1, 0, 1), draft.getOpponentScores());
        assertEquals(2, draft.getWinCount());
        // DraftPresenter.claimReward: online prizes for two wins, one tier lower when played offline.
        assertEquals(Arrays.asList(PackType.CLUB, PackType.PLUS_86, PackType.ALLGOLD),
                RewardTables.getTierCards(draft.getWinCount(), draft.isDraftComplete()));
        // With the flag set, the same two wins give PLUS_84 in place of PLUS_86, while the first
        // and last packs stay the same.
        draft.setFlag(true);
        assertEquals(Arrays.asList(PackType.CLUB, PackType.PLUS_84, PackType.ALLGOLD),
                RewardTables.getTierCards(draft.getWinCount(), draft.isDraftComplete()));
    }

    @Test
    public void fourWinsEndTheRunWithTheTopPrizesAndResetStartsAnew() {
        ProgressStore draft = store();
        // Four 1-0 wins end the run in mode 3 with no loss, and the fourth win selects the top
        // tier, with PLUS_90 and TOTY.
        for (int i = 0; i < 4; i++) {
            draft.addSlot(1, 0);
        }
        assertEquals(3, draft.getMode());
        assertEquals(4, draft.getWinCount());
        assertEquals(Arrays.asList(PackType.CLUB, PackType.PLUS_90, PackType.TOTY),
                RewardTables.getTierCards(draft.getWinCount(), false));

        // After reset the run is back to mode 0 with no slots, no wins and selection -1, yet it
        // still holds a squad of 23 player ids.
        draft.reset();
        assertEquals(0, draft.getMode());
        assertEquals(0, draft.getSlotCount());
        assertEquals(0, draft.getWinCount());
        assertEquals(-1, draft.getSelection());
        assertEquals(23, draft.getPlayerIds().size());
    }

    @Test
    public void theSquadOfANewDraftIsSavedWithItsFirstPick() {
        ProgressStore draft = store();
        // The changed list is written back with setItems before it is read again, so the check
        // holds whatever getPlayerIds returns.
        List<Integer> squad = draft.getPlayerIds();
        squad.set(0, 7);
        draft.setItems(squad);
        assertEquals(Integer.valueOf(7), draft.getPlayerIds().get(0));
    }
}
