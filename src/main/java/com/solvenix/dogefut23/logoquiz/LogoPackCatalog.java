/*
 * Builds the fixed, ordered list of logo pack rewards. Each entry's position in the list is its
 * group id: LogoPackLoader uses that index to look up stored unlock ids, level counts and coin
 * sums, so reordering entries changes which group each reward belongs to. The first entry starts
 * unlocked. Every later entry carries a cumulative level threshold, and the loader later rewrites
 * these relative to the levels counted in earlier entries. Each call builds a new list of new
 * objects, so the loader can change them freely.
 */
package com.solvenix.dogefut23.logoquiz;

import app.packs.PackType;

import rewards.PackReward;

import java.util.ArrayList;
import java.util.List;

public class LogoPackCatalog {

    /**
     * Returns 21 entries, indexes 0 to 20. levelCount and coins stay at their default 0 here and
     * are filled in by the loader.
     */
    public static List<LogoPackEntry> createEntries() {
        List<LogoPackEntry> entries = new ArrayList<>();

        LogoPackEntry entry0 = new LogoPackEntry();
        // Entry 0 is the only entry unlocked here, and its threshold stays at the default 0. The
        // loader's unlock loop starts at index 1, so this flag is never overwritten.
        entry0.unlocked = true;
        entry0.reward = new PackReward(PackType.PLUS_80);
        entries.add(entry0);

        LogoPackEntry entry1 = new LogoPackEntry();
        // Thresholds rise from entry to entry. For example, if entry 0 counts 3 levels, the loader
        // turns this 5 into 2.
        entry1.threshold = 5;
        entry1.reward = new PackReward(PackType.PLUS_83);
        entries.add(entry1);

        LogoPackEntry entry2 = new LogoPackEntry();
        entry2.threshold = 14;
        entry2.reward = new PackReward(PackType.PLUS_83);
        entries.add(entry2);

        LogoPackEntry entry3 = new LogoPackEntry();
        entry3.threshold = 23;
        entry3.reward = new PackReward(PackType.PLUS_84);
        entries.add(entry3);

        LogoPackEntry entry4 = new LogoPackEntry();
        entry4.threshold = 42;
        entry4.reward = new PackReward(PackType.PLUS_84);
        entries.add(entry4);

        LogoPackEntry entry5 = new LogoPackEntry();
        entry5.threshold = 61;
        entry5.reward = new PackReward(PackType.PLUS_84);
        entries.add(entry5);

        LogoPackEntry entry6 = new LogoPackEntry();
        entry6.threshold = 89;
        entry6.reward = new PackReward(PackType.PLUS_85);
        entries.add(entry6);

        LogoPackEntry entry7 = new LogoPackEntry();
        entry7.threshold = 106;
        entry7.reward = new PackReward(PackType.PLUS_85);
        entries.add(entry7);

        LogoPackEntry entry8 = new LogoPackEntry();
        entry8.threshold = 156;
        entry8.reward = new PackReward(PackType.PLUS_87);
        entries.add(entry8);

        LogoPackEntry entry9 = new LogoPackEntry();
        entry9.threshold = 183;
        entry9.reward = new PackReward(PackType.PICK_5);
        entries.add(entry9);

        LogoPackEntry entry10 = new LogoPackEntry();
        entry10.threshold = 210;
        entry10.reward = new PackReward(PackType.PLUS_87);
        entries.add(entry10);

        LogoPackEntry entry11 = new LogoPackEntry();
        entry11.threshold = 235;
        entry11.reward = new PackReward(PackType.PLUS_88);
        entries.add(entry11);

        LogoPackEntry entry12 = new LogoPackEntry();
        entry12.threshold = 259;
        entry12.reward = new PackReward(PackType.PICK_5);
        entries.add(entry12);

        LogoPackEntry entry13 = new LogoPackEntry();
        entry13.threshold = 289;
        entry13.reward = new PackReward(PackType.ICON_PACK);
        entries.add(entry13);

        LogoPackEntry entry14 = new LogoPackEntry();
        entry14.threshold = 315;
        entry14.reward = new PackReward(PackType.PLUS_89);
        entries.add(entry14);

        LogoPackEntry entry15 = new LogoPackEntry();
        entry15.threshold = 344;
        entry15.reward = new PackReward(PackType.PLUS_89);
        entries.add(entry15);

        LogoPackEntry entry16 = new LogoPackEntry();
        entry16.threshold = 372;
        entry16.reward = new PackReward(PackType.ALL_84);
        entries.add(entry16);

        LogoPackEntry entry17 = new LogoPackEntry();
        entry17.threshold = 397;
        entry17.reward = new PackReward(PackType.PLUS_90);
        entries.add(entry17);

        LogoPackEntry entry18 = new LogoPackEntry();
        entry18.threshold = 424;
        entry18.reward = new PackReward(PackType.PRIME_OR_MEDIUM_ICON_PICK);
        entries.add(entry18);

        LogoPackEntry entry19 = new LogoPackEntry();
        entry19.threshold = 450;
        entry19.reward = new PackReward(PackType.PRIME_ICON_PACK);
        entries.add(entry19);

        LogoPackEntry entry20 = new LogoPackEntry();
        entry20.threshold = 478;
        entry20.reward = new PackReward(PackType.PLUS_90);
        entries.add(entry20);

        return entries;
    }

}
