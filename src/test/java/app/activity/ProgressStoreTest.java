package app.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The draft run as DraftMatches records it: one addSlot(home goals, away goals) per match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressStoreTest {

    private static ProgressStore draft() {
        ProgressStore store = new ProgressStore(RuntimeEnvironment.getApplication());
        store.setPrefsName("draft");
        store.load();
        return store;
    }

    @Test
    public void aLostMatchEndsTheDraftKeepingTheWins() {
        ProgressStore draft = draft();
        draft.addSlot(2, 0);
        draft.addSlot(1, 0);
        assertEquals(0, draft.getMode());
        assertEquals(2, draft.getWinCount());

        draft.addSlot(0, 3);
        assertEquals(3, draft.getMode());
        assertEquals(2, draft.getWinCount());
        assertEquals(3, draft.getSlotCount());
    }

    @Test
    public void theFourthWinEndsTheDraftAndResetStartsAnew() {
        ProgressStore draft = draft();
        for (int match = 0; match < 4; match++) {
            draft.addSlot(3, 1);
        }
        assertEquals(3, draft.getMode());
        assertEquals(4, draft.getWinCount());

        draft.reset();
        assertEquals(0, draft.getMode());
        assertEquals(0, draft.getWinCount());
        assertEquals(-1, draft.getSelection());
    }
}
