/*
 * Defines the fixed, ordered level list. Each entry's position is its level index: LevelBuilder,
 * ItemStore, PageStore and GroupCatalog all use that index. The screen shows it plus one as the
 * level number. Each entry carries a pack reward and a cumulative page threshold. LevelBuilder
 * later fills in unlock state and counts and makes the thresholds relative.
 */
package app.catalog;

import com.solvenix.dogefut23.logoquiz.LogoPackEntry;

import app.packs.PackType;

import rewards.PackReward;

import java.util.ArrayList;
import java.util.List;

public class LevelList {

    /**
     * Every call makes new entry and reward objects, so LevelBuilder can change the fields of the
     * returned entries without touching later lists.
     */
    public static List<LogoPackEntry> createLevels() {
        List<LogoPackEntry> result = new ArrayList<>();
        {
            // Level 0 sets no threshold and is the only entry created unlocked.
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            // LogoQuizFragment grants a reward only when it opens a locked entry, and LevelBuilder
            // never changes index 0 from ItemStore, so this entry's reward is not granted through
            // that path.
            logoPackEntry.unlocked = true;
            logoPackEntry.reward = new PackReward(PackType.PLUS_80);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            // Thresholds count the total pages solved across all levels, not pages in this level.
            // Here 5 means level 1 needs 5 pages in total. After LevelBuilder subtracts level 0's
            // solved count, it shows how many are still missing.
            logoPackEntry.threshold = 5;
            logoPackEntry.reward = new PackReward(PackType.ALL_84);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            // The gap to the previous threshold is the extra pages needed: 14 minus 5 gives 9 more
            // pages after level 1.
            logoPackEntry.threshold = 14;
            logoPackEntry.reward = new PackReward(PackType.PRIME_ICON_PACK);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 23;
            logoPackEntry.reward = new PackReward(PackType.PLUS_90);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 41;
            // Reward types repeat across levels; each repeat still gets its own PackReward
            // instance.
            logoPackEntry.reward = new PackReward(PackType.ALL_84);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 61;
            logoPackEntry.reward = new PackReward(PackType.TOTY_ICON);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            // From here the steps settle at about 20 pages each, with wider gaps of 30 or more
            // before levels 11, 20 and 21.
            logoPackEntry.threshold = 81;
            logoPackEntry.reward = new PackReward(PackType.BIR_ICON);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 100;
            logoPackEntry.reward = new PackReward(PackType.PLUS_91);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 120;
            logoPackEntry.reward = new PackReward(PackType.TOTS);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 139;
            logoPackEntry.reward = new PackReward(PackType.PICK_TOTS);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 158;
            logoPackEntry.reward = new PackReward(PackType.TOTS_CHAMP);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            // 190 is 32 above the 158 of the level before, one of the widest gaps in the list.
            logoPackEntry.threshold = 190;
            logoPackEntry.reward = new PackReward(PackType.TOTS_CHAMP_PICK);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 210;
            logoPackEntry.reward = new PackReward(PackType.SHAPESHIFTERS);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 232;
            logoPackEntry.reward = new PackReward(PackType.SHAPESHIFTERS_PICK);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 254;
            logoPackEntry.reward = new PackReward(PackType.SHAPESHIFTERS_ICON);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 275;
            // The second cycle of reward types starts here and reuses types from levels 8 to 11.
            logoPackEntry.reward = new PackReward(PackType.TOTS);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 295;
            logoPackEntry.reward = new PackReward(PackType.TOTS_CHAMP);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 318;
            logoPackEntry.reward = new PackReward(PackType.PICK_TOTS);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 340;
            logoPackEntry.reward = new PackReward(PackType.TOTS_CHAMP_PICK);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 360;
            logoPackEntry.reward = new PackReward(PackType.PLUS_91);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 390;
            logoPackEntry.reward = new PackReward(PackType.TOTY_ICON);
            result.add(logoPackEntry);
        }
        {
            LogoPackEntry logoPackEntry = new LogoPackEntry();
            logoPackEntry.threshold = 420;
            // 420 is the highest threshold in the list.
            logoPackEntry.reward = new PackReward(PackType.TOTS_CHAMP_PICK);
            result.add(logoPackEntry);
        }
        // Returns 22 entries, so level indices run from 0 to 21.
        return result;
    }
}
