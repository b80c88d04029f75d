/*
 * Defines one season's content: an ordered ladder of levels with their rewards, and the list of
 * objective groups offered each day. getLevels and getDailyGroups build new lists from constants
 * on every call. The daily list begins with a group whose id and objectives depend on the current
 * day count, followed by fixed groups. Three helper builders turn an id, target, pack type, title,
 * reward item and, for two of them, a rule id into a one-objective group, so most entries differ
 * only in their arguments. All localized text comes from the StringResolver passed to the
 * constructor.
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

import actions.DrareNoAction;
import actions.EmptyStats;
import actions.FutChampAction;
import actions.QuizAction;

import rewards.ItemReward;
import rewards.CurrencyReward;
import rewards.PackReward;

import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectivesGroup;

import text2.StringDecoder;

/**
 * Supplies a SeasonPlan: the overridden methods return the level ladder, the tier count, the daily
 * groups, the menu title resource and a completion objective id.
 */
public class SeasonObjectives2 implements SeasonPlan {

    /**
     * Used for every formatted or looked-up string, including inside the helper builders and by
     * the DailyObjectivesDao in getDailyGroups; in this class it is assigned only by the
     * constructor.
     */
    private StringResolver resources;


    /**
     * The resolver is stored as given, and every builder method dereferences it.
     */
    public SeasonObjectives2(StringResolver resources) {
        this.resources = resources;
    }

