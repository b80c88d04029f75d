/*
 * Builds one season's plan: a ladder of point thresholds with rewards, a fixed tier count, a menu
 * title resource, a completion id, and the objective groups for the season. getDailyGroups
 * assembles the groups in a fixed order. First comes a daily group whose content depends on days
 * since the season start. Then come single-objective friendly-match groups made by the two builder
 * helpers, a two-objective group pairing a red-card check with a quiz check, and a five-rung
 * tournament ladder. All visible text comes through the injected StringResolver, the only state
 * the class keeps.
 */
package app.seasons2;

import com.solvenix.dogefut23.seasonsobjectives.SeasonLevel;
import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.solvenix.dogefut23.seasonsobjectives.model.DailyObjectivesDao;
import com.smoqgames.belvelin23.R;

import app.activity.CoinSource;

import app.packs.PackType;

import java.util.ArrayList;
import java.util.List;

import app.sbc.StringResolver;

import checks.ObjectiveChecks;
import checks.RuleScorer;
import checks.SameClubRule;
import checks.SameNationRule;

import actions.EmptyStats;
import actions.QuizAction;
import actions.OnlineAction;
import actions.DrareNoAction;

import rewards.ItemReward;
import rewards.CurrencyReward;
import rewards.PackReward;

import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectivesGroup;

public class SeasonObjectivesFactory implements SeasonPlan {

    /**
     * Used only by getDailyGroups and the two builders, to format Android string resources and
     * look up names; getLevels and the int getters never read it.
     */
    private StringResolver stringResolver;

    /**
     * No null check is made here, so a null resolver fails only later, when groups are built.
     */
    public SeasonObjectivesFactory(StringResolver stringResolver) {
        this.stringResolver = stringResolver;
    }

    @Override
    public List<SeasonLevel> getLevels() {

        // Thirty levels are appended in ascending point order, from 300 to 100_000; insert a new
        // level where its threshold fits to keep that order.
        List<SeasonLevel> seasonLevels = new ArrayList<>();
        // One shared source tags all five coin rewards (30_000, 50_000, 100_000, 150_000, 200_000)
        // as season income.
        CoinSource coinsSource = CoinSource.SEASONS;

        // Gaps between thresholds widen along the ladder: 800 from 300 to 1_100, mostly 1_000
        // early on, then 3_000 to 6_000, and 8_400 for the final step from 91_600 to 100_000.
        seasonLevels.add(new SeasonLevel(300, new CurrencyReward(30_000, coinsSource)));
        seasonLevels.add(new SeasonLevel(1_100, new PackReward(PackType.BIRTHDAY)));
        seasonLevels.add(new SeasonLevel(2_100, new PackReward(PackType.BIRTHDAY_PICK)));
        // ItemReward takes a numeric item id; the id used at 27_600 is also returned by
        // getCompleteObjectiveId.
        seasonLevels.add(new SeasonLevel(3_100, new ItemReward(571723)));
        seasonLevels.add(new SeasonLevel(4_000, new CurrencyReward(50_000, coinsSource)));
        seasonLevels.add(new SeasonLevel(5_100, new PackReward(PackType.TROPHY_TITANS)));
        seasonLevels.add(new SeasonLevel(6_100, new PackReward(PackType.PICK_TROPHY_TITANS)));
        seasonLevels.add(new SeasonLevel(7_600, new PackReward(PackType.BASE_ICON)));
        seasonLevels.add(new SeasonLevel(9_600, new PackReward(PackType.MID_ICON_PACK)));
        seasonLevels.add(new SeasonLevel(12_600, new ItemReward(571724)));
        seasonLevels.add(new SeasonLevel(15_600, new PackReward(PackType.PRIME_OR_MEDIUM_ICON_PICK)));
        seasonLevels.add(new SeasonLevel(18_600, new CurrencyReward(100_000, coinsSource)));
        seasonLevels.add(new SeasonLevel(21_600, new PackReward(PackType.PRIME_ICON_PACK)));
        seasonLevels.add(new SeasonLevel(24_600, new PackReward(PackType.BIR_ICON)));
        seasonLevels.add(new SeasonLevel(27_600, new ItemReward(571725)));
        seasonLevels.add(new SeasonLevel(30_600, new PackReward(PackType.TOTY_ICON)));
        seasonLevels.add(new SeasonLevel(32_600, new CurrencyReward(150_000, coinsSource)));
        seasonLevels.add(new SeasonLevel(36_600, new PackReward(PackType.ALL_81)));
        seasonLevels.add(new SeasonLevel(40_600, new PackReward(PackType.ALL_82)));
        seasonLevels.add(new SeasonLevel(44_600, new PackReward(PackType.ALL_83)));
        seasonLevels.add(new SeasonLevel(49_600, new PackReward(PackType.ALL_84)));
        seasonLevels.add(new SeasonLevel(54_600, new ItemReward(571726)));
        seasonLevels.add(new SeasonLevel(59_600, new PackReward(PackType.PLUS_87)));
        seasonLevels.add(new SeasonLevel(64_600, new CurrencyReward(200_000, coinsSource)));
        seasonLevels.add(new SeasonLevel(69_600, new PackReward(PackType.PLUS_88)));
        seasonLevels.add(new SeasonLevel(74_600, new ItemReward(568307)));
        seasonLevels.add(new SeasonLevel(79_600, new PackReward(PackType.PLUS_89)));
        seasonLevels.add(new SeasonLevel(85_600, new PackReward(PackType.PLUS_90)));
        seasonLevels.add(new SeasonLevel(91_600, new ItemReward(568300)));


        // Top level; its threshold is the highest in the list, so it is the last reward a player
        // can reach.
        seasonLevels.add(new SeasonLevel(100_000, new PackReward(PackType.PLUS_91)));

        return seasonLevels;
    }

