/*
 * Defines one fixed season plan: an ascending list of level thresholds with their rewards, and the
 * objective groups offered during the season. getLevels and getDailyGroups build new lists on
 * every call. The group list starts with a daily group whose id and objectives depend on the days
 * since the season start. It then adds fixed groups, most of them built by the three factory
 * methods at the bottom, each wrapping one objective in its own group that grants an item on
 * completion. The StringResolver given to the constructor is the only shared dependency: it
 * formats resource strings, looks up team names and is handed to the daily-objectives store.
 */
package app.seasons2;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.solvenix.dogefut23.seasonsobjectives.model.DailyObjectivesDao;
import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;
import com.smoqgames.belvelin23.R;

import app.activity.CoinSource;
import actions.DraftMasterAction;
import actions.EmptyStats;
import actions.FutChampAction;
import checks.LeagueRule;
import checks.ObjectiveChecks;
import checks.RuleScorer;
import checks.SameClubRule;
import checks.SameNationRule;
import app.packs.PackType;
import rewards.CurrencyReward;
import rewards.ItemReward;
import rewards.PackReward;
import app.sbc.StringResolver;
import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectivesGroup;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DefaultSeasonObjectives implements SeasonPlan {

    /**
     * Set only in the constructor. It supplies every formatted title and description, resolves
     * team names in createDescribedFriendlyGroup, and is passed to DailyObjectivesDao.
     */
    private StringResolver context;

    public DefaultSeasonObjectives(StringResolver context) {
        this.context = context;
    }

    @Override
    public int getMenuTitle() {
        return R.string.menu_seasons_4;
    }

    @Override
    public List<com.solvenix.dogefut23.seasonsobjectives.SeasonLevel> getLevels() {
        // The thresholds are listed in ascending order, from 300 to 100000 with no repeats, 30
        // levels in all, each paired with one reward. A new level keeps that order only if its
        // value falls between its neighbours; for example, a value between 9600 and 12600 places
        // it just before the first item reward.
        List<com.solvenix.dogefut23.seasonsobjectives.SeasonLevel> levels = new ArrayList<>();
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(300, new CurrencyReward(25000, CoinSource.SEASONS)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(1100, new PackReward(PackType.PACK_CENTURIONS)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(2100, new PackReward(PackType.WILDCARD)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(3100, new PackReward(PackType.BASE_ICON)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(4000, new CurrencyReward(40000, CoinSource.SEASONS)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(5100, new PackReward(PackType.PICK_CENTURIONS)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(6100, new PackReward(PackType.WILDCARD_PICK)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(7600, new PackReward(PackType.EVENT)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(9600, new PackReward(PackType.PICK_RTTWC)));
        // ItemReward takes a numeric item id. The ids 562323 here and 562324 at level 44600 are
        // consecutive.
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(12600, new ItemReward(562323)));

        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(15600, new PackReward(PackType.EVENT_PICK)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(18600, new CurrencyReward(70000, CoinSource.SEASONS)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(21600, new PackReward(PackType.PICK_PHENOMS)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(24600, new PackReward(PackType.WC_HEROES_PACK)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(27600, new PackReward(PackType.PLUS_85)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(30600, new PackReward(PackType.FS_PACK)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(32600, new CurrencyReward(90000, CoinSource.SEASONS)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(36600, new PackReward(PackType.PICK_4)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(40600, new PackReward(PackType.FS_PICK)));
        // 562324 is also the value returned by getCompleteObjectiveId, so changing one of them
        // without the other makes the two differ.
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(44600, new ItemReward(562324)));

        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(49600, new PackReward(PackType.PLUS_86)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(54600, new PackReward(PackType.PLUS_87)));
        // PLUS_87 is granted at two consecutive levels, 54600 and 59600.
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(59600, new PackReward(PackType.PLUS_87)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(64600, new CurrencyReward(150000, CoinSource.SEASONS)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(69600, new PackReward(PackType.PICK_5)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(74600, new PackReward(PackType.PLUS_88)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(79600, new PackReward(PackType.ICON_PACK)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(85600, new PackReward(PackType.PLUS_89)));
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(91600, new PackReward(PackType.PLUS_90)));

        // The last step, from 91600 to 100000, is 8400, the largest gap between neighbouring
        // thresholds in the list.
        levels.add(new com.solvenix.dogefut23.seasonsobjectives.SeasonLevel(100000, new PackReward(PackType.TOTY)));


        return levels;
    }

    @Override
    public List<SeasonObjectivesGroup> getDailyGroups() {
        // The order of the add calls below is the order of the groups in the returned list, 22
        // groups in all.
        List<SeasonObjectivesGroup> groups = new ArrayList<>();

        // Read once, so the reward lookup and the group id below are built from the same day
        // count.
        int days = SeasonsObjectivesManager.daysSinceStart();

        // The daily group's id and its reward set are both keyed on this number
        final int dailyId = days + 7000;
        // A new store is created on every call, built from the shared context.
        DailyObjectivesDao dailyObjectivesDao = new DailyObjectivesDao(context);
        // With days = 3, dailyId is 7003. The store returns the objectives for 7003, and the group
        // id is the decoded prefix with 7003 appended, so each day gives a distinct id. This group
        // passes 1200, where the fixed groups pass 1000 or 1500, and its completion reward is a
        // PLUS_85 pack.
        groups.add(new SeasonObjectivesGroup(
                dailyObjectivesDao.getOneDailyRewards(dailyId),
                StringDecoder.decode(new byte[]{}) + dailyId,
                context.format(R.string.seasons_daily),
                1200,
                context.format(R.string.seasons_daily_desc),
                new PackReward(PackType.PLUS_85)));


        // Each of these calls yields a group holding one friendly objective. The int before the
        // pack type is the objective's target count. The int after the completion item id is a
        // nation id for createDescribedFriendlyGroup or a club id for createFriendlyGroup.
        groups.add(createDescribedFriendlyGroup(
                StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}),
                565133, 48, StringDecoder.decode(new byte[]{})));

        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 565231, 52, StringDecoder.decode(new byte[]{})));

        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 564831, 18, StringDecoder.decode(new byte[]{})));
        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 564630, 12, StringDecoder.decode(new byte[]{})));
        // createFriendlyGroup shows the team string as passed, without lookup, and matches by club
        // id rather than nation id.
        groups.add(createFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563724, 11, StringDecoder.decode(new byte[]{})));

        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563725, 54, StringDecoder.decode(new byte[]{})));
        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563323, 129, StringDecoder.decode(new byte[]{})));
        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563532, 34, StringDecoder.decode(new byte[]{})));
        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563530, 45, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563631, 4, StringDecoder.decode(new byte[]{})));
        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563227, 38, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563228, 5, StringDecoder.decode(new byte[]{})));
        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563231, 27, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563232, 3, StringDecoder.decode(new byte[]{})));
        // The only group whose objective is scored by ObjectiveChecks::countMidfielderGoals; its
        // target is 10.
        groups.add(createMidfielderGoalsGroup(StringDecoder.decode(new byte[]{}), 10, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 563217));

        // Collects the objectives for a group that is built directly rather than through a factory
        // method.
        List<SeasonObjective> objectives = new ArrayList<>();

        // The target 2 is also the argument to the description format, so the two numbers must
        // change together. Scoring uses ObjectiveChecks::isRedCard directly, not wrapped in a
        // RuleScorer as most objectives here are.
        objectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500,
                context.format(R.string.season_draft_master),
                new PackReward(PackType.PLUS_88), 2,
                context.format(R.string.season_draft_master_desc, 2),
                ObjectiveChecks::isRedCard,
                new DraftMasterAction()));

        // Wraps the single draft objective, passing 1500 to match the objective's own 1500. Its
        // completion item 563218 is one above the 563217 used by the midfielder group.
        groups.add(new SeasonObjectivesGroup(objectives, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 1500, context.format(R.string.season_complete_objectives), new ItemReward(563218)));


        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 562443, 14, StringDecoder.decode(new byte[]{})));
        groups.add(createFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 562444, 1, StringDecoder.decode(new byte[]{})));
        groups.add(createDescribedFriendlyGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88, StringDecoder.decode(new byte[]{}), 562532, 47, StringDecoder.decode(new byte[]{})));

        // A new list, so the adds below go into a separate object rather than the one already
        // handed to the draft group.
        objectives = new ArrayList<>();

        // The three objectives form a chain. Each one's reward item id (562432, then 562433) is
        // the league id checked by the next, starting from league 301631, while the required match
        // count falls from 10 to 8 to 6. Changing one reward id here also changes which league the
        // following objective counts.
        objectives.add(buildMatchObjective(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 301631, 562432, 10));
        objectives.add(buildMatchObjective(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 562432, 562433, 8));
        objectives.add(buildMatchObjective(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 562433, 562434, 6));

        // Completing the group grants item 562435, the id after the last objective's reward.
        groups.add(new SeasonObjectivesGroup(objectives, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 1500, context.format(R.string.season_complete_objectives), new ItemReward(562435)));


        // Another new list, kept apart from the league group's list for the same reason as above.
        objectives = new ArrayList<>();
        // The four objectives differ only in their count: 10, 20, 40 and 60. Each count appears
        // three times (in the title format, the target and the description format), and the three
        // must stay equal. All four are scored by ObjectiveChecks::isFutChampionsWinning wrapped
        // in a RuleScorer, and each rewards a PLUS_87 pack.
        objectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}),
                1000,
                context.format(R.string.season_fut_champ_1, 10),
                new PackReward(PackType.PLUS_87), 10,
                context.format(R.string.season_fut_champ_1_desc, 10),
                new RuleScorer(ObjectiveChecks::isFutChampionsWinning),
                new FutChampAction()));

        objectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}),
                1000, context.format(R.string.season_fut_champ_1, 20),
                new PackReward(PackType.PLUS_87),
                20, context.format(R.string.season_fut_champ_1_desc, 20),
                new RuleScorer(ObjectiveChecks::isFutChampionsWinning),
                new FutChampAction()));

        objectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}),
                1000, context.format(R.string.season_fut_champ_1, 40),
                new PackReward(PackType.PLUS_87), 40,
                context.format(R.string.season_fut_champ_1_desc, 40),
                new RuleScorer(ObjectiveChecks::isFutChampionsWinning),
                new FutChampAction()));

        objectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}),
                1000, context.format(R.string.season_fut_champ_1, 60),
                new PackReward(PackType.PLUS_87), 60,
                context.format(R.string.season_fut_champ_1_desc, 60),
                new RuleScorer(ObjectiveChecks::isFutChampionsWinning),
                new FutChampAction()));


        // The group passes 1000 and grants a PLUS_88 pack on completion, not the PLUS_87 its
        // objectives give.
        SeasonObjectivesGroup seasonObjectivesGroup = new SeasonObjectivesGroup(objectives, StringDecoder.decode(new byte[]{}), context.format(R.string.season_fut_champ_i), 1000, context.format(R.string.season_fut_champ_i_desc), new PackReward(PackType.PLUS_88));
        groups.add(seasonObjectivesGroup);


        return groups;
    }

    /**
     * Builds one objective that counts friendly matches accepted by a LeagueRule for leagueId.
     * matchCount is both the target and the number shown in the description next to matchLabel.
     * The objective passes 1500 and uses an EmptyStats action.
     */
    private SeasonObjective buildMatchObjective(String matchObjective, String title, String matchLabel, int leagueId, int itemId, int matchCount) {
        return new SeasonObjective(matchObjective, 1500,
                title,
                new ItemReward(itemId), matchCount,
                context.format(R.string.season_play_matches_using_desc, matchCount, matchLabel),
                new RuleScorer(new LeagueRule(MatchType.FRIENDLY, leagueId)),
                new EmptyStats());
    }

    @Override
    public int getCompleteObjectiveId() {
        // The same number as the item reward at level 44600.
        return 562324;
    }

    @Override
    public int getTierCount() {
        // A fixed value, not derived from the 30 levels built in getLevels.
        return 4;
    }

    /**
     * Builds a one-objective group scored by SameClubRule over friendly matches for clubId. The
     * team string is used unchanged, both as the title and as the argument of the win-friendly
     * text. The objective id is the group id with a decoded suffix appended. Both objective and
     * group pass 1000, and the group grants item completedId.
     */
    public SeasonObjectivesGroup createFriendlyGroup(String id, final int matchCount, PackType packType, String desc, int completedId, int clubId, String team) {

        List<SeasonObjective> objectives = new ArrayList<>();
        SeasonObjective objective = new SeasonObjective(
                id + StringDecoder.decode(new byte[]{}), 1000,
                team,
                new PackReward(packType), matchCount, context.format(R.string.season_win_friendly, team),
                new RuleScorer(new SameClubRule(MatchType.FRIENDLY, clubId)), new EmptyStats());
        objectives.add(objective);
        SeasonObjectivesGroup seasonObjectivesGroup = new SeasonObjectivesGroup(objectives, id, desc, 1000, context.format(R.string.season_complete_objectives), new ItemReward(completedId));
        return seasonObjectivesGroup;
    }

    /**
     * Same shape as createFriendlyGroup, but scored by ObjectiveChecks::countMidfielderGoals
     * directly, with null in the action slot. Its title and description come from resources, with
     * matchCount inserted into the description, and no club or nation is involved.
     */
    public SeasonObjectivesGroup createMidfielderGoalsGroup(String id, final int matchCount, PackType packType, String desc, int completedId) {

        List<SeasonObjective> objectives = new ArrayList<>();
        SeasonObjective objective = new SeasonObjective(
                id + StringDecoder.decode(new byte[]{}), 1000,
                context.format(R.string.season_midfielder_goals),
                new PackReward(packType), matchCount, context.format(R.string.season_midfielder_goals_desc, matchCount),
                ObjectiveChecks::countMidfielderGoals, null);
        objectives.add(objective);
        SeasonObjectivesGroup seasonObjectivesGroup = new SeasonObjectivesGroup(objectives, id, desc, 1000, context.format(R.string.season_complete_objectives), new ItemReward(completedId));
        return seasonObjectivesGroup;
    }

    /**
     * Same shape as createFriendlyGroup, but team is first resolved through context.lookup, and
     * matching uses SameNationRule with nationId.
     */
    public SeasonObjectivesGroup createDescribedFriendlyGroup(String id, final int matchCount, PackType packType, String desc, int completedId, int nationId, String team) {

        List<SeasonObjective> objectives = new ArrayList<>();
        // Resolved once, so the title and the description show the same text.
        String translation = context.lookup(team);
        SeasonObjective objective = new SeasonObjective(
                id + StringDecoder.decode(new byte[]{}), 1000,
                translation,
                new PackReward(packType), matchCount, context.format(R.string.season_win_friendly, translation),
                new RuleScorer(new SameNationRule(MatchType.FRIENDLY, nationId)), new EmptyStats());
        objectives.add(objective);
        SeasonObjectivesGroup seasonObjectivesGroup = new SeasonObjectivesGroup(objectives, id, desc, 1000, context.format(R.string.season_complete_objectives), new ItemReward(completedId));
        return seasonObjectivesGroup;
    }
}