    /**
     * Returns 40 levels whose first arguments rise from 300 to 100000. Each reward is coins tagged
     * CoinSource.SEASONS, a pack of a given PackType, or an item id. The list and its SeasonLevel
     * objects are new on each call, so a caller that changes the list does not affect later calls.
     */
    @Override
    public List<SeasonLevel> getLevels() {
        List<SeasonLevel> levels = new ArrayList<>();
        // The thresholds rise strictly from one entry to the next, so a new level has to be
        // inserted at the position that matches its threshold to keep that order.
        levels.add(new SeasonLevel(300, new CurrencyReward(45000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel( 1100, new PackReward(PackType.SHAPESHIFTERS)));
        levels.add(new SeasonLevel( 2100, new PackReward(PackType.SHAPESHIFTERS_PICK)));
        levels.add(new SeasonLevel( 3100, new PackReward(PackType.BASE_ICON)));
        levels.add(new SeasonLevel( 4000, new CurrencyReward(80000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel( 5100, new PackReward(PackType.PICK_CENTURIONS)));
        levels.add(new SeasonLevel( 6100, new PackReward(PackType.WILDCARD_PICK)));
        levels.add(new SeasonLevel( 7600, new PackReward(PackType.EVENT)));
        levels.add(new SeasonLevel( 9600, new PackReward(PackType.PICK_RTTWC)));
        levels.add(new SeasonLevel( 12600, new ItemReward(573745)));
        levels.add(new SeasonLevel( 15600, new PackReward(PackType.EVENT_PICK)));
        levels.add(new SeasonLevel( 18600, new CurrencyReward(120000, CoinSource.SEASONS)));

        // Coin amounts grow along the ladder: 45000, 80000, 120000, 150000 and, further down,
        // 250000.
        levels.add(new SeasonLevel( 21600, new PackReward(PackType.PICK_PHENOMS)));
        levels.add(new SeasonLevel( 24600, new PackReward(PackType.WC_HEROES_PACK)));
        levels.add(new SeasonLevel( 27600, new PackReward(PackType.PLUS_85)));
        levels.add(new SeasonLevel( 30600, new PackReward(PackType.FS_PACK)));
        levels.add(new SeasonLevel( 32600, new CurrencyReward(150000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(36600, new PackReward(PackType.TOTS_CHAMP_PICK)));
        levels.add(new SeasonLevel(40600, new PackReward(PackType.TOTS_CHAMP)));
        levels.add(new SeasonLevel(44600, new ItemReward(565212)));
        levels.add(new SeasonLevel(47000, new PackReward(PackType.SHAPESHIFTERS_ICON)));
        levels.add(new SeasonLevel(49600, new PackReward(PackType.PLUS_87)));
        levels.add(new SeasonLevel(52500, new PackReward(PackType.PLUS_88)));
        levels.add(new SeasonLevel(54600, new PackReward(PackType.ICON_PACK)));
        levels.add(new SeasonLevel(56500, new PackReward(PackType.BIR_ICON)));
        levels.add(new SeasonLevel(59600, new PackReward(PackType.RED_PICK86)));
        levels.add(new SeasonLevel(62000, new PackReward(PackType.PLUS_89)));
        levels.add(new SeasonLevel(64600, new CurrencyReward(250000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(66500, new PackReward(PackType.PICK_5)));
        levels.add(new SeasonLevel(69600, new ItemReward(573746)));
        levels.add(new SeasonLevel(72000, new PackReward(PackType.TROPHY_TITANS)));
        levels.add(new SeasonLevel(74600, new PackReward(PackType.PICK_TROPHY_TITANS)));
        levels.add(new SeasonLevel(77000, new PackReward(PackType.PLUS_90)));
        levels.add(new SeasonLevel(79600, new PackReward(PackType.PRIME_ICON_PACK)));
        levels.add(new SeasonLevel(83000, new PackReward(PackType.PLUS_91)));
        levels.add(new SeasonLevel(85600, new PackReward(PackType.TOTS)));
        levels.add(new SeasonLevel(88000, new PackReward(PackType.TOTS_CHAMP)));
        levels.add(new SeasonLevel(91600, new PackReward(PackType.PICK_TOTS)));
        levels.add(new SeasonLevel(96000, new PackReward(PackType.TOTS_CHAMP_PICK)));

        // The last and highest entry, at 100000, gives an item reward rather than a pack.
        levels.add(new SeasonLevel(100000, new ItemReward(570003)));


        return levels;
    }

    /**
     * A constant that is not derived from the level list, so adding or removing levels leaves it
     * at 7.
     */
    @Override
    public int getTierCount() {
        return 7;
    }

    /**
     * Groups are returned in the order they are added here, starting with the day-dependent group.
     * A new list is built on each call.
     */
    @Override
    public List<SeasonObjectivesGroup> getDailyGroups() {
        List<SeasonObjectivesGroup> groups = new ArrayList<>();
        // For example, 3 days since start gives 25003. The same value selects the DAO's objectives
        // for that day and is appended to the group id, so each day produces a different group id.
        int dayCode = SeasonsObjectivesManager.daysSinceStart() + 25000;
        // Arguments are the day's objectives, the id, the season_daily title, 1200, the
        // description and a PLUS_87 pack as the group reward.
        groups.add(new SeasonObjectivesGroup(new DailyObjectivesDao(resources).getOneDailyRewards(dayCode), StringDecoder.decode(new byte[]{}) + dayCode, resources.format(R.string.seasons_daily), 1200, resources.format(R.string.seasons_daily_desc),
                new PackReward(PackType.PLUS_87)));

        List<SeasonObjectivesGroup> winFriendlyGroups = new ArrayList<>();
        // Club-rule groups from createWinFriendlyGroup and nation-rule groups from
        // createFriendlyWinGroupLabelled are interleaved. Their reward item ids run from 575600 to
        // 575612 in list order, and the sixth argument is the rule id handed to the club or nation
        // rule.
        groups.add(createWinFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575600, 1, StringDecoder.decode(new byte[]{})));
        groups.add(createWinFriendlyGroup(StringDecoder.decode(new byte[]{}), 10, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575601, 4, StringDecoder.decode(new byte[]{})));
        // The labelled variant passes its last argument through resources.lookup before using it
        // as the objective label.
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575602, 60, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575603, 34, StringDecoder.decode(new byte[]{})));
        groups.add(createWinFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575604, 3, StringDecoder.decode(new byte[]{})));
        groups.add(createWinFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575605, 2, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575606, 54, StringDecoder.decode(new byte[]{})));
        groups.add(createWinFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575607, 5, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575608, 38, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575609, 18, StringDecoder.decode(new byte[]{})));
        groups.add(createWinFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575610, 1, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575611, 97, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575612, 83, StringDecoder.decode(new byte[]{})));
        List<SeasonObjective> quizObjectives = new ArrayList<>();
        // A single quiz objective with target 1, checked by ObjectiveChecks::isTenOrMore. Its
        // description is formatted with 10.
        quizObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, resources.format(R.string.season_quiz), new PackReward(PackType.PLUS_90), 1, resources.format(R.string.season_quiz_desc, 10),
                ObjectiveChecks::isTenOrMore, new QuizAction()));
        // The quiz objective forms a group of its own. Its item reward 575613 follows straight
        // after the 575600–575612 run above.
        groups.add(new SeasonObjectivesGroup(quizObjectives, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_complete_objectives), new ItemReward(575613)));
        // From here on the item ids no longer run in sequence, and the targets vary: for example
        // 15 for 575404 and 2 for 575030.
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575225, 95, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575400, 51, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575401, 21, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575402, 60, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575403, 48, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 15, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575404, 7, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575405, 52, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575406, 38, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575407, 70, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575408, 57, StringDecoder.decode(new byte[]{})));
        // The only midfielder-goals group. It takes no rule id or name and counts goals through
        // ObjectiveChecks::countMidfielderGoals.
        groups.add(createMidfielderGoalsGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575409));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575410, 14, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575411, 18, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575412, 83, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575122, 55, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575130, 45, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575027, 18, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 2, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575030, 140, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyWinGroupLabelled(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575032, 45, StringDecoder.decode(new byte[]{})));
        // Two-objective group. The first has target 2, is checked by isRedCard and uses
        // DrareNoAction. The second repeats the quiz objective but rewards a PLUS_89 pack instead
        // of PLUS_90.
        List<SeasonObjective> draftObjectives = new ArrayList<>();
        draftObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, resources.format(R.string.season_draft_master), new PackReward(PackType.PLUS_89), 2,
                resources.format(R.string.season_draft_master_desc, 2),
                ObjectiveChecks::isRedCard, new DrareNoAction()));
        draftObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, resources.format(R.string.season_quiz), new PackReward(PackType.PLUS_89), 1, resources.format(R.string.season_quiz_desc, 10),
                ObjectiveChecks::isTenOrMore, new QuizAction()));
        groups.add(new SeasonObjectivesGroup(draftObjectives, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 1500, resources.format(R.string.season_complete_objectives), new ItemReward(574000)));

        // Four objectives with targets 10, 20, 40 and 60. Each value is passed to the title, the
        // description and the target, so the shown count always matches the goal.
        List<SeasonObjective> futChampObjectives = new ArrayList<>();
        // RuleScorer wraps ObjectiveChecks::isFutChampionsWinning, the same check for all four
        // objectives, so they differ only in how many matching results are needed.
        futChampObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_fut_champ_1, 10), new PackReward(PackType.PLUS_90), 10,
                resources.format(R.string.season_fut_champ_1_desc, 10), new RuleScorer(ObjectiveChecks::isFutChampionsWinning), new FutChampAction()));
        futChampObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_fut_champ_1, 20), new PackReward(PackType.PLUS_90), 20,
                resources.format(R.string.season_fut_champ_1_desc, 20), new RuleScorer(ObjectiveChecks::isFutChampionsWinning), new FutChampAction()));
        futChampObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_fut_champ_1, 40), new PackReward(PackType.PLUS_90), 40,
                resources.format(R.string.season_fut_champ_1_desc, 40), new RuleScorer(ObjectiveChecks::isFutChampionsWinning), new FutChampAction()));
        futChampObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_fut_champ_1, 60), new PackReward(PackType.PLUS_90), 60,
                resources.format(R.string.season_fut_champ_1_desc, 60), new RuleScorer(ObjectiveChecks::isFutChampionsWinning), new FutChampAction()));
        // Unlike the other fixed groups, this one rewards a PLUS_91 pack rather than an item, and
        // its title and description come from dedicated string resources.
        groups.add(new SeasonObjectivesGroup(futChampObjectives, StringDecoder.decode(new byte[]{}), resources.format(R.string.season_fut_champ_i), 1000, resources.format(R.string.season_fut_champ_i_desc),
                new PackReward(PackType.PLUS_91)));

        // The caller receives the fully built list. No group is added conditionally, so apart from
        // the daily group's content and id, the result is the same on every day.
        return groups;
    }


    /**
     * Returns a string resource id rather than text; resolving it is left to the caller.
     */
    @Override
    public int getMenuTitle() {
        return R.string.menu_seasons_7;
    }

    /**
     * Builds a group holding exactly one objective. The objective id is the group id plus a
     * decoded suffix, the name is used verbatim as the label and inside the season_win_friendly
     * description, and scoring wraps a SameClubRule for FRIENDLY matches with ruleId.
     */
    public SeasonObjectivesGroup createWinFriendlyGroup(String id, int target, PackType packType, String title, int rewardItemId, int ruleId, String name) {
        List<SeasonObjective> objectives = new ArrayList<>();
        // EmptyStats is passed where the other builders pass an action or null, and 1000 is given
        // as the objective's second argument.
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                name, new PackReward(packType), target, resources.format(R.string.season_win_friendly, name),
                new RuleScorer(new SameClubRule(MatchType.FRIENDLY, ruleId)), new EmptyStats()));
        // Every group from this builder carries 1000 and the season_complete_objectives text; only
        // the id, title and reward item vary.
        return new SeasonObjectivesGroup(objectives, id, title, 1000, resources.format(R.string.season_complete_objectives), new ItemReward(rewardItemId));
    }

    /**
     * A fixed id, numerically the same as the item reward at level threshold 69600.
     */
    @Override
    public int getCompleteObjectiveId() {
        return 573746;
    }

    /**
     * Same group shape as the other builders, but the check ObjectiveChecks::countMidfielderGoals
     * is passed directly instead of inside a RuleScorer, and the last argument is null rather than
     * EmptyStats.
     */
    public SeasonObjectivesGroup createMidfielderGoalsGroup(String id, int target, PackType packType, String title, int rewardItemId) {
        List<SeasonObjective> objectives = new ArrayList<>();
        // The target is used both as the goal and in the description text, so a target of 5 yields
        // a description formatted with 5.
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                resources.format(R.string.season_midfielder_goals), new PackReward(packType), target,
                resources.format(R.string.season_midfielder_goals_desc, target), ObjectiveChecks::countMidfielderGoals, null));
        // The group reward is the given item id; the pack type only rewards the inner objective.
        return new SeasonObjectivesGroup(objectives, id, title, 1000, resources.format(R.string.season_complete_objectives), new ItemReward(rewardItemId));
    }

    /**
     * Mirrors createWinFriendlyGroup but scores with SameNationRule instead of SameClubRule, and
     * resolves the name before showing it.
     */
    public SeasonObjectivesGroup createFriendlyWinGroupLabelled(String id, int target, PackType packType, String title, int rewardItemId, int ruleId, String name) {
        List<SeasonObjective> objectives = new ArrayList<>();
        // the objective label is the localized form of the given name
        String label = resources.lookup(name);
        // The resolved label feeds both the objective title and the season_win_friendly
        // description, so both show the same localized text.
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000,
                label, new PackReward(packType), target, resources.format(R.string.season_win_friendly, label),
                new RuleScorer(new SameNationRule(MatchType.FRIENDLY, ruleId)), new EmptyStats()));
        return new SeasonObjectivesGroup(objectives, id, title, 1000, resources.format(R.string.season_complete_objectives), new ItemReward(rewardItemId));
    }
}
