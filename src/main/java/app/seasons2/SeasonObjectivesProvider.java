/*
 * Builds the full configuration of one season: a ladder of 30 level rewards, a tier count, a menu
 * title resource, the item id that marks the final reward, and the list of objective groups.
 * getLevels and getDailyGroups build new lists and reward objects on every call and keep nothing
 * between calls. getDailyGroups combines three parts: a daily group keyed by the day counter, 48
 * single-objective challenge groups made through the create helpers, and two four-step win tracks.
 * Each helper wraps exactly one SeasonObjective in a SeasonObjectivesGroup worth 1000 with an
 * ItemReward; the helpers differ only in text and in the scorer that counts progress. All visible
 * text goes through the StringResolver passed to the constructor.
 */
package app.seasons2;

import com.solvenix.dogefut23.seasonsobjectives.SeasonLevel;
import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.solvenix.dogefut23.seasonsobjectives.model.DailyObjectivesDao;
import com.smoqgames.belvelin23.R;

import app.activity.CoinSource;
import app.packs.PackType;
import app.sbc.StringResolver;
import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectivesGroup;

import checks.ObjectiveChecks;
import checks.RuleScorer;
import checks.SameClubRule;
import checks.SameNationRule;

import actions.EmptyStats;
import actions.FutChampAction;

import rewards.CurrencyReward;
import rewards.ItemReward;
import rewards.PackReward;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The resolver is the only field, so instances can be shared; every list returned here is newly
 * built per call, and changing it does not alter later results.
 */
public class SeasonObjectivesProvider implements SeasonPlan {


    /**
     * Supplies formatted resource strings and key lookups to getDailyGroups and every helper, and
     * is also handed to DailyObjectivesDao when the daily group is built.
     */
    private final StringResolver context;

    /**
     * The resolver is stored without a null check; getLevels never touches it, but getDailyGroups
     * and every helper call format on it and would fail with a null value.
     */
    public SeasonObjectivesProvider(StringResolver context) {
        this.context = context;
    }

