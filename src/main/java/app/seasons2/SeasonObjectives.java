/*
 * Builds one season's plan: a ladder of level rewards, a fixed tier count, the list of objective
 * groups, a menu title and one item id. getLevels and getDailyGroups build new lists on every call
 * from literal values. Display text comes from the injected resolver. Three factory methods each
 * wrap a single friendly-match or silver-selection objective into its own group with an item
 * reward. The daily group's id and contents depend on SeasonsObjectivesManager.daysSinceStart(),
 * so they change from one day to the next.
 */
package app.seasons2;

import app.activity.CoinSource;
import app.packs.PackType;
import app.sbc.StringResolver;
import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectivesGroup;
import actions.DraftMasterAction;
import actions.EmptyStats;
import actions.PlayOfflineHandler;
import actions.QuizAction;
import rewards.CurrencyReward;
import rewards.ItemReward;
import rewards.PackReward;
import checks.ObjectiveChecks;
import checks.RuleScorer;
import checks.SameClubRule;
import checks.SameNationRule;
import com.solvenix.dogefut23.seasonsobjectives.SeasonLevel;
import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.solvenix.dogefut23.seasonsobjectives.model.DailyObjectivesDao;
import com.smoqgames.belvelin23.R;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class SeasonObjectives implements SeasonPlan {

    /**
     * Every method that builds text dereferences this without a null check. A null resolver only
     * fails when getDailyGroups or a factory method runs, not at construction.
     */
    private StringResolver resources;

    public SeasonObjectives(StringResolver resources) {
        this.resources = resources;
    }

    @Override
    public List<SeasonLevel> getLevels() {
        // Levels are added in strictly ascending order of their first argument, from 300 up to
        // 100000, and the returned list keeps that order. Some pack types repeat: PLUS_84, PICK_4,
        // PLUS_85 and PLUS_86 each appear twice.
        List<SeasonLevel> seasonLevels = new ArrayList<>();

        seasonLevels.add(new SeasonLevel(300, new CurrencyReward(10000, CoinSource.SEASONS)));
        seasonLevels.add(new SeasonLevel(1100, new PackReward(PackType.ALLGOLD)));

        seasonLevels.add(new SeasonLevel(2100, new PackReward(PackType.PLUS_81)));
        seasonLevels.add(new SeasonLevel(3100, new ItemReward(540130)));
        seasonLevels.add(new SeasonLevel(4000, new CurrencyReward(20000, CoinSource.SEASONS)));

        seasonLevels.add(new SeasonLevel(5100, new PackReward(PackType.PICK_OTW)));
        seasonLevels.add(new SeasonLevel(6100, new PackReward(PackType.PICK_HEROES)));
        seasonLevels.add(new SeasonLevel(7600, new PackReward(PackType.HEROES)));
        seasonLevels.add(new SeasonLevel(9600, new PackReward(PackType.RTTK)));

        seasonLevels.add(new SeasonLevel(12600, new ItemReward(540131)));
        seasonLevels.add(new SeasonLevel(15600, new PackReward(PackType.RULEBREAKERS)));
        seasonLevels.add(new SeasonLevel(18600, new CurrencyReward(40000, CoinSource.SEASONS)));

        seasonLevels.add(new SeasonLevel(21600, new PackReward(PackType.PLUS_83)));
        seasonLevels.add(new SeasonLevel(24600, new PackReward(PackType.PLUS_84)));
        seasonLevels.add(new SeasonLevel(27600, new ItemReward(540132)));
        seasonLevels.add(new SeasonLevel(30600, new PackReward(PackType.PLUS_84)));

        seasonLevels.add(new SeasonLevel(32600, new CurrencyReward(50000, CoinSource.SEASONS)));
        seasonLevels.add(new SeasonLevel(36600, new PackReward(PackType.PICK_4)));
        seasonLevels.add(new SeasonLevel(40600, new PackReward(PackType.PICK_4)));

        seasonLevels.add(new SeasonLevel(44600, new PackReward(PackType.PLUS_85)));
        seasonLevels.add(new SeasonLevel(49600, new ItemReward(540133)));
        seasonLevels.add(new SeasonLevel(54600, new PackReward(PackType.PLUS_85)));
        seasonLevels.add(new SeasonLevel(59600, new PackReward(PackType.PLUS_86)));

        seasonLevels.add(new SeasonLevel(64600, new CurrencyReward(90000, CoinSource.SEASONS)));
        seasonLevels.add(new SeasonLevel(69600, new ItemReward(540134)));
        seasonLevels.add(new SeasonLevel(74600, new PackReward(PackType.PLUS_86)));
        seasonLevels.add(new SeasonLevel(79600, new PackReward(PackType.BASE_ICON)));

        seasonLevels.add(new SeasonLevel(85600, new PackReward(PackType.PICK_5)));
        seasonLevels.add(new SeasonLevel(91600, new PackReward(PackType.PLUS_87)));

        seasonLevels.add(new SeasonLevel(100000, new ItemReward(540135)));
        return seasonLevels;
    }

    @Override
    public int getTierCount() {
        // Returns a fixed 2 that no other method here reads.
        return 2;
    }

    @Override
    public List<SeasonObjectivesGroup> getDailyGroups() {
        // Groups end up in insertion order: the daily group, eight friendly groups, the silver
        // group, the complete-objectives group and the offline group, twelve in all.
        List<SeasonObjectivesGroup> objectives = new ArrayList<>();
        // On day 5, for example, elementId is 2005. The DAO is asked for that id's rewards, and
        // the same number is appended to the decoded prefix to form the group id, so each day
        // yields a different group id.
        int elementId = SeasonsObjectivesManager.daysSinceStart() + 2000;
        // The daily group passes 1200 in the slot where every other group passes 1000, and it
        // rewards a PLUS_83 pack.
        objectives.add(new SeasonObjectivesGroup(new DailyObjectivesDao(resources).getOneDailyRewards(elementId), StringDecoder.decode(new byte[]{}) + elementId, resources.format(R.string.seasons_daily), 1200,
                resources.format(R.string.seasons_daily_desc),
                new PackReward(PackType.PLUS_83)));

        // This list is filled at the draft-master and quiz steps further down, not here. It is
        // wrapped into its group only after the friendly and silver groups have been added, which
        // places that group tenth.
        List<SeasonObjective> completeObjectives = new ArrayList<>();
        // Each factory call produces one group holding one objective. The int after the title
        // becomes the group's ItemReward id, and the next int is handed to the match rule.
        objectives.add(createWinFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_86, StringDecoder.decode(new byte[]{}),
                550658, 5, StringDecoder.decode(new byte[]{})));
        objectives.add(createPlayFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_86, StringDecoder.decode(new byte[]{}),
                550718, 18, StringDecoder.decode(new byte[]{})));
        objectives.add(createPlayFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_86, StringDecoder.decode(new byte[]{}),
                550624, 70, StringDecoder.decode(new byte[]{})));
        objectives.add(createPlayFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_86, StringDecoder.decode(new byte[]{}),
                550519, 95, StringDecoder.decode(new byte[]{})));
        objectives.add(createPlayFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_86, StringDecoder.decode(new byte[]{}),
                550617, 50, StringDecoder.decode(new byte[]{})));
        objectives.add(createWinFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_86, StringDecoder.decode(new byte[]{}),
                550456, 1, StringDecoder.decode(new byte[]{})));
        objectives.add(createPlayFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_86, StringDecoder.decode(new byte[]{}),
                550421, 103, StringDecoder.decode(new byte[]{})));
        // The only friendly group that requires 5 instead of 3.
        objectives.add(createWinFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_86, StringDecoder.decode(new byte[]{}),
                550331, 2, StringDecoder.decode(new byte[]{})));
        // The silver group rewards PLUS_84 packs rather than PLUS_86.
        objectives.add(createSilverSelectionGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_84, StringDecoder.decode(new byte[]{}),
                550130));

        // The required count of 2 and the description argument of 2 are written separately, so
        // changing one leaves the other as it was.
        completeObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_draft_master), new PackReward(PackType.PLUS_84), 2,
                resources.format(R.string.season_draft_master_desc, 2),
                ObjectiveChecks::isRedCard, new DraftMasterAction()));
        // The description is formatted with 10, while the required count is 1. These two values
        // are independent arguments.
        completeObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_quiz), new PackReward(PackType.PLUS_84), 1,
                resources.format(R.string.season_quiz_desc, 10),
                ObjectiveChecks::isTenOrMore, new QuizAction()));

        // Completing this group grants item 550220.
        objectives.add(new SeasonObjectivesGroup(completeObjectives, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 1000,
                resources.format(R.string.season_complete_objectives), new ItemReward(550220)));


        // Five offline objectives with required counts of 10, 20, 30, 40 and 50. Each one repeats
        // its count in the title format, the count argument and the description format, so all
        // three must change together.
        List<SeasonObjective> quedrafOffline = new ArrayList<>();
        // Each offline objective gets its own RuleScorer and PlayOfflineHandler instance rather
        // than sharing one.
        quedrafOffline.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 10), new PackReward(PackType.PLUS_83), 10,
                resources.format(R.string.season_play_offline_2_desc, 10),
                new RuleScorer(ObjectiveChecks::isDraftWinning), new PlayOfflineHandler()));
        quedrafOffline.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 20), new PackReward(PackType.PLUS_83), 20,
                resources.format(R.string.season_play_offline_2_desc, 20),
                new RuleScorer(ObjectiveChecks::isDraftWinning), new PlayOfflineHandler()));
        quedrafOffline.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 30), new PackReward(PackType.PLUS_83), 30,
                resources.format(R.string.season_play_offline_2_desc, 30),
                new RuleScorer(ObjectiveChecks::isDraftWinning), new PlayOfflineHandler()));
        quedrafOffline.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 40), new PackReward(PackType.PLUS_83), 40,
                resources.format(R.string.season_play_offline_2_desc, 40),
                new RuleScorer(ObjectiveChecks::isDraftWinning), new PlayOfflineHandler()));
        quedrafOffline.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 50), new PackReward(PackType.PLUS_83), 50,
                resources.format(R.string.season_play_offline_2_desc, 50),
                new RuleScorer(ObjectiveChecks::isDraftWinning), new PlayOfflineHandler()));

        // Unlike the other groups, this one takes its title from a string resource rather than a
        // decoded value.
        objectives.add(new SeasonObjectivesGroup(quedrafOffline, StringDecoder.decode(new byte[]{}), resources.format(R.string.season_play_offline_ii), 1000,
                resources.format(R.string.season_play_offline_ii_desc),
                new PackReward(PackType.PLUS_84)));

        return objectives;
    }

    @Override
    public int getMenuTitle() {
        return R.string.menu_seasons_2;
    }

    /**
     * Builds a single objective whose id is the prefix plus a decoded suffix and whose title is
     * teamName. Its description is teamName formatted into the win-friendly string. It is scored
     * by a RuleScorer over a SameClubRule for FRIENDLY matches and excludedTeam. The group itself
     * uses the prefix as its id, title as its title and itemId as its reward. Here teamName is
     * used as passed, with no lookup.
     */
    public SeasonObjectivesGroup createWinFriendlyGroup(String prefix, int requiredCount,
                                                        PackType packType, String title, int itemId,
                                                        int excludedTeam, String teamName) {
        List<SeasonObjective> completeObjectives = new ArrayList<>();
        completeObjectives.add(new SeasonObjective(prefix + StringDecoder.decode(new byte[]{}), 1000, teamName, new PackReward(packType),
                requiredCount, resources.format(R.string.season_win_friendly, teamName),
                new RuleScorer(new SameClubRule(MatchType.FRIENDLY, excludedTeam)), new EmptyStats()));
        return new SeasonObjectivesGroup(completeObjectives, prefix, title, 1000,
                resources.format(R.string.season_complete_objectives),
                new ItemReward(itemId));
    }

    @Override
    public int getCompleteObjectiveId() {
        return 540134;
    }

    /**
     * Works like createWinFriendlyGroup but scores with SameNationRule instead of SameClubRule.
     */
    public SeasonObjectivesGroup createPlayFriendlyGroup(String prefix, int requiredCount,
                                                         PackType packType, String title, int itemId,
                                                         int excludedTeam, String teamName) {
        List<SeasonObjective> completeObjectives = new ArrayList<>();
        // teamName is replaced by the resolver's lookup result before use, so both the objective
        // title and its formatted description show the looked-up text rather than the raw
        // argument.
        teamName = this.resources.lookup(teamName);
        completeObjectives.add(new SeasonObjective(prefix + StringDecoder.decode(new byte[]{}), 1000, teamName, new PackReward(packType),
                requiredCount, resources.format(R.string.season_win_friendly, teamName),
                new RuleScorer(new SameNationRule(MatchType.FRIENDLY, excludedTeam)), new EmptyStats()));
        return new SeasonObjectivesGroup(completeObjectives, prefix, title, 1000,
                resources.format(R.string.season_complete_objectives),
                new ItemReward(itemId));
    }

    /**
     * The objective's title comes from a fixed resource and ignores the title parameter, which
     * only names the group.
     */
    public SeasonObjectivesGroup createSilverSelectionGroup(String prefix, int requiredCount,
                                                            PackType packType, String title, int itemId) {
        List<SeasonObjective> completeObjectives = new ArrayList<>();
        // The description is formatted with requiredCount itself, so the shown number follows the
        // count. Progress is scored by isFriendlyWithSilverPlayers wrapped in a RuleScorer.
        completeObjectives.add(new SeasonObjective(prefix + StringDecoder.decode(new byte[]{}), 1000,
                resources.format(R.string.season_silver_selection), new PackReward(packType),
                requiredCount, resources.format(R.string.season_silver_selection_desc, requiredCount),
                new RuleScorer(ObjectiveChecks::isFriendlyWithSilverPlayers), new EmptyStats()));
        return new SeasonObjectivesGroup(completeObjectives, prefix, title, 1000,
                resources.format(R.string.season_complete_objectives),
                new ItemReward(itemId));
    }
}