    /**
     * Returns a constant, not a value derived from the thirty levels built above, so changing the
     * levels does not change this count.
     */
    @Override
    public int getTierCount() {
        return 6;
    }


    /**
     * Builds a new list on every call, and the daily group changes with the current day, so
     * callers should not expect two calls on different days to yield equal lists.
     */
    @Override
    public List<SeasonObjectivesGroup> getDailyGroups() {
        List<SeasonObjectivesGroup> objectivesGroups = new ArrayList<>();

        // offset added to the day index used to pick the daily rewards
        int playerSelectionNumber = SeasonsObjectivesManager.daysSinceStart() + 15000;

        // Pack given for finishing the daily group as a whole.
        PackReward pack = new PackReward(PackType.PLUS_86);
        // Daily objectives are picked by the offset day number, and the same number is appended to
        // the group key. Day 3, for example, gives 15003, so each day yields its own key. The
        // group is worth 1_200 points.
        objectivesGroups.add(new SeasonObjectivesGroup(
                new DailyObjectivesDao(stringResolver).getOneDailyRewards(playerSelectionNumber),
                text2.StringDecoder.b(new byte[]{}) + playerSelectionNumber,
                stringResolver.format(R.string.seasons_daily),
                1_200,
                stringResolver.format(R.string.seasons_daily_desc),
                pack
        ));

        // Per-objective pack for the first run of friendly groups. Arguments to both builders are,
        // in order: group key, required wins, pack type, title, item id for the group reward, the
        // id handed to the match rule, and the name.
        PackType plus90 = PackType.PLUS_90;
        // Named builder: the last int goes to a nation rule, and the name is resolved through
        // lookup.
        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 4, plus90, text2.StringDecoder.b(new byte[]{}), 573827, 14, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 4, plus90, text2.StringDecoder.b(new byte[]{}), 573747, 54, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 4, plus90, text2.StringDecoder.b(new byte[]{}), 573800, 14, text2.StringDecoder.b(new byte[]{})));

        // Plain builder: the last int goes to a club rule, and the name is used as given.
        objectivesGroups.add(buildFriendlyMatchGroup(text2.StringDecoder.b(new byte[]{}), 4, plus90, text2.StringDecoder.b(new byte[]{}), 573801, 1, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildFriendlyMatchGroup(text2.StringDecoder.b(new byte[]{}), 4, plus90, text2.StringDecoder.b(new byte[]{}), 573644, 7, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 4, plus90, text2.StringDecoder.b(new byte[]{}), 573309, 38, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 4, plus90, text2.StringDecoder.b(new byte[]{}), 573406, 18, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 4, plus90, text2.StringDecoder.b(new byte[]{}), 573407, 27, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildFriendlyMatchGroup(text2.StringDecoder.b(new byte[]{}), 4, plus90, text2.StringDecoder.b(new byte[]{}), 573221, 8, text2.StringDecoder.b(new byte[]{})));

        // Required wins differ per group: 3 here, 5 in the next group, 4 in most of the run.
        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 3, plus90, text2.StringDecoder.b(new byte[]{}), 572922, 57, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildFriendlyMatchGroup(text2.StringDecoder.b(new byte[]{}), 5, plus90, text2.StringDecoder.b(new byte[]{}), 573020, 5, text2.StringDecoder.b(new byte[]{})));

        // From here the per-objective pack drops to PLUS_89; the group-level item rewards still
        // come from each call's item id.
        PackType plus89 = PackType.PLUS_89;
        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 5, plus89, text2.StringDecoder.b(new byte[]{}), 572908, 27, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildFriendlyMatchGroup(text2.StringDecoder.b(new byte[]{}), 4, plus89, text2.StringDecoder.b(new byte[]{}), 572909, 11, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 5, plus89, text2.StringDecoder.b(new byte[]{}), 572741, 52, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 5, plus89, text2.StringDecoder.b(new byte[]{}), 572742, 45, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 5, plus89, text2.StringDecoder.b(new byte[]{}), 572743, 7, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 5, plus89, text2.StringDecoder.b(new byte[]{}), 572520, 54, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 3, plus89, text2.StringDecoder.b(new byte[]{}), 572255, 136, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 3, plus89, text2.StringDecoder.b(new byte[]{}), 572261, 18, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildFriendlyMatchGroup(text2.StringDecoder.b(new byte[]{}), 3, plus89, text2.StringDecoder.b(new byte[]{}), 572262, 4, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildFriendlyMatchGroup(text2.StringDecoder.b(new byte[]{}), 3, plus89, text2.StringDecoder.b(new byte[]{}), 572151, 31, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 5, plus89, text2.StringDecoder.b(new byte[]{}), 571933, 34, text2.StringDecoder.b(new byte[]{})));

        objectivesGroups.add(buildNamedFriendlyGroup(text2.StringDecoder.b(new byte[]{}), 5, plus89, text2.StringDecoder.b(new byte[]{}), 572030, 14, text2.StringDecoder.b(new byte[]{})));

        // Collects the two objectives for the combined group added after the PLUS_88 friendly
        // group.
        List<SeasonObjective> drareNoSewardsGroup = new ArrayList<>();

        PackType plus88 = PackType.PLUS_88;
        // Added to the output before the combined group, even though the combined group's list was
        // created first; list order follows add calls.
        objectivesGroups.add(buildFriendlyMatchGroup(text2.StringDecoder.b(new byte[]{}), 5, plus88, text2.StringDecoder.b(new byte[]{}), 571835, 10, text2.StringDecoder.b(new byte[]{})));

        // Needs 2 events passing isRedCard; the description is formatted with the same 2, so the
        // two values must change together.
        drareNoSewardsGroup.add(new SeasonObjective(
                text2.StringDecoder.b(new byte[]{}),
                1_500,
                stringResolver.format(R.string.season_draft_master),
                new PackReward(PackType.PLUS_88),
                2,
                stringResolver.format(R.string.season_draft_master_desc, 2),
                ObjectiveChecks::isRedCard,
                new DrareNoAction()
        ));


        // Target count is 1 while the description is formatted with 10: one event passing
        // isTenOrMore completes it, and the 10 only reaches the text.
        drareNoSewardsGroup.add(new SeasonObjective(
                text2.StringDecoder.b(new byte[]{}),
                1_500,
                stringResolver.format(R.string.season_quiz),
                new PackReward(PackType.PLUS_88),
                1,
                stringResolver.format(R.string.season_quiz_desc, 10),
                ObjectiveChecks::isTenOrMore,
                new QuizAction()
        ));

        // Completing both objectives gives 1_500 group points and an item reward, more than the
        // 1_000 used by builder groups.
        objectivesGroups.add(new SeasonObjectivesGroup(
                drareNoSewardsGroup,
                text2.StringDecoder.b(new byte[]{}),
                text2.StringDecoder.b(new byte[]{}),
                1_500,
                stringResolver.format(R.string.season_complete_objectives),
                new ItemReward(571834)
        ));

        // Ladder of five tournament objectives: each rung's number feeds its title, its target and
        // its description. Targets rise 10, 20, 30, 40, 50, and pack rewards rise PLUS_86 to
        // PLUS_90.
        List<SeasonObjective> myChallenges = new ArrayList<>();

        // RuleScorer receives the isTournament check directly here, while the friendly groups hand
        // it a rule object built from match type and id.
        myChallenges.add(new SeasonObjective(text2.StringDecoder.b(new byte[]{}), 1_500, stringResolver.format(R.string.season_play_online_5, 10),
                new PackReward(PackType.PLUS_86), 10, stringResolver.format(R.string.season_play_online_5_desc, 10),
                new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));

        myChallenges.add(new SeasonObjective(text2.StringDecoder.b(new byte[]{}), 1_500, stringResolver.format(R.string.season_play_online_5, 20),
                new PackReward(PackType.PLUS_87), 20, stringResolver.format(R.string.season_play_online_5_desc, 20),
                new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));

        myChallenges.add(new SeasonObjective(text2.StringDecoder.b(new byte[]{}), 1_500, stringResolver.format(R.string.season_play_online_5, 30),
                new PackReward(PackType.PLUS_88), 30, stringResolver.format(R.string.season_play_online_5_desc, 30),
                new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));

        myChallenges.add(new SeasonObjective(text2.StringDecoder.b(new byte[]{}), 1_500, stringResolver.format(R.string.season_play_online_5, 40),
                new PackReward(PackType.PLUS_89), 40, stringResolver.format(R.string.season_play_online_5_desc, 40),
                new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));

        // Final rung needs 50 tournament events; its pack matches the group reward below.
        myChallenges.add(new SeasonObjective(text2.StringDecoder.b(new byte[]{}), 1_500, stringResolver.format(R.string.season_play_online_5, 50),
                new PackReward(PackType.PLUS_90), 50, stringResolver.format(R.string.season_play_online_5_desc, 50),
                new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));


        // The same resource supplies both title and description, so both show identical text.
        objectivesGroups.add(new SeasonObjectivesGroup(
                myChallenges,
                text2.StringDecoder.b(new byte[]{}),
                stringResolver.format(R.string.season_play_online_v),
                1_500,
                stringResolver.format(R.string.season_play_online_v),
                new PackReward(PackType.PLUS_90)
        ));

        // Returned order is exactly the add order: the daily group, then the friendly runs, the
        // combined group and the tournament ladder.
        return objectivesGroups;
    }

    @Override
    public int getMenuTitle() {
        // Android string resource id for the menu entry, returned as an int rather than resolved
        // text.
        return R.string.menu_seasons_6;
    }

    /**
     * Wraps a single objective in its own group. The objective is worth 1_000 points, needs the
     * given number of friendly wins counted by a SameClubRule on clubId, and pays a pack. The
     * group adds another 1_000 points and an item reward. The name is used raw for title and
     * description.
     */
    public SeasonObjectivesGroup buildFriendlyMatchGroup(
            String key,
            int wins,
            PackType packType,
            String stringTitle,
            int item,
            int clubId,
            String stringName
    ) {
        List<SeasonObjective> list = new ArrayList<>();
        // The objective key extends the group key with a suffix, keeping it tied to its group.
        list.add(new SeasonObjective(
                key + text2.StringDecoder.b(new byte[]{}),
                1_000,
                stringName,
                new PackReward(packType),
                wins,
                stringResolver.format(R.string.season_win_friendly, stringName),
                new RuleScorer(new SameClubRule(MatchType.FRIENDLY, clubId)),
                new EmptyStats()
        ));

        // The group key is the unsuffixed key passed in; duplicate keys across calls are not
        // checked here.
        return new SeasonObjectivesGroup(
                list,
                key,
                stringTitle,
                1_000,
                stringResolver.format(R.string.season_complete_objectives),
                new ItemReward(item)
        );
    }

    /**
     * Constant shared with the item reward at the 27_600 level; change both together.
     */
    @Override
    public int getCompleteObjectiveId() {
        return 571725;
    }

    /**
     * Same shape as buildFriendlyMatchGroup, but the name is resolved through lookup first and
     * wins are counted by a SameNationRule on the given id.
     */
    public SeasonObjectivesGroup buildNamedFriendlyGroup(
            String key,
            int wins,
            PackType packType,
            String stringTitle,
            int item,
            int clubId,
            String stringName
    ) {
        List<SeasonObjective> list = new ArrayList<>();
        // Resolved once and reused, so the objective title and the description always carry the
        // same text.
        String name = stringResolver.lookup(stringName);
        list.add(new SeasonObjective(
                key + text2.StringDecoder.b(new byte[]{}),
                1_000,
                name,
                new PackReward(packType),
                wins,
                stringResolver.format(R.string.season_win_friendly, name),
                new RuleScorer(new SameNationRule(MatchType.FRIENDLY, clubId)),
                new EmptyStats()
        ));

        return new SeasonObjectivesGroup(
                list,
                key,
                stringTitle,
                1_000,
                stringResolver.format(R.string.season_complete_objectives),
                new ItemReward(item)
        );
    }
}
