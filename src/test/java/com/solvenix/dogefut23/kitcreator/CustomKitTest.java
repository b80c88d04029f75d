/*
 * Checks that a kit's part colours survive being packed by kitColorsToLong into one long of
 * palette indexes. The long is turned into reversed bytes and unpacked by longToKitColors, and the
 * colours must come back in order.
 */
package com.solvenix.dogefut23.kitcreator;

import static org.junit.Assert.assertEquals;

import app.kit.ColorAdapter;
import app.util.ReversedLongBytes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomKitTest {

    @Test
    public void kitColorsSurviveSavingAsPaletteIndexes() {
        // The colours come from palette indexes through indexToColor, so each one is a value the
        // palette holds and can be turned back into its index.
        int red = ColorAdapter.indexToColor(8);
        int blue = ColorAdapter.indexToColor(20);
        int black = ColorAdapter.indexToColor(4);
        Map<KitPartType, KitPartOnMyKit> parts = new HashMap<>();
        parts.put(KitPartType.COLLAR, new KitPartOnMyKit("collar", Arrays.asList(red, blue)));
        parts.put(KitPartType.BACKGROUND, new KitPartOnMyKit("background", Arrays.asList(black)));

        // The kit has two parts: a collar with two colours and a background with one.
        long saved = new CustomKit(1, parts).kitColorsToLong();
        // longToKitColors reads the bytes in the order longToBytesReversed writes them.
        List<Integer> colors = CustomKit.longToKitColors(ReversedLongBytes.longToBytesReversed(saved));

        // The absent patterns are skipped; the collar's colours come before the background's.
        assertEquals(Arrays.asList(red, blue, black), colors.subList(0, 3));
    }
}
