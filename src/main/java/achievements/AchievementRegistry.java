/*
 * Builds a fixed catalogue of achievements once, on first access, and indexes it three ways: as
 * one list in registration order, by key, and by achievement type. The private constructor calls
 * register for every entry. register rejects a repeated key, then appends the entry to its type's
 * list and to the master list, so all three views share the same objects. Each entry pairs an icon
 * and name and description resources with a reward (a pack or coins) and a target, given either as
 * a plain count or as a requirement object. The trophy targets come from PackRegistry's count at
 * construction time, so that registry must be ready before getInstance is first called.
 */
package achievements;

import com.solvenix.dogefut23.achievements.AchievementType;
import com.smoqgames.belvelin23.R;

import app.activity.CoinSource;
import app.packs.PackType;
import tournament.PackRegistry;
import text2.StringDecoder;
import rewards.CurrencyReward;
import rewards.PackReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the achievement catalogue as a lazily built singleton. Every lookup method reads
 * structures that are filled only during construction, and nothing in this class removes or
 * replaces an entry afterwards.
 */
public class AchievementRegistry {
    /**
     * Null until the first getInstance call, which builds the whole catalogue. If the constructor
     * throws, this stays null and the next call runs the whole construction again.
     */
    private static AchievementRegistry instance;

    /**
     * Master list in the exact order register was called, so the sequence of calls in the
     * constructor becomes the iteration order that callers of getAchievements see.
     */
    private List<AchievementInfo> achievements = new ArrayList<>();
    /**
     * Key-to-entry index. register throws before it inserts a key that is already present, so each
     * key maps to exactly one entry.
     */
    private Map<String, AchievementInfo> achievementsById = new HashMap<>();
    /**
     * Per-type lists, each in registration order. For example, the PACK_OPEN list holds targets 1,
     * 50, 200, 500, 1000, 2000, 5000, 10000, 20000 in that order. A type gets a list only once an
     * entry of that type is registered.
     */
    private Map<AchievementType, List<AchievementInfo>> achievementsByType = new HashMap<>();

    /**
     * Public key constants for the four collection-percentage entries. The constructor passes them
     * as keys, so other code can reach those entries through getAchievementById without decoding
     * the keys again. Being static, they are decoded when the class is initialised, before any
     * instance exists.
     */
    public static final String collectionId100 = StringDecoder.decode(new byte[]{});
    public static final String collectionId75 = StringDecoder.decode(new byte[]{});
    public static final String collectionId50 = StringDecoder.decode(new byte[]{});
    public static final String collectionId25 = StringDecoder.decode(new byte[]{});

