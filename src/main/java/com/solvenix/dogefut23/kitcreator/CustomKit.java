/*
 * Packs a custom kit's parts and colours into two longs and unpacks them again. In the parts long,
 * each KitPartType owns one byte in enum order, holding the part's catalog position, or
 * EMPTY_VALUE when the kit lacks that part. The colours long holds colour indexes in the same enum
 * order, one for each colour a part takes. An absent part fills its colour slots with EMPTY_VALUE,
 * and any unused trailing bytes are zero. getKitPartsOnMyKit reverses both encodings through
 * longToKitPartNames and longToKitColors.
 */
package com.solvenix.dogefut23.kitcreator;

import androidx.annotation.Keep;

import app.kit.ColorAdapter;
import app.kit.KitPartCatalog;
import app.kit.KitPartOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ReversedLongBytes;

@Keep
public class CustomKit {

    /**
     * On decoding, a colour byte of -1 (unsigned 255) is read as empty rather than as a colour
     * index.
     */
    public static final byte EMPTY_VALUE = -1;

    /**
     * A missing key means the kit has no part of that type.
     */
    public Map<KitPartType, KitPartOnMyKit> kitPartsOnMyKit;
    public int id;

    public CustomKit(int id, Map<KitPartType, KitPartOnMyKit> kitPartsOnMyKit) {
        this.id = id;
        this.kitPartsOnMyKit = kitPartsOnMyKit;
    }

    /**
     * Part types whose name decodes to null are left out, so the returned map holds only present
     * parts.
     */
    public static Map<KitPartType, KitPartOnMyKit> getKitPartsOnMyKit(long kitParts, long colors) {
        byte[] kitPartsBytes = ReversedLongBytes.longToBytesReversed(kitParts);
        byte[] colorBytes = ReversedLongBytes.longToBytesReversed(colors);
        Map<KitPartType, KitPartOnMyKit> kitPartsOnMyKit = new HashMap<>();
        List<String> partsName = longToKitPartNames(kitPartsBytes);
        List<Integer> colors2 = longToKitColors(colorBytes);

        int i = 0;
        // partsName has one entry per KitPartType, so index i matches the enum ordinal, and
        // colours are taken from the front of colors2 in the order they were written.
        for (KitPartType kitPartType : KitPartType.values()) {
            String partName = partsName.get(i++);
            List<Integer> kitPartOnMyKitColors = new ArrayList<>();
            // Absent parts take no colours, which matches longToKitColors dropping the EMPTY_VALUE
            // bytes written for them.
            if (partName != null) {
                for (int j = 0; j < kitPartType.getColorsNum(); j++) {
                    Integer color = colors2.remove(0);
                    kitPartOnMyKitColors.add(color);
                }
                KitPartOnMyKit kitPartOnMyKit = new KitPartOnMyKit(partName, kitPartOnMyKitColors);
                kitPartsOnMyKit.put(kitPartType, kitPartOnMyKit);
            }
        }
        return kitPartsOnMyKit;
    }

    public static List<Integer> longToKitColors(byte[] bytes) {
        List<Integer> colors = new ArrayList<>();
        // All 8 bytes are read, so the zero padding written by kitColorsToLong also becomes
        // colours, and getKitPartsOnMyKit takes from the front only as many as present parts need.
        for (short s : bytes) {
            if (s != EMPTY_VALUE) {
                // color indexes are stored as unsigned bytes
                if (s < 0) {
                    // Example: a stored byte of -56 widens to short -56 and becomes index 200.
                    s = (short) (s + 256);
                }
                int color = ColorAdapter.indexToColor(s);
                colors.add(color);
            }
        }
        return colors;
    }

    public static List<String> longToKitPartNames(byte[] bytes) {
        List<String> partsNames = new ArrayList<>();
        int i = 0;
        // Only the first KitPartType.values().length bytes are read, and both EMPTY_VALUE and an
        // unknown position yield null, so the list length equals the enum size.
        for (KitPartType kitPartType : KitPartType.values()) {
            byte position = bytes[i++];
            if (position != EMPTY_VALUE) {
                KitPartOption kitPart = KitPartCatalog.getPartAt(position, kitPartType);
                if (kitPart != null) {
                    partsNames.add(kitPart.label);
                } else {
                    partsNames.add(null);
                }
            } else {
                partsNames.add(null);
            }
        }
        return partsNames;
    }

    /**
     * A present part writes as many bytes as its colours list holds, and a part with null colours
     * writes none.
     */
    public long kitColorsToLong() {
        byte[] bytes = new byte[8];
        int i = 0;
        for (KitPartType kitPartType : KitPartType.values()) {
            KitPartOnMyKit kitPartOnMyKit = kitPartsOnMyKit.get(kitPartType);
            if (kitPartOnMyKit != null) {
                if (kitPartOnMyKit.colors != null) {
                    for (Integer color : kitPartOnMyKit.colors) {
                        byte colorIndex = ColorAdapter.colorToIndex(color);
                        bytes[i++] = colorIndex;
                    }
                }
            } else {
                // An absent part still reserves colorsNum bytes so that later parts keep their
                // positions; SPONSOR reserves none.
                for (int j = 0; j < kitPartType.getColorsNum(); j++) {
                    bytes[i++] = (byte) EMPTY_VALUE;
                }
            }
        }
        // When each present part carries colorsNum colours, the counts 1, 1, 1, 2, 0 and 1 fill
        // six bytes, and this loop zeroes the other two.
        for (; i < 8; i++) {
            bytes[i] = 0;
        }
        return ReversedLongBytes.bytesToLongReversed(bytes);
    }

    /**
     * Writes one byte per enum constant, six in all, and the last two bytes keep the array's
     * default zero; the cast keeps only the low byte of the catalog position.
     */
    public long kitPartsToLong() {
        byte[] bytes = new byte[8];
        int i = 0;
        for (KitPartType kitPartType : KitPartType.values()) {
            KitPartOnMyKit kitPartOnMyKit = kitPartsOnMyKit.get(kitPartType);
            if (kitPartOnMyKit != null) {
                KitPartOption kitPart = kitPartOnMyKit.getKitPart();
                bytes[i++] = (byte) kitPart.position;
            } else {
                bytes[i++] = (byte) EMPTY_VALUE;
            }
        }
        return ReversedLongBytes.bytesToLongReversed(bytes);
    }
}
