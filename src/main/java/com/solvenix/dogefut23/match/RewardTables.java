/*
 * Static tables that turn match results and leaderboard places into pack rewards. buildReward
 * folds wins and losses into one score with gridIndex, takes the highest of ten ascending steps
 * that the score reaches, and fills a RewardInfo with an icon, a localized title from RANK_LABELS
 * and three pack values. buildRankReward does the same for a place across five brackets and
 * returns a RewardItem. The other methods return fixed lists: ten point-and-coin tiers, and pack
 * types chosen by stage, by win count, or by tier and team rating. Each table is built afresh on
 * every call, and the only static data is the constant RANK_LABELS array.
 */
package com.solvenix.dogefut23.match;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.smoqgames.belvelin23.R;

import app.champions.RewardItem;
import app.packs.PackType;
import rewards.PackReward;
import text2.StringDecoder;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardTables {

    /**
     * Counts each win as four points and each loss as one, so 3 wins and 1 loss score 13. Losses
     * are not capped here, so 0 wins and 5 losses score the same 5 as 1 win and 1 loss.
     */
    public static int gridIndex(int wins, int losses) {
        return (wins * 4) + losses;
    }

    /**
     * Fallback pack type; it is the same CLUB type that opens several of the lists below.
     */
    public static PackType defaultCard() {
        return PackType.CLUB;
    }

    /**
     * One row of the win/loss ladder: its rank, the lowest gridIndex score that reaches it, and
     * three pack types.
     */
    private static class RewardStep {
        PackType bonusType;
        PackType primaryType;
        int rank;
        PackType secondaryType;
        int threshold;

        public RewardStep(int rank, int threshold, PackType primaryType, PackType secondaryType, PackType bonusType) {
            this.rank = rank;
            this.threshold = threshold;
            this.primaryType = primaryType;
            this.secondaryType = secondaryType;
            this.bonusType = bonusType;
        }
    }

    /**
     * Fixed reward for a numbered tier: points, coins and two pack types, exposed only through
     * getters.
     */
    public static class RewardTier {
        private int coins;
        private PackType pickType;
        private PackType plusType;
        private int points;
        private int rank;

        public RewardTier(int rank, int points, int coins, PackType plusType, PackType pickType) {
            this.rank = rank;
            this.points = points;
            this.coins = coins;
            this.plusType = plusType;
            this.pickType = pickType;
        }

        public int getCoins() {
            return coins;
        }

        public int getRank() {
            return rank;
        }

        public int getPoints() {
            return points;
        }

        public PackType getPlusType() {
            return plusType;
        }

        public PackType getPickType() {
            return pickType;
        }
    }

    /**
     * Rank is 1-based, so getTier(1) returns the first tier. A rank outside 1 to 10 throws
     * IndexOutOfBoundsException from the list.
     */
    public static RewardTier getTier(int rank) {
        return buildTiers().get(rank - 1);
    }

    /**
     * Ten tiers in rank order. Points and coins fall from 375 and 200000 at rank 1 to 15 and 40000
     * at rank 10. Neighbouring ranks can share pack types; for example, ranks 4 and 5 both give
     * PLUS_88 and PICK_4.
     */
    public static List<RewardTier> buildTiers() {
        ArrayList arrayList = new ArrayList();
        PackType packType = PackType.PLUS_92;
        PackType packType2 = PackType.PICK_5;
        arrayList.add(new RewardTier(1, 375, 200000, packType, packType2));
        PackType packType3 = PackType.PLUS_90;
        arrayList.add(new RewardTier(2, 315, 160000, packType3, packType2));
        PackType packType4 = PackType.PICK_4;
        PackType packType5 = PackType.PLUS_89;
        arrayList.add(new RewardTier(3, 260, 140000, packType5, packType4));
        PackType packType6 = PackType.PLUS_88;
        arrayList.add(new RewardTier(4, 210, 120000, packType6, packType4));
        arrayList.add(new RewardTier(5, 165, 100000, packType6, packType4));
        PackType packType7 = PackType.PLUS_87;
        PackType packType8 = PackType.PICK_3;
        arrayList.add(new RewardTier(6, 125, 90000, packType7, packType8));
        arrayList.add(new RewardTier(7, 90, 70000, packType7, packType8));
        PackType packType9 = PackType.PLUS_86;
        PackType packType10 = PackType.PICK_2;
        arrayList.add(new RewardTier(8, 60, 65000, packType9, packType10));
        arrayList.add(new RewardTier(9, 35, 50000, PackType.PLUS_85, packType10));
        arrayList.add(new RewardTier(10, 15, 40000, PackType.PLUS_84, packType10));
        return arrayList;
    }

    /**
     * With hasBots, the pack types come from the step one below the step reached, or from a fixed
     * gold-and-silver set at the first step. The icon, title and threshold always follow the step
     * actually reached.
     */
    public static RewardInfo buildReward(Activity activity, int wins, int losses, boolean hasBots) {
        ViewUtils viewUtils = new ViewUtils(activity);
        ArrayList<RewardStep> arrayList = new ArrayList<>();
        PackType packType = PackType.RED;
        PackType packType2 = PackType.CLUB;
        PackType packType3 = PackType.PLUS_85;
        // Thresholds must stay ascending, because the search below walks from the end and stops at
        // the first threshold that is not above the score.
        arrayList.add(new RewardStep(1, 0, packType, packType2, packType3));
        PackType packType4 = PackType.PLUS_86;
        arrayList.add(new RewardStep(2, 12, packType2, packType, packType4));
        PackType packType5 = PackType.TWO_RED;
        PackType packType6 = PackType.PLUS_87;
        arrayList.add(new RewardStep(3, 24, packType2, packType5, packType6));
        PackType packType7 = PackType.PICK_3;
        PackType packType8 = PackType.ALL_RED;
        PackType packType9 = PackType.PLUS_88;
        arrayList.add(new RewardStep(4, 36, packType7, packType8, packType9));
        arrayList.add(new RewardStep(5, 45, packType8, packType3, packType9));
        PackType packType10 = PackType.RED_PICK86;
        PackType packType11 = PackType.PLUS_89;
        arrayList.add(new RewardStep(6, 51, packType10, packType4, packType11));
        PackType packType12 = PackType.PLUS_91;
        arrayList.add(new RewardStep(7, 60, packType10, packType4, packType12));
        arrayList.add(new RewardStep(8, 68, packType10, packType6, packType12));
        PackType packType13 = PackType.ICON_PACK;
        PackType packType14 = PackType.PLUS_92;
        arrayList.add(new RewardStep(9, 72, packType10, packType13, packType14));
        arrayList.add(new RewardStep(10, 76, packType10, PackType.TOTY, packType14));
        int gridIndex = gridIndex(wins, losses);
        // highest step whose threshold has been reached, first step otherwise
        int stepIndex = 0;
        // Example: 3 wins and 1 loss score 13; thresholds 76 down to 24 are too high and 12 fits,
        // so stepIndex becomes 1. A negative score matches no step and keeps stepIndex 0.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (arrayList.get(size).threshold <= gridIndex) {
                stepIndex = size;
                break;
            }
        }
        RewardStep rewardStep = arrayList.get(stepIndex);
        RewardInfo rewardInfo = new RewardInfo();
        String iconName;
        // The first three steps share one decoded icon name. Higher steps append a number that
        // counts down, so stepIndex 3 gets suffix 7 and stepIndex 9 gets suffix 1.
        if (stepIndex == 0 || stepIndex == 1 || stepIndex == 2) {
            iconName = StringDecoder.decode(new byte[]{});
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}));
            sb.append(10 - stepIndex);
            iconName = sb.toString();
        }
        rewardInfo.icon = viewUtils.loadAssetDrawableByName(iconName);
        // RANK_LABELS is ordered so that stepIndex 0 shows the rank10 string and stepIndex 9 shows
        // the rank1 string.
        rewardInfo.title = activity.getString(RANK_LABELS[stepIndex]);
        rewardInfo.threshold = rewardStep.threshold;
        // Example: a score of 24 reaches stepIndex 2, but with bots the types come from stepIndex
        // 1: CLUB, RED and PLUS_86.
        if (hasBots) {
            if (stepIndex > 0) {
                RewardStep previousStep = arrayList.get(stepIndex - 1);
                rewardInfo.primaryType = previousStep.primaryType.getValue();
                rewardInfo.secondaryType = previousStep.secondaryType.getValue();
                rewardInfo.bonusType = previousStep.bonusType.getValue();
            } else {
                // The first step has no lower step, so a fixed GOLD, SILVER, SILVER set is used
                // instead.
                rewardInfo.primaryType = PackType.GOLD.getValue();
                rewardInfo.secondaryType = PackType.SILVER.getValue();
                rewardInfo.bonusType = PackType.SILVER.getValue();
            }
            return rewardInfo;
        }
        // Without bots, the reached step's own types are stored as their PackType.getValue()
        // strings.
        rewardInfo.primaryType = rewardStep.primaryType.getValue();
        rewardInfo.secondaryType = rewardStep.secondaryType.getValue();
        rewardInfo.bonusType = rewardStep.bonusType.getValue();
        return rewardInfo;
    }

    /**
     * Maps a leaderboard place to one of five brackets that start at places 1, 2, 11, 26 and 51.
     * Returns that bracket's RewardItem with a matching icon and a title ending in the bracket's
     * last place.
     */
    public static RewardItem buildRankReward(Activity activity, int place) {
        ViewUtils viewUtils = new ViewUtils(activity);
        ArrayList<RewardItem> arrayList = new ArrayList<>();
        PackType packType = PackType.PLUS_93;
        PackType packType2 = PackType.TOTY;
        PackType packType3 = PackType.RED_PICK86;
        arrayList.add(new RewardItem(1, new PackReward(packType), new PackReward(packType2), new PackReward(packType3)));
        arrayList.add(new RewardItem(2, new PackReward(PackType.PLUS_92), new PackReward(packType2), new PackReward(packType3)));
        PackType packType4 = PackType.PLUS_91;
        arrayList.add(new RewardItem(11, new PackReward(packType4), new PackReward(packType2), new PackReward(packType3)));
        arrayList.add(new RewardItem(26, new PackReward(packType4), new PackReward(PackType.PLUS_89), new PackReward(packType3)));
        arrayList.add(new RewardItem(51, new PackReward(packType4), new PackReward(PackType.PLUS_88), new PackReward(packType3)));
        // Scans from the last bracket downward for the first start that is not above place. Place
        // 30 stops at index 3 (start 26). A place below 1 runs past the front and falls back to
        // index 0, while places above 100 still land in the last bracket.
        int size = arrayList.size() - 1;
        while (true) {
            if (size < 0) {
                size = 0;
                break;
            } else if (arrayList.get(size).amount <= place) {
                break;
            } else {
                size--;
            }
        }
        RewardItem rewardItem = arrayList.get(size);
        // fc_shield is only the starting value, because each index the search can produce, 0 to 4,
        // is replaced by one of the top icons below.
        int iconId = R.drawable.fc_shield;
        if (size == 0) {
            iconId = R.drawable.top1;
        } else if (size == 1) {
            iconId = R.drawable.top10;
        } else if (size == 2) {
            iconId = R.drawable.top25;
        } else if (size == 3) {
            iconId = R.drawable.top50;
        } else if (size == 4) {
            iconId = R.drawable.top100;
        }
        rewardItem.icon = viewUtils.getDrawableById(iconId);
        // upper bound of the rank range: one below the next entry's start, 100 for the last one
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}));
        // Worked values: index 0 gives 1, index 1 gives 10, index 2 gives 25, index 3 gives 50,
        // and the last index gives 100.
        sb.append(size == arrayList.size() - 1 ? 100 : arrayList.get(size + 1).amount - 1);
        rewardItem.title = sb.toString();
        return rewardItem;
    }

    /**
     * Localized rank titles indexed by step position, with the highest-numbered rank first. The
     * array needs ten entries so that every step of buildReward has a title.
     */
    private static final int[] RANK_LABELS = {R.string.rank10, R.string.rank9, R.string.rank8, R.string.rank7, R.string.rank6, R.string.rank5, R.string.rank4, R.string.rank3, R.string.rank2, R.string.rank1};

    /**
     * Result of buildReward: icon, title and the reached step's threshold, plus three pack types
     * held as getValue() strings.
     */
    public static class RewardInfo {
        public String bonusType;
        public Drawable icon;
        public String primaryType;
        public String secondaryType;
        public int threshold;
        public String title;
    }

    /**
     * Stages 0 to 3 have their own lists, and any other stage, including negative ones, gets CLUB,
     * PLUS_89 and PRIME_ICON_PACK. Each list starts with CLUB and is returned as getValue()
     * strings.
     */
    public static List<String> getCardTypes(int stage, int tournamentNumber) {
        ArrayList arrayList = new ArrayList();
        List<PackType> packTypes;
        if (stage == 0) {
            packTypes = Arrays.asList(PackType.CLUB);
        } else if (stage == 1) {
            packTypes = Arrays.asList(PackType.CLUB, PackType.ALLGOLD);
        } else if (stage == 2) {
            packTypes = Arrays.asList(PackType.CLUB, PackType.ALLGOLD, PackType.PLUS_84);
        } else if (stage == 3) {
            packTypes = Arrays.asList(PackType.CLUB, PackType.PLUS_85, PackType.PLUS_87);
        } else {
            packTypes = Arrays.asList(PackType.CLUB, PackType.PLUS_89, PackType.PRIME_ICON_PACK);
        }
        for (PackType value : packTypes) {
            arrayList.add(value.getValue());
        }
        return arrayList;
    }

    /**
     * When z is set, the win count is lowered by one first, so 1 win with z is treated as 0 wins.
     */
    public static List<PackType> getTierCards(int wins, boolean z) {
        if (z) {
            wins--;
        }
        // Counts 1, 2 and 3 have their own CLUB-led lists; any other count starts from CLUB,
        // PLUS_90, TOTY before the checks below.
        List<PackType> asList = wins != 1 ? wins != 2 ? wins != 3 ? Arrays.asList(PackType.CLUB, PackType.PLUS_90, PackType.TOTY) : Arrays.asList(PackType.CLUB, PackType.PLUS_86, PackType.PLUS_88) : Arrays.asList(PackType.CLUB, PackType.PLUS_86, PackType.ALLGOLD) : Arrays.asList(PackType.CLUB, PackType.PLUS_84, PackType.ALLGOLD);
        // A count of 0 replaces the list with GOLD, PLUS_83, GOLD.
        if (wins == 0) {
            PackType packType = PackType.GOLD;
            asList = Arrays.asList(packType, PackType.PLUS_83, packType);
        }
        // Only a count of -1, reached as 0 wins with z set, returns SILVER, SILVER, GOLD. Counts
        // below -1 or above 3 keep CLUB, PLUS_90, TOTY.
        if (wins != -1) {
            return asList;
        }
        PackType packType2 = PackType.SILVER;
        return Arrays.asList(packType2, packType2, PackType.GOLD);
    }

    /**
     * Ratings 10, 9 and 8 each have their own table, and any other rating uses the last table.
     * Within each table, tiers 0 to 6 have fixed three-pack lists and any other tier returns three
     * ALL_WC_PACK.
     */
    public static List<PackType> getPackCards(int tier, int teamRating) {
        List<PackType> asList;
        // Rating 10 table: tier 0 and tiers outside 0 to 6 give the same three ALL_WC_PACK.
        if (teamRating == 10) {
            if (tier == 0) {
                PackType packType = PackType.ALL_WC_PACK;
                asList = Arrays.asList(packType, packType, packType);
            } else if (tier == 1) {
                asList = Arrays.asList(PackType.PLUS_82, PackType.PLUS_82, PackType.WC_PTG_PACK);
            } else if (tier == 2) {
                asList = Arrays.asList(PackType.PLUS_84, PackType.PLUS_83, PackType.WC_PTG_PACK);
            } else if (tier == 3) {
                asList = Arrays.asList(PackType.PLUS_85, PackType.WC_PTG_PACK, PackType.PICK_WC_PTG);
            } else if (tier == 4) {
                asList = Arrays.asList(PackType.PLUS_85, PackType.WC_PTG_PACK, PackType.WC_HEROES_PACK);
            } else if (tier == 5) {
                asList = Arrays.asList(PackType.PLUS_86, PackType.WC_HEROES_PACK, PackType.WC_HEROES_PACK);
            } else if (tier == 6) {
                asList = Arrays.asList(PackType.PLUS_87, PackType.WC_HEROES_PACK, PackType.PICK_WC_HEROES);
            } else {
                PackType packType2 = PackType.ALL_WC_PACK;
                asList = Arrays.asList(packType2, packType2, packType2);
            }
        } else if (teamRating == 9) {
            if (tier == 0) {
                PackType packType3 = PackType.ALL_WC_PACK;
                asList = Arrays.asList(packType3, packType3, PackType.PLUS_81);
            } else if (tier == 1) {
                asList = Arrays.asList(PackType.PLUS_83, PackType.PLUS_82, PackType.WC_PTG_PACK);
            } else if (tier == 2) {
                asList = Arrays.asList(PackType.PLUS_84, PackType.WC_PTG_PACK, PackType.WC_PTG_PACK);
            } else if (tier == 3) {
                asList = Arrays.asList(PackType.PLUS_85, PackType.WC_PTG_PACK, PackType.WC_HEROES_PACK);
            } else if (tier == 4) {
                asList = Arrays.asList(PackType.PLUS_86, PackType.PICK_WC_PTG, PackType.WC_HEROES_PACK);
            } else if (tier == 5) {
                asList = Arrays.asList(PackType.PLUS_87, PackType.WC_HEROES_PACK, PackType.PICK_WC_HEROES);
            } else if (tier == 6) {
                asList = Arrays.asList(PackType.PLUS_88, PackType.WC_HEROES_PACK, PackType.PICK_WC_HEROES);
            } else {
                PackType packType4 = PackType.ALL_WC_PACK;
                asList = Arrays.asList(packType4, packType4, packType4);
            }
        } else if (teamRating == 8) {
            if (tier == 0) {
                PackType packType5 = PackType.ALL_WC_PACK;
                asList = Arrays.asList(packType5, packType5, PackType.PLUS_81);
            } else if (tier == 1) {
                asList = Arrays.asList(PackType.PLUS_85, PackType.PLUS_84, PackType.WC_PTG_PACK);
            } else if (tier == 2) {
                asList = Arrays.asList(PackType.PLUS_85, PackType.WC_PTG_PACK, PackType.PICK_WC_PTG);
            } else if (tier == 3) {
                asList = Arrays.asList(PackType.PLUS_86, PackType.WC_PTG_PACK, PackType.WC_HEROES_PACK);
            } else if (tier == 4) {
                asList = Arrays.asList(PackType.PLUS_87, PackType.PICK_WC_PTG, PackType.WC_HEROES_PACK);
            } else if (tier == 5) {
                asList = Arrays.asList(PackType.PLUS_88, PackType.WC_HEROES_PACK, PackType.PICK_WC_HEROES);
            } else if (tier == 6) {
                asList = Arrays.asList(PackType.PLUS_89, PackType.WC_HEROES_PACK, PackType.PICK_WC_HEROES);
            } else {
                PackType packType6 = PackType.ALL_WC_PACK;
                asList = Arrays.asList(packType6, packType6, packType6);
            }
        } else if (tier == 0) {
            PackType packType7 = PackType.ALL_WC_PACK;
            asList = Arrays.asList(packType7, packType7, PackType.PLUS_82);
        } else if (tier == 1) {
            asList = Arrays.asList(PackType.PLUS_85, PackType.PLUS_84, PackType.WC_PTG_PACK);
        } else if (tier == 2) {
            asList = Arrays.asList(PackType.PLUS_86, PackType.WC_PTG_PACK, PackType.PICK_WC_PTG);
        } else if (tier == 3) {
            asList = Arrays.asList(PackType.PLUS_87, PackType.WC_PTG_PACK, PackType.WC_HEROES_PACK);
        } else if (tier == 4) {
            asList = Arrays.asList(PackType.PLUS_88, PackType.PICK_WC_PTG, PackType.WC_HEROES_PACK);
        } else if (tier == 5) {
            asList = Arrays.asList(PackType.PLUS_89, PackType.WC_HEROES_PACK, PackType.PICK_WC_HEROES);
        } else if (tier == 6) {
            PackType packType8 = PackType.PICK_WC_HEROES;
            asList = Arrays.asList(PackType.PLUS_90, packType8, packType8);
        } else {
            PackType packType9 = PackType.ALL_WC_PACK;
            asList = Arrays.asList(packType9, packType9, packType9);
        }
        return asList;
    }
}
