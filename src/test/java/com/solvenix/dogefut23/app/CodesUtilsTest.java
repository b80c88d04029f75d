package com.solvenix.dogefut23.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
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
}