    /**
     * Registers every entry in a fixed sequence. Because register appends, the order of these
     * calls becomes the order of getAchievements and of each per-type list. Two constructor shapes
     * appear. One is key, icon, name, description, reward, type, requirement object. The other is
     * key, icon, name, description, type, numeric target, reward.
     */
    private AchievementRegistry() {

        // Uses the requirement-object form, with the reward placed before the type.
        // ListCountRequirement is given 440 for the GUESS_THE_PLAYER type, and this is the only
        // entry of that type.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_all_gtp, R.string.achievement_name_guess_the_player_440, R.string.achievement_desc_guess_the_player_440, new PackReward(
                PackType.TOTS_CHAMP_PICK),
                AchievementType.GUESS_THE_PLAYER, new ListCountRequirement(440)));

        //world cup

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_wc_scorer_bronze, R.string.achievement_name_wc_top_scorer1, R.string.achievement_desc_wc_top_scorer1,
                AchievementType.WORLD_CUP_TOP_SCORER, 1, new PackReward(PackType.WC_PTG_PACK)));
        // The world cup top-scorer tiers share one type with targets 1 through 5, so the
        // WORLD_CUP_TOP_SCORER list ends up ordered 1, 2, 3, 4, 5. The last two tiers switch the
        // reward from WC_PTG_PACK to PICK_WC_PTG.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_wc_scorer_silver, R.string.achievement_name_wc_top_scorer2, R.string.achievement_desc_wc_top_scorer2,
                AchievementType.WORLD_CUP_TOP_SCORER, 2, new PackReward(PackType.WC_PTG_PACK)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_wc_scorer_gold, R.string.achievement_name_wc_top_scorer3, R.string.achievement_desc_wc_top_scorer3,
                AchievementType.WORLD_CUP_TOP_SCORER, 3, new PackReward(PackType.WC_PTG_PACK)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_wc_scorer_diamond, R.string.achievement_name_wc_top_scorer4, R.string.achievement_desc_wc_top_scorer4,
                AchievementType.WORLD_CUP_TOP_SCORER, 4, new PackReward(PackType.PICK_WC_PTG)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_wc_scorer_pro, R.string.achievement_name_wc_top_scorer5, R.string.achievement_desc_wc_top_scorer5,
                AchievementType.WORLD_CUP_TOP_SCORER, 5, new PackReward(PackType.PICK_WC_PTG)));

        // WIN_WORLD_CUP targets step 1, 5, 10, and each tier pays a different pack type.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_wc_win_bronze, R.string.achievement_name_wc_winner1, R.string.achievement_desc_wc_winner1,
                AchievementType.WIN_WORLD_CUP, 1, new PackReward(PackType.PICK_WC_PTG)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_wc_win_silver, R.string.achievement_name_wc_winner5, R.string.achievement_desc_wc_winner5,
                AchievementType.WIN_WORLD_CUP, 5, new PackReward(PackType.WC_HEROES_PACK)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_wc_win_gold, R.string.achievement_name_wc_winner10, R.string.achievement_desc_wc_winner10,
                AchievementType.WIN_WORLD_CUP, 10, new PackReward(PackType.PICK_WC_HEROES)));
        // WC_WIN_WEAK_TEAM is its own type with a single entry and a target of 1, so its per-type
        // list has one element.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_wc_underdog_gold, R.string.achievement_name_wc_weak_team, R.string.achievement_desc_wc_weak_team,
                AchievementType.WC_WIN_WEAK_TEAM, 1, new PackReward(PackType.WC_HEROES_PACK)));

        //packs

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pack_bronze, R.string.achievement1_name, R.string.achievement1_desc,
                AchievementType.PACK_OPEN, 1, new PackReward(PackType.GOLD)));
        // The pack-opening ladder continues under the same PACK_OPEN type. The first two tiers, at
        // 1 and 50 packs, both pay a GOLD pack.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_packs_bronze_silver, R.string.achievement2_name, R.string.achievement2_desc,
                AchievementType.PACK_OPEN, 50, new PackReward(PackType.GOLD)));
        // From 200 packs on, the ladder alternates coin and pack rewards. It pays 15000 coins
        // here, 30000 at 500, a PLUS_84 pack at 1000 and 60000 coins at 2000. Every coin reward in
        // this class is tagged CoinSource.ACHIEVEMENT.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pack_silver, R.string.achievement3_name, R.string.achievement3_desc,
                AchievementType.PACK_OPEN, 200, new CurrencyReward(15000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_packs_silver_gold, R.string.achievement4_name, R.string.achievement4_desc,
                AchievementType.PACK_OPEN, 500, new CurrencyReward(30000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pack_gold, R.string.achievement5_name, R.string.achievement5_desc,
                AchievementType.PACK_OPEN, 1000, new PackReward(PackType.PLUS_84)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_packs_gold_pro, R.string.achievement6_name, R.string.achievement6_desc,
                AchievementType.PACK_OPEN, 2000, new CurrencyReward(60000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pack_pro, R.string.achievement7_name, R.string.achievement7_desc,
                AchievementType.PACK_OPEN, 5000, new PackReward(PackType.PLUS_87)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pack_pro_ultra, R.string.achievement_name_8, R.string.achievement_desc_8,
                AchievementType.PACK_OPEN, 10000, new PackReward(PackType.TOTS_CHAMP_PICK)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pack_ultra, R.string.achievement_name_9, R.string.achievement_desc_9,
                AchievementType.PACK_OPEN, 20000, new PackReward(PackType.TOTS_CHAMP_PICK)));

        //squad

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_team_pro, R.string.achievement_name_squad_pro, R.string.achievement_desc_squad_pro,
                AchievementType.SQUAD_195, 1, new CurrencyReward(40000, CoinSource.ACHIEVEMENT)));
        // The squad tiers are four separate types, each with a target of 1, rather than one type
        // with rising counts. They are registered from SQUAD_195 down to SQUAD_180, so in the
        // master list they run highest first, and each per-type list holds a single entry.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_team_gold, R.string.achievement8_name, R.string.achievement8_desc,
                AchievementType.SQUAD_190, 1, new CurrencyReward(15000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_team_silver, R.string.achievement_name_squad_silver, R.string.achievement_desc_squad_silver,
                AchievementType.SQUAD_185, 1, new CurrencyReward(10000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_team_bronze, R.string.achievement_name_squad_bronze, R.string.achievement_desc_squad_bronze,
                AchievementType.SQUAD_180, 1, new CurrencyReward(5000, CoinSource.ACHIEVEMENT)));

        //coins

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_coins_bronze, R.string.achievement9_name, R.string.achievement9_desc,
                new PackReward(PackType.PLUS_81), AchievementType.COINS, new CoinsGoalRequirement(25000)));
        // Coin goals use CoinsGoalRequirement objects instead of numeric targets. The ladder
        // climbs 25000, 50000, 100000, 500000, 1000000, 20000000, 50000000, all under the COINS
        // type, and each tier pays a higher pack.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_coins_bronze_silver, R.string.achievement10_name, R.string.achievement10_desc,
                new PackReward(PackType.PLUS_82), AchievementType.COINS, new CoinsGoalRequirement(50000)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_coins_silver, R.string.achievement11_name, R.string.achievement11_desc,
                new PackReward(PackType.PLUS_83), AchievementType.COINS, new CoinsGoalRequirement(100000)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_coins_silver_gold, R.string.achievement12_name, R.string.achievement12_desc,
                new PackReward(PackType.PLUS_84), AchievementType.COINS, new CoinsGoalRequirement(500000)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_coins_gold, R.string.achievement_name_coins_5, R.string.achievement_desc_coins_5,
                new PackReward(PackType.PLUS_86), AchievementType.COINS, new CoinsGoalRequirement(1000000)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_coins_gold_pro, R.string.achievement_name_coins_6, R.string.achievement_desc_coins_6,
                new PackReward(PackType.PLUS_87), AchievementType.COINS, new CoinsGoalRequirement(20000000)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_coins_pro, R.string.achievement_name_coins_7, R.string.achievement_desc_coins_7,
                new PackReward(PackType.TOTS_CHAMP_PICK), AchievementType.COINS, new CoinsGoalRequirement(50000000)));
        //card
        register(new AchievementInfo(collectionId100, R.drawable.achv_card_pro, R.string.achievement13_name, R.string.achievement13_desc,
                new CurrencyReward(100000, CoinSource.ACHIEVEMENT), AchievementType.COLLECTION_PERCENT, new CollectionPercentRequirement(100)));
        // Collection entries use the public constants above as keys and are registered from 100
        // percent down to 25. The COLLECTION_PERCENT list is therefore ordered 100, 75, 50, 25,
        // the reverse of most other ladders here, and the coin rewards fall with it, from 100000
        // to 10000.
        register(new AchievementInfo(collectionId75, R.drawable.achv_card_gold, R.string.achievement14_name, R.string.achievement14_desc,
                new CurrencyReward(50000, CoinSource.ACHIEVEMENT), AchievementType.COLLECTION_PERCENT, new CollectionPercentRequirement(75)));
        register(new AchievementInfo(collectionId50, R.drawable.achv_card_silver, R.string.achievement15_name, R.string.achievement15_desc,
                new CurrencyReward(20000, CoinSource.ACHIEVEMENT), AchievementType.COLLECTION_PERCENT, new CollectionPercentRequirement(50)));
        register(new AchievementInfo(collectionId25, R.drawable.achv_card_bronze, R.string.achievement16_name, R.string.achievement16_desc,
                new CurrencyReward(10000, CoinSource.ACHIEVEMENT), AchievementType.COLLECTION_PERCENT, new CollectionPercentRequirement(25)));

        // Read once, during construction. The four trophy targets below are fixed from this value,
        // so a later change in PackRegistry's count is not reflected. After the first successful
        // construction, getInstance never builds a new registry.
        int tournamentCount = PackRegistry.instance.getCount();

        // The top trophy tier's target is the full count itself, with no rounding.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_trophy_pro, R.string.achievement_name_trophy_100, R.string.achievement_desc_trophy_100,
                        AchievementType.TROPHIES, tournamentCount, new PackReward(PackType.PLUS_86)));
        // Fractional targets round up. With a count of 10, 0.75f times 10 is 7.5 and becomes 8,
        // 0.5f gives 5, and 0.25f gives 2.5, which becomes 3. With a count of 0, every trophy
        // target is 0. The product is computed in float, Math.ceil rounds it up, and the int cast
        // then drops only the zero fraction.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_trophy_gold, R.string.achievement14_name, R.string.achievement_desc_trophy_75,
                AchievementType.TROPHIES, (int) Math.ceil(0.75f * tournamentCount), new CurrencyReward(50000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_trophy_silver, R.string.achievement15_name, R.string.achievement_desc_trophy_50,
                AchievementType.TROPHIES, (int) Math.ceil(0.5f * tournamentCount), new PackReward(PackType.PLUS_83)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_trophy_bronze, R.string.achievement16_name, R.string.achievement_desc_trophy_25,
                AchievementType.TROPHIES, (int) Math.ceil(0.25f * tournamentCount), new CurrencyReward(20000, CoinSource.ACHIEVEMENT)));
        // WIN_TOURNAMENT is a separate type from TROPHIES, with a fixed target of 1 that does not
        // depend on tournamentCount.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_trophy_bronze, R.string.achievement_name_win_1_tournament, R.string.achievement_desc_win_1_tournament,
                AchievementType.WIN_TOURNAMENT, 1, new PackReward(PackType.PLUS_81)));

        // The code-claim ladder has targets 1, 10, 50, 100, with coin rewards rising 5000, 10000,
        // 20000, 50000.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_star_bronze, R.string.achievement_name_codes_claimed_1, R.string.achievement_desc_codes_claimed_1,
                AchievementType.CODES_CLAIMED, 1, new CurrencyReward(5000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_star_silver, R.string.achievement_name_codes_claimed_10, R.string.achievement_desc_codes_claimed_10,
                AchievementType.CODES_CLAIMED, 10, new CurrencyReward(10000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_star_gold, R.string.achievement_name_codes_claimed_50, R.string.achievement_desc_codes_claimed_50,
                AchievementType.CODES_CLAIMED, 50, new CurrencyReward(20000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_star_pro, R.string.achievement_name_codes_claimed_100, R.string.achievement_desc_codes_claimed_100,
                AchievementType.CODES_CLAIMED, 100, new CurrencyReward(50000, CoinSource.ACHIEVEMENT)));

        //calendar

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_reward_bronze, R.string.achievement_name_rewards_day5, R.string.achievement_desc_rewards_day5,
                AchievementType.DAILY_REWARDS_5, 1, new CurrencyReward(5000, CoinSource.ACHIEVEMENT)));
        // DAILY_REWARDS_5, registered just above, is a distinct one-entry type with a target of 1.
        // From here the DAILY_REWARDS_CLAIMED ladder starts at 25, followed by 50 and 100.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_reward_silver, R.string.achievement_name_rewards_25, R.string.achievement_desc_rewards_25,
                AchievementType.DAILY_REWARDS_CLAIMED, 25, new CurrencyReward(5000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_reward_gold, R.string.achievement_name_rewards_50, R.string.achievement_desc_rewards_50,
                AchievementType.DAILY_REWARDS_CLAIMED, 50, new CurrencyReward(20000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_reward_pro, R.string.achievement_name_rewards_100, R.string.achievement_desc_rewards_100,
                AchievementType.DAILY_REWARDS_CLAIMED, 100, new CurrencyReward(50000, CoinSource.ACHIEVEMENT)));

        //mini games

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_memory_pro, R.string.achievement_name_memory_11, R.string.achievement_desc_memory_11,
                AchievementType.MEMORY_11, 1, new PackReward(PackType.PLUS_81)));
        // Each mini-game entry is its own type with a target of 1, which gives a one-element list
        // per type.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_2048_gold, R.string.achievement_name_2048_tile, R.string.achievement_desc_2048_tile,
                AchievementType.TILE_2048, 1, new PackReward(PackType.PLUS_86)));

        //ovr

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_card_90, R.string.achievement_name_card_90_overall, R.string.achievement_desc_card_90_overall,
                AchievementType.OVERALL_90, 1, new CurrencyReward(20000, CoinSource.ACHIEVEMENT)));
        // OVERALL_90 and OVERALL_95 are separate types, each with a target of 1, paying 20000 and
        // 50000 coins.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_card_95, R.string.achievement_name_card_95_overall, R.string.achievement_desc_card_95_overall,
                AchievementType.OVERALL_95, 1, new CurrencyReward(50000, CoinSource.ACHIEVEMENT)));

        //draft

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_draft_bronze, R.string.achievement_name_draft_win_1, R.string.achievement_desc_draft_win_1,
                AchievementType.WIN_DRAFT, 1, new PackReward(PackType.PLUS_80)));
        // WIN_DRAFT targets run 1, 10, 25, 100. The first tier, registered just above, pays
        // PLUS_80, and the packs rise to TOTS_CHAMP_PICK at 100.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_draft_silver, R.string.achievement_name_draft_win_10, R.string.achievement_desc_draft_win_10,
                AchievementType.WIN_DRAFT, 10, new PackReward(PackType.PLUS_82)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_draft_gold, R.string.achievement_name_draft_win_25, R.string.achievement_desc_draft_win_25,
                AchievementType.WIN_DRAFT, 25, new PackReward(PackType.PLUS_84)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_draft_pro, R.string.achievement_name_draft_win_100, R.string.achievement_desc_draft_win_100,
                AchievementType.WIN_DRAFT, 100, new PackReward(PackType.TOTS_CHAMP_PICK)));

        //sbc

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_sbc_bronze, R.string.achievement_name_sbc_1, R.string.achievement_desc_sbc_1,
                AchievementType.FINISH_SBC, 1, new CurrencyReward(5000, CoinSource.ACHIEVEMENT)));
        // FINISH_SBC targets run 1, 10, 25, 50, 100. The first four tiers pay coins, doubling from
        // 10000 here to 80000, and the top tier pays a pack.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_sbc_silver, R.string.achievement_name_sbc_10, R.string.achievement_desc_sbc_10,
                AchievementType.FINISH_SBC, 10, new CurrencyReward(20000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_sbc_gold, R.string.achievement_name_sbc_25, R.string.achievement_desc_sbc_25,
                AchievementType.FINISH_SBC, 25, new CurrencyReward(40000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_sbc_pro, R.string.achievement_name_sbc_50, R.string.achievement_desc_sbc_50,
                AchievementType.FINISH_SBC, 50, new CurrencyReward(80000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_sbc_ultra, R.string.achievement_name_sbc_100, R.string.achievement_desc_sbc_100,
                AchievementType.FINISH_SBC, 100, new PackReward(PackType.TOTS_CHAMP_PICK)));

        //fut champions

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_top_100, R.string.achievement_name_fut_champions_top_100, R.string.achievement_desc_fut_champions_top_100,
                AchievementType.FUT_CHAMPIONS_TOP_100, 1, new PackReward(PackType.PLUS_86)));

        //season

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_season_bronze, R.string.achievement_name_season_finished, R.string.achievement_desc_season_finished,
                AchievementType.SEASON_FINISHED, 1, new PackReward(PackType.PLUS_86)));
        // SEASON_FINISHED targets 1 to 4 each pay a higher pack type, from PLUS_86 up to PLUS_89.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_season_silver, R.string.achievement_name_season_finished_2, R.string.achievement_desc_season_finished_2,
                AchievementType.SEASON_FINISHED, 2, new PackReward(PackType.PLUS_87)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_season_gold, R.string.achievement_name_season_finished_3, R.string.achievement_desc_season_finished_3,
                AchievementType.SEASON_FINISHED, 3, new PackReward(PackType.PLUS_88)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_season_pro, R.string.achievement_name_season_finished_4, R.string.achievement_desc_season_finished_4,
                AchievementType.SEASON_FINISHED, 4, new PackReward(PackType.PLUS_89)));

        //friendlies

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pitch_bronze, R.string.achievement_name_friendlies_1, R.string.achievement_desc_friendlies_1,
                AchievementType.FRIENDLIES_WON, 1, new CurrencyReward(5000, CoinSource.ACHIEVEMENT)));
        // FRIENDLIES_WON targets run 1, 25, 50, 100, 200, with coin rewards rising from 5000 to
        // 50000.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pitch_silver, R.string.achievement_name_friendlies_25, R.string.achievement_desc_friendlies_25,
                AchievementType.FRIENDLIES_WON, 25, new CurrencyReward(10000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pitch_gold, R.string.achievement_name_friendlies_50, R.string.achievement_desc_friendlies_50,
                AchievementType.FRIENDLIES_WON, 50, new CurrencyReward(15000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pitch_pro, R.string.achievement_name_friendlies_100, R.string.achievement_desc_friendlies_100,
                AchievementType.FRIENDLIES_WON, 100, new CurrencyReward(20000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_pitch_ultra, R.string.achievement_name_friendlies_200, R.string.achievement_desc_friendlies_200,
                AchievementType.FRIENDLIES_WON, 200, new CurrencyReward(50000, CoinSource.ACHIEVEMENT)));

        //fut quiz

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_quiz_bronze, R.string.achievement_name_fut_quiz_10, R.string.achievement_desc_fut_quiz_10,
                new PackReward(PackType.PLUS_81), AchievementType.FUT_QUIZ, new ItemTotalRequirement(10)));
        // The quiz tiers use ItemTotalRequirement objects given 10, 25 and 50, rather than the
        // numeric-target form, all under FUT_QUIZ.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_quiz_silver, R.string.achievement_name_fut_quiz_25, R.string.achievement_desc_fut_quiz_25,
                new PackReward(PackType.PLUS_83), AchievementType.FUT_QUIZ, new ItemTotalRequirement(25)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_quiz_gold, R.string.achievement_name_fut_quiz_50, R.string.achievement_desc_fut_quiz_50,
                new PackReward(PackType.PLUS_86), AchievementType.FUT_QUIZ, new ItemTotalRequirement(50)));

        //pack and play

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_play_bronze, R.string.achievement_name_pack_and_play_1, R.string.achievement_desc_pack_and_play_1,
                AchievementType.PACK_AND_PLAY_WON, 1, new CurrencyReward(10000, CoinSource.ACHIEVEMENT)));
        // PACK_AND_PLAY_WON targets run 1, 10, 25, 50, 100 and pay only coins, rising from 10000
        // to 150000.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_play_silver, R.string.achievement_name_pack_and_play_10, R.string.achievement_desc_pack_and_play_10,
                AchievementType.PACK_AND_PLAY_WON, 10, new CurrencyReward(30000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_play_gold, R.string.achievement_name_pack_and_play_25, R.string.achievement_desc_pack_and_play_25,
                AchievementType.PACK_AND_PLAY_WON, 25, new CurrencyReward(60000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_play_pro, R.string.achievement_name_pack_and_play_50, R.string.achievement_desc_pack_and_play_50,
                AchievementType.PACK_AND_PLAY_WON, 50, new CurrencyReward(90000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_play_ultra, R.string.achievement_name_pack_and_play_100, R.string.achievement_desc_pack_and_play_100,
                AchievementType.PACK_AND_PLAY_WON, 100, new CurrencyReward(150000, CoinSource.ACHIEVEMENT)));

        //draft master

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_crown_pro, R.string.achievement_name_draft_master, R.string.achievement_desc_draft_master,
                AchievementType.DRAFT_MASTER, 1, new CurrencyReward(50000, CoinSource.ACHIEVEMENT)));

        //market

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_coins_bronze, R.string.achievement_name_market_sell_1, R.string.achievement_desc_market_sell_1,
                AchievementType.MARKET_SELL, 1, new PackReward(PackType.GOLD)));
        // The MARKET_SELL ladder, with targets 1, 10, 25, 50, 200, mixes pack and coin rewards
        // from tier to tier.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_coins_silver, R.string.achievement_name_market_sell_10, R.string.achievement_desc_market_sell_10,
                AchievementType.MARKET_SELL, 10, new CurrencyReward(15000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_coins_gold, R.string.achievement_name_market_sell_25, R.string.achievement_desc_market_sell_25,
                AchievementType.MARKET_SELL, 25, new PackReward(PackType.PLUS_82)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_coins_pro, R.string.achievement_name_market_sell_50, R.string.achievement_desc_market_sell_50,
                AchievementType.MARKET_SELL, 50, new CurrencyReward(30000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_coins_ultra, R.string.achievement_name_market_sell_200, R.string.achievement_desc_market_sell_200,
                AchievementType.MARKET_SELL, 200, new CurrencyReward(50000, CoinSource.ACHIEVEMENT)));

        // MARKET_BUY is a separate type from MARKET_SELL with the same target steps, 1, 10, 25,
        // 50, 200, so each type gets its own five-entry list.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_cards_bronze, R.string.achievement_name_market_buy_1, R.string.achievement_desc_market_buy_1,
                AchievementType.MARKET_BUY, 1, new CurrencyReward(5000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_cards_silver, R.string.achievement_name_market_buy_10, R.string.achievement_desc_market_buy_10,
                AchievementType.MARKET_BUY, 10, new PackReward(PackType.PLUS_84)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_cards_gold, R.string.achievement_name_market_buy_25, R.string.achievement_desc_market_buy_25,
                AchievementType.MARKET_BUY, 25, new CurrencyReward(5000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_cards_pro, R.string.achievement_name_market_buy_50, R.string.achievement_desc_market_buy_50,
                AchievementType.MARKET_BUY, 50, new PackReward(PackType.PLUS_84)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_market_cards_ultra, R.string.achievement_name_market_buy_200, R.string.achievement_desc_market_buy_200,
                AchievementType.MARKET_BUY, 200, new PackReward(PackType.PLUS_86)));

        //lightning round

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_lightning_bronze, R.string.achievement_name_lightning_packs_1, R.string.achievement_desc_lightning_packs_1,
                AchievementType.LIGHTNING_ROUND_PACKS, 1, new CurrencyReward(5000, CoinSource.ACHIEVEMENT)));
        // LIGHTNING_ROUND_PACKS targets run 1, 100, 250, 500, 2000. The first three tiers pay
        // coins and the last two pay packs.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_lightning_silver, R.string.achievement_name_lightning_packs_100, R.string.achievement_desc_lightning_packs_100,
                AchievementType.LIGHTNING_ROUND_PACKS, 100, new CurrencyReward(20000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_lightning_gold, R.string.achievement_name_lightning_packs_250, R.string.achievement_desc_lightning_packs_250,
                AchievementType.LIGHTNING_ROUND_PACKS, 250, new CurrencyReward(50000, CoinSource.ACHIEVEMENT)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_lightning_pro, R.string.achievement_name_lightning_packs_500, R.string.achievement_desc_lightning_packs_500,
                AchievementType.LIGHTNING_ROUND_PACKS, 500, new PackReward(PackType.PLUS_86)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_lightning_ultra, R.string.achievement_name_lightning_packs_2000, R.string.achievement_desc_lightning_packs_2000,
                AchievementType.LIGHTNING_ROUND_PACKS, 2000, new PackReward(PackType.PLUS_88)));

        //draft challenge

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_challenge_bronze, R.string.achievement_name_draft_challenge_1, R.string.achievement_desc_draft_challenge_1,
                new PackReward(PackType.PLUS_84), AchievementType.DRAFT_CHALLENGE, new DraftChallengeRequirement(1)));
        // The draft-challenge tiers are built with DraftChallengeRequirement objects given 1, 5,
        // 20 and 70, all under DRAFT_CHALLENGE.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_challenge_silver, R.string.achievement_name_draft_challenge_5, R.string.achievement_desc_draft_challenge_5,
                new PackReward(PackType.PLUS_86), AchievementType.DRAFT_CHALLENGE, new DraftChallengeRequirement(5)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_challenge_gold, R.string.achievement_name_draft_challenge_20, R.string.achievement_desc_draft_challenge_20,
                new PackReward(PackType.PLUS_88), AchievementType.DRAFT_CHALLENGE, new DraftChallengeRequirement(20)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.ach_challenge_pro, R.string.achievement_name_draft_challenge_50, R.string.achievement_desc_draft_challenge_50,
                new PackReward(PackType.TOTS_CHAMP_PICK), AchievementType.DRAFT_CHALLENGE, new DraftChallengeRequirement(70)));

        //logo quiz

        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_logoquiz_bronze, R.string.achievement_name_logo_1, R.string.achievement_desc_logo_1,
                new PackReward(PackType.PLUS_81), AchievementType.LOGO_QUIZ, new ListSizeRequirement(1)));
        // The logo quiz tiers are built with ListSizeRequirement objects given 1, 100, 200, 300
        // and 480, each under LOGO_QUIZ. This is the last ladder registered, so these entries
        // close the master list.
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_logoquiz_silver, R.string.achievement_name_logo_100, R.string.achievement_desc_logo_100,
                new PackReward(PackType.PLUS_83), AchievementType.LOGO_QUIZ, new ListSizeRequirement(100)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_logoquiz_gold, R.string.achievement_name_logo_200, R.string.achievement_desc_logo_200,
                new PackReward(PackType.PLUS_85), AchievementType.LOGO_QUIZ, new ListSizeRequirement(200)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_logoquiz_pro, R.string.achievement_name_logo_300, R.string.achievement_desc_logo_300,
                new PackReward(PackType.PLUS_87), AchievementType.LOGO_QUIZ, new ListSizeRequirement(300)));
        register(new AchievementInfo(StringDecoder.decode(new byte[]{}), R.drawable.achv_logoquiz_ultra, R.string.achievement_name_logo_500, R.string.achievement_desc_logo_500,
                new PackReward(PackType.TOTS_CHAMP_PICK), AchievementType.LOGO_QUIZ, new ListSizeRequirement(480)));

    }

    /**
     * Adds one entry to all three structures. The duplicate check runs before any insertion, so a
     * rejected entry leaves the maps and the list unchanged. Because this runs inside the
     * constructor, the exception aborts construction and no instance is stored.
     */
    private void register(AchievementInfo achievement) {
        String key = achievement.key;
        if (achievementsById.containsKey(key)) {
            // The message is a decoded prefix followed by the key that was repeated.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + key);
        }
        achievementsById.put(key, achievement);

        // Get-or-create step. The first entry of a type creates its list and stores it in the map,
        // and later entries of that type append to the same list object.
        List<AchievementInfo> list = achievementsByType.get(achievement.type);

        if (list == null) {
            list = new ArrayList<>();
            achievementsByType.put(achievement.type, list);
        }

        // The entry is appended to the type list and then to the master list, so both keep the
        // order in which register was called.
        list.add(achievement);
        achievements.add(achievement);
    }

    /**
     * Builds the registry on the first call and returns the same object afterwards. That first
     * call also reads PackRegistry.instance, so if that field is still null, construction throws a
     * NullPointerException and instance stays null.
     */
    public static AchievementRegistry getInstance() {
        if (instance == null) {
            instance = new AchievementRegistry();
        }
        return instance;
    }

    /**
     * Plain map lookup. An unknown id returns null, and so does a null id unless an entry was
     * registered under a null key.
     */
    public AchievementInfo getAchievementById(String id) {
        return achievementsById.get(id);
    }

    /**
     * Returns null, not an empty list, for a type with no registered entries, so callers must
     * check before iterating. The list returned is the registry's own per-type list, not a copy.
     */
    public List<AchievementInfo> getAchievementsByType(AchievementType type) {
        return achievementsByType.get(type);
    }

    /**
     * Returns the internal list itself. A change a caller makes to it changes the registry's
     * master list, while the id and type indexes stay as they were.
     */
    public List<AchievementInfo> getAchievements() {
        return achievements;
    }
}