    @Override
    public List<SeasonLevel> getLevels() {
        // Entries are appended in strictly rising order of the first SeasonLevel argument, from
        // 300 up to 100000, and the list keeps that order. A new entry must go between its
        // neighbours to keep the sequence ascending.
        List<SeasonLevel> levels = new ArrayList<>();

        // The first reward is 5000 coins tagged with the SEASONS source; later currency steps at
        // 4000, 18600, 32600 and 64600 pay 10000, 20000, 30000 and 50000.
        levels.add(new SeasonLevel(300, new CurrencyReward(5000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(1100, new PackReward(PackType.GOLD)));
        levels.add(new SeasonLevel(2100, new PackReward(PackType.PLUS_80)));
        levels.add(new SeasonLevel(3100, new ItemReward(530028)));

        // Gaps between steps widen through the ladder, for example 1000 from 1100 to 2100 against
        // 6000 from 79600 to 85600.
        levels.add(new SeasonLevel(4000, new CurrencyReward(10000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(5100, new PackReward(PackType.PLUS_81)));
        levels.add(new SeasonLevel(6100, new PackReward(PackType.PLUS_81)));
        levels.add(new SeasonLevel(7600, new PackReward(PackType.PICK_2)));
        levels.add(new SeasonLevel(9600, new PackReward(PackType.PLUS_81)));
        levels.add(new SeasonLevel(12600, new ItemReward(530027)));

        levels.add(new SeasonLevel(15600, new PackReward(PackType.PLUS_82)));
        levels.add(new SeasonLevel(18600, new CurrencyReward(20000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(21600, new PackReward(PackType.PLUS_82)));
        levels.add(new SeasonLevel(24600, new PackReward(PackType.PLUS_83)));
        levels.add(new SeasonLevel(27600, new ItemReward(530026)));
        levels.add(new SeasonLevel(30600, new PackReward(PackType.PLUS_83)));
        levels.add(new SeasonLevel(32600, new CurrencyReward(30000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(36600, new PackReward(PackType.PLUS_83)));

        levels.add(new SeasonLevel(40600, new PackReward(PackType.PLUS_84)));
        levels.add(new SeasonLevel(44600, new ItemReward(530025)));
        levels.add(new SeasonLevel(49600, new PackReward(PackType.PLUS_84)));
        levels.add(new SeasonLevel(54600, new PackReward(PackType.PLUS_84)));
        levels.add(new SeasonLevel(59600, new PackReward(PackType.PLUS_84)));
        levels.add(new SeasonLevel(64600, new CurrencyReward(50000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(69600, new ItemReward(530024)));
        levels.add(new SeasonLevel(74600, new PackReward(PackType.PLUS_84)));

        levels.add(new SeasonLevel(79600, new PackReward(PackType.PLUS_85)));
        levels.add(new SeasonLevel(85600, new PackReward(PackType.PLUS_85)));
        levels.add(new SeasonLevel(91600, new PackReward(PackType.PLUS_86)));
        // The top step at 100000 pays item 530023, the same value that getCompleteObjectiveId
        // returns, so changing one without the other breaks that match.
        levels.add(new SeasonLevel(100000, new ItemReward(530023)));

        return levels;
    }

    @Override
    public int getTierCount() {
        // Only one tier is declared for this plan.
        return 1;
    }

    @Override
    public List<SeasonObjectivesGroup> getDailyGroups() {
        List<SeasonObjectivesGroup> groups = new ArrayList<>();

        // The daily group's third numeric argument is derived as dailyCup * 400, so with dailyCup
        // at 3 it is 1200.
        int dailyCup = 3;
        // The same day count selects the daily rewards from DailyObjectivesDao and is appended to
        // the group id, so each new day count yields both a different reward set and a different
        // id.
        int seed = SeasonsObjectivesManager.daysSinceStart();
        // The id is the decoded prefix joined with the day count, for example prefix plus 12 on
        // day 12. The group reward is a PLUS_82 pack.
        groups.add(new SeasonObjectivesGroup(
                new DailyObjectivesDao(context).getOneDailyRewards(seed),
                StringDecoder.decode(new byte[]{})+seed,
                context.format(R.string.seasons_daily),
                dailyCup*400,
                context.format(R.string.seasons_daily_desc),
                new PackReward(PackType.PLUS_82)));

        List<SeasonObjective> objectives = new ArrayList<>();

        // Each call below creates one group holding one objective, so the list order here is the
        // order the groups are added. The arguments are id, required count, objective pack, title,
        // group item reward, a numeric id handed to the scoring rule, and a club name or key.
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 8, PackType.PLUS_86, StringDecoder.decode(new byte[]{}), 540113, 54, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540120, 103, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540096, 70, StringDecoder.decode(new byte[]{})));
        // createFriendlyWins uses its last argument as display text directly, while the WithTitle
        // variant first resolves it through the resolver's lookup.
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540097, 12, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540093, 46, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540054, 13, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540055, 4, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540059, 167, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540060, 4, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540039, 195, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 7, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540045, 46, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 7, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540037, 37, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540052, 3, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 540053, 117, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 531238, 2, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 531237, 60, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 531230, 5, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 531234, 54, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 531233, 48, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 531232, 8, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_85, StringDecoder.decode(new byte[]{}), 531231, 27, StringDecoder.decode(new byte[]{})));
        // From this entry on, the objective pack drops from PLUS_85 to PLUS_84.
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 531126, 133, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 531121, 4, StringDecoder.decode(new byte[]{})));
        // This entry and the goal entries further down take no rule id or club text; their scorer
        // is fixed inside the helper.
        groups.add(createSilverSelection(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 531031));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 531035, 31, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 531034, 31, StringDecoder.decode(new byte[]{})));
        groups.add(createWingerGoals(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 531033));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 531032, 14, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530920, 10, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530831, 11, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530832, 60, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530833, 52, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530834, 95, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530830, 10, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530637, 95, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530638, 38, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530639, 38, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530640, 7, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530720, 54, StringDecoder.decode(new byte[]{})));
        // Three position-based goal groups follow, needing 10 forward, 2 defender and 5 midfielder
        // goals respectively.
        groups.add(createForwardGoals(StringDecoder.decode(new byte[]{}), 10, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530634));
        groups.add(createDefenderGoals(StringDecoder.decode(new byte[]{}), 2, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530633));
        groups.add(createMidfielderGoals(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530632));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_84, StringDecoder.decode(new byte[]{}), 530631, 34, StringDecoder.decode(new byte[]{})));
        // This entry alone uses a PLUS_83 objective pack, and the four after it use PICK_83.
        groups.add(createFriendlyWins(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_83, StringDecoder.decode(new byte[]{}), 530630, 4, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 5, PackType.PICK_83, StringDecoder.decode(new byte[]{}), 530501, 21, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PICK_83, StringDecoder.decode(new byte[]{}), 530213, 95, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 5, PackType.PICK_83, StringDecoder.decode(new byte[]{}), 530212, 54, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinsWithTitle(StringDecoder.decode(new byte[]{}), 3, PackType.PICK_83, StringDecoder.decode(new byte[]{}), 530123, 42, StringDecoder.decode(new byte[]{})));

        List<SeasonObjective> friendlyOnline = new ArrayList<>();
        // A four-step track of friendly wins needing 10, 20, 40 and 60; the same number is passed
        // as the required count and into both format calls, so title, description and target stay
        // equal. The first two steps pay PLUS_81 and the last two PLUS_82.
        friendlyOnline.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, context.format(R.string.season_play_online_1, 10), new PackReward(PackType.PLUS_81), 10, context.format(R.string.season_play_online_1_desc, 10), new RuleScorer(ObjectiveChecks::isFriendlyWinning), new EmptyStats()));
        friendlyOnline.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, context.format(R.string.season_play_online_1, 20), new PackReward(PackType.PLUS_81), 20, context.format(R.string.season_play_online_1_desc, 20), new RuleScorer(ObjectiveChecks::isFriendlyWinning), new EmptyStats()));
        friendlyOnline.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, context.format(R.string.season_play_online_1, 40), new PackReward(PackType.PLUS_82), 40, context.format(R.string.season_play_online_1_desc, 40), new RuleScorer(ObjectiveChecks::isFriendlyWinning), new EmptyStats()));
        friendlyOnline.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, context.format(R.string.season_play_online_1, 60), new PackReward(PackType.PLUS_82), 60, context.format(R.string.season_play_online_1_desc, 60), new RuleScorer(ObjectiveChecks::isFriendlyWinning), new EmptyStats()));
        // The four steps above share one group whose own reward is a PLUS_82 pack.
        groups.add(new SeasonObjectivesGroup(friendlyOnline, StringDecoder.decode(new byte[]{}), context.format(R.string.season_play_online_i), 1000, context.format(R.string.season_play_online_i_desc), new PackReward(PackType.PLUS_82)));

        List<SeasonObjective> futChampionsObjectives = new ArrayList<>();
        // Same 10, 20, 40, 60 structure as the online track, but progress is scored by
        // isFutChampionsWinning and each step carries a FutChampAction instead of EmptyStats.
        futChampionsObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, context.format(R.string.season_fut_champ_1, 10), new PackReward(PackType.PLUS_81), 10, context.format(R.string.season_fut_champ_1_desc, 10), new RuleScorer(ObjectiveChecks::isFutChampionsWinning), new FutChampAction()));
        futChampionsObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, context.format(R.string.season_fut_champ_1, 20), new PackReward(PackType.PLUS_81), 20, context.format(R.string.season_fut_champ_1_desc, 20), new RuleScorer(ObjectiveChecks::isFutChampionsWinning), new FutChampAction()));
        futChampionsObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, context.format(R.string.season_fut_champ_1, 40), new PackReward(PackType.PLUS_82), 40, context.format(R.string.season_fut_champ_1_desc, 40), new RuleScorer(ObjectiveChecks::isFutChampionsWinning), new FutChampAction()));
        futChampionsObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, context.format(R.string.season_fut_champ_1, 60), new PackReward(PackType.PLUS_82), 60, context.format(R.string.season_fut_champ_1_desc, 60), new RuleScorer(ObjectiveChecks::isFutChampionsWinning), new FutChampAction()));
        // Groups the four champions steps with a PLUS_82 group reward.
        groups.add(new SeasonObjectivesGroup(futChampionsObjectives, StringDecoder.decode(new byte[]{}), context.format(R.string.season_fut_champ_i), 1000, context.format(R.string.season_fut_champ_i_desc), new PackReward(PackType.PLUS_82)));

        return groups;
    }

    @Override
    public int getMenuTitle() {
        // Returned as a resource id, not text; the caller resolves it.
        return R.string.menu_seasons_1;
    }

    /**
     * Every goal helper passes the ObjectiveChecks method reference itself as the scorer, where
     * the win helpers wrap their rule in a RuleScorer, and passes null in the last slot where the
     * others use EmptyStats or FutChampAction. The objective id is the group id with a decoded
     * suffix, so the objective and group ids differ while sharing a prefix.
     */
    public SeasonObjectivesGroup createDefenderGoals(String id, int count, PackType rewardPack, String title, int reward) {
        List<SeasonObjective> objectives = new ArrayList<>();
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                context.format(R.string.season_defender_goals), new PackReward(rewardPack), count, context.format(R.string.season_defender_goals_desc, count),
                ObjectiveChecks::countDefenderGoals, null));

        // Group and objective both use the value 1000, and the group pays the given item id; this
        // pattern repeats in every create helper.
        return new SeasonObjectivesGroup(objectives, id, title, 1000,
                context.format(R.string.season_complete_objectives),
                new ItemReward(reward));
    }

    @Override
    public int getCompleteObjectiveId() {
        // Matches the item reward on the final level of getLevels.
        return 530023;
    }

    /**
     * Identical in shape to createDefenderGoals, with progress counted by countForwardGoals and
     * forward-goal text formatted with the required count.
     */
    public SeasonObjectivesGroup createForwardGoals(String id, int count, PackType rewardPack, String title, int reward) {
        List<SeasonObjective> objectives = new ArrayList<>();
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                context.format(R.string.season_forward_goals), new PackReward(rewardPack), count, context.format(R.string.season_forward_goals_desc, count),
                ObjectiveChecks::countForwardGoals, null));

        return new SeasonObjectivesGroup(objectives, id, title, 1000,
                context.format(R.string.season_complete_objectives),
                new ItemReward(reward));
    }

    /**
     * The raw club name serves as the objective title and is inserted into the season_win_friendly
     * description. The numeric id goes to SameClubRule with MatchType.FRIENDLY, so only friendly
     * matches that satisfy that rule for the id add progress.
     */
    public SeasonObjectivesGroup createFriendlyWins(String id, int count, PackType rewardPack, String title, int reward, int clubId, String clubName) {
        List<SeasonObjective> objectives = new ArrayList<>();
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                clubName, new PackReward(rewardPack), count, context.format(R.string.season_win_friendly, clubName),
                new RuleScorer(new SameClubRule(MatchType.FRIENDLY, clubId)), new EmptyStats()));

        return new SeasonObjectivesGroup(objectives, id, title, 1000,
                context.format(R.string.season_complete_objectives),
                new ItemReward(reward));
    }

    /**
     * Same layout as the other goal helpers, scored by countMidfielderGoals.
     */
    public SeasonObjectivesGroup createMidfielderGoals(String id, int count, PackType rewardPack, String title, int reward) {
        List<SeasonObjective> objectives = new ArrayList<>();
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                context.format(R.string.season_midfielder_goals), new PackReward(rewardPack), count, context.format(R.string.season_midfielder_goals_desc, count),
                ObjectiveChecks::countMidfielderGoals, null));

        return new SeasonObjectivesGroup(objectives, id, title, 1000,
                context.format(R.string.season_complete_objectives),
                new ItemReward(reward));
    }


    /**
     * Unlike createFriendlyWins, the last argument is a lookup key, and the numeric id goes to
     * SameNationRule rather than SameClubRule, with MatchType.FRIENDLY.
     */
    public SeasonObjectivesGroup createFriendlyWinsWithTitle(String id, int count, PackType rewardPack, String title, int reward, int clubId, String clubKey) {
        List<SeasonObjective> objectives = new ArrayList<>();
        // Resolved once before building the objective because the resolved name is used twice, as
        // the title and inside the description.
        String clubName = context.lookup(clubKey);
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                clubName, new PackReward(rewardPack), count, context.format(R.string.season_win_friendly, clubName),
                new RuleScorer(new SameNationRule(MatchType.FRIENDLY, clubId)), new EmptyStats()));

        return new SeasonObjectivesGroup(objectives, id, title, 1000,
                context.format(R.string.season_complete_objectives),
                new ItemReward(reward));
    }

    /**
     * Progress comes from RuleScorer over isFriendlyWithSilverPlayers; the required count appears
     * in the description through season_silver_selection_desc.
     */
    public SeasonObjectivesGroup createSilverSelection(String id, int count, PackType rewardPack, String title, int reward) {
        List<SeasonObjective> objectives = new ArrayList<>();
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                context.format(R.string.season_silver_selection), new PackReward(rewardPack), count, context.format(R.string.season_silver_selection_desc, count),
                new RuleScorer(ObjectiveChecks::isFriendlyWithSilverPlayers), new EmptyStats()));

        return new SeasonObjectivesGroup(objectives, id, title, 1000,
                context.format(R.string.season_complete_objectives),
                new ItemReward(reward));
    }

    /**
     * The last goal helper, scored directly by hasWingGoal with null in the final slot like the
     * other goal helpers.
     */
    public SeasonObjectivesGroup createWingerGoals(String id, int count, PackType rewardPack, String title, int reward) {
        List<SeasonObjective> objectives = new ArrayList<>();
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                context.format(R.string.season_winger_goals), new PackReward(rewardPack), count, context.format(R.string.season_winger_goals_desc, count),
                ObjectiveChecks::hasWingGoal, null));

        return new SeasonObjectivesGroup(objectives, id, title, 1000,
                context.format(R.string.season_complete_objectives),
                new ItemReward(reward));
    }


}
