package com.solvenix.dogefut23.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.activity.AppContainer;
import app.activity.FutureCodeAdapter;
import app.activity.FutureCodesSource;
import app.activity.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CodesUtilsTest {

    /** A code the future-codes screen makes for one player redeems (in capitals too) for that player only. */
    @Test
    public void aPlayersCodeRedeemsForThatPlayerOnly() {
        String name = CodesUtils.getRewardCodes().keySet().iterator().next();
        String code = CodesUtils.buildCode(name, "ab12");

        CodesUtils.CodeEntry entry = CodesUtils.findCode(code.toUpperCase(), "ab12");
        assertSame(CodesUtils.GameCodeKind.REWARD, entry.kind);
        assertNull(CodesUtils.findCode(code, "cd34"));
        assertNull("no player id, no reward code", CodesUtils.findCode(code, null));
    }

    /**
     * The future-codes screen counts an SBC part as done by the flag that SbcSolveAction sets in the player
     * store when the part's squad is handed in. The activity only hands out that store: the real
     * AppContainer stops at the hidden asset names.
     */
    @Test
    public void aCodeTiedToAnSbcCountsItsPartOnceTheSbcIsDone() {
        final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        final AppContainer container = new AppContainer() {
            @Override
            public PrefsStore getPreferences() {
                return prefs;
            }
        };
        FutureCodeAdapter.FutureCodeListener codes = new FutureCodesSource(new MainActivity() {
            @Override
            public AppContainer getAppComponent() {
                return container;
            }
        }).getCallbacks();

        assertFalse(codes.hasCard("sbc-part"));
        prefs.setFlag("sbc-part");
        assertTrue(codes.hasCard("sbc-part"));
    }
}
