package com.solvenix.dogefut23.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodesUtilsTest {
    /** The code names are hidden strings (all ""), so the reward code here is the one named "". */
    @Test
    public void aRewardCodeBuiltForOnePlayerRedeemsForThatPlayerOnly() {
        String code = CodesUtils.buildUpperCaseCode("", "player-7");

        CodesUtils.CodeEntry entry = CodesUtils.findCode(code.toLowerCase(), "PLAYER-7");

        assertEquals(CodesUtils.GameCodeKind.REWARD, entry.kind);
        assertNull(CodesUtils.findCode(code, "player-8"));
        assertNull(CodesUtils.findCode(code, null));
    }
}
