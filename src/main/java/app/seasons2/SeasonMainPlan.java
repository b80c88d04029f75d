/*
 * Supplies a fixed 30-entry level ladder, a tier count of 3 and the season's objective groups,
 * resolving every text through the StringResolver given at construction. getDailyGroups adds
 * groups in a fixed order: a day-dependent daily group, then single-objective friendly-match
 * groups from makeFriendlyGroup and makeFriendlyWinGroup, then a draft-and-quiz group, then an
 * online tournament group. Both helpers read only the resolver, so they can be called in any
 * order. Every list is rebuilt on each call, and nothing is cached.
 */
package app.seasons2;

import app.activity.CoinSource;
import app.packs.PackType;
import app.sbc.StringResolver;
import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectivesGroup;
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
import actions.DraftMasterAction;
import actions.EmptyStats;
import actions.OnlineAction;
import actions.QuizAction;
import rewards.CurrencyReward;
import rewards.ItemReward;
import rewards.PackReward;

import java.util.ArrayList;
import java.util.List;

public class SeasonMainPlan implements SeasonPlan {

    /**
     * Used for every formatted or looked-up string, and the only state this plan holds.
     */
    private StringResolver strings;

    public SeasonMainPlan(StringResolver strings) {
        this.strings = strings;
    }

    @Override
    public List<SeasonLevel> getLevels() {
        // The list is built anew on each call, so a caller can modify it without affecting later
        // calls.
        List<SeasonLevel> seasonObjectivesList = new ArrayList<>();
        // All five coin rewards in the ladder share this source.
        CoinSource coinSource = CoinSource.SEASONS;

        // Entries are in strictly ascending order of their first argument, from 300 to 100000.
        // Five of the thirty pay coins (15000, 30000, 50000, 60000 and 100000) and the rest pay
        // packs. Placing a new entry by its threshold keeps that order.
        seasonObjectivesList.add(new SeasonLevel(300, new CurrencyReward(15000, coinSource)));
        seasonObjectivesList.add(new SeasonLevel(1100, new PackReward(PackType.PACK_OOP)));
        seasonObjectivesList.add(new SeasonLevel(2100, new PackReward(PackType.PACK_RTTWC)));

        seasonObjectivesList.add(new SeasonLevel(3100, new PackReward(PackType.BASE_ICON)));
        seasonObjectivesList.add(new SeasonLevel(4000, new CurrencyReward(30000, coinSource)));
        seasonObjectivesList.add(new SeasonLevel(5100, new PackReward(PackType.PACK_STORIES)));
        seasonObjectivesList.add(new SeasonLevel(6100, new PackReward(PackType.PACK_PHENOMS)));
        seasonObjectivesList.add(new SeasonLevel(7600, new PackReward(PackType.PICK_OOP)));
        seasonObjectivesList.add(new SeasonLevel(9600, new PackReward(PackType.PICK_RTTWC)));
        seasonObjectivesList.add(new SeasonLevel(12600, new PackReward(PackType.PLUS_84)));
        seasonObjectivesList.add(new SeasonLevel(15600, new PackReward(PackType.PICK_STORIES)));
        seasonObjectivesList.add(new SeasonLevel(18600, new CurrencyReward(50000, coinSource)));
        seasonObjectivesList.add(new SeasonLevel(21600, new PackReward(PackType.PICK_PHENOMS)));
        seasonObjectivesList.add(new SeasonLevel(24600, new PackReward(PackType.WC_HEROES_PACK)));
        seasonObjectivesList.add(new SeasonLevel(27600, new PackReward(PackType.PLUS_85)));
        seasonObjectivesList.add(new SeasonLevel(30600, new PackReward(PackType.PICK_WC_HEROES)));
        seasonObjectivesList.add(new SeasonLevel(32600, new CurrencyReward(60000, coinSource)));
        seasonObjectivesList.add(new SeasonLevel(36600, new PackReward(PackType.PICK_4)));
        seasonObjectivesList.add(new SeasonLevel(40600, new PackReward(PackType.PACK_TOTT)));
        seasonObjectivesList.add(new SeasonLevel(44600, new PackReward(PackType.PICK_TOTT)));
        // PLUS_86, PLUS_87 and PLUS_88 each appear twice in the ladder, for example PLUS_86 at
        // 49600 and 54600.
        seasonObjectivesList.add(new SeasonLevel(49600, new PackReward(PackType.PLUS_86)));
        seasonObjectivesList.add(new SeasonLevel(54600, new PackReward(PackType.PLUS_86)));
        seasonObjectivesList.add(new SeasonLevel(59600, new PackReward(PackType.PLUS_87)));
        seasonObjectivesList.add(new SeasonLevel(64600, new CurrencyReward(100000, coinSource)));

        seasonObjectivesList.add(new SeasonLevel(69600, new PackReward(PackType.PLUS_87)));
        seasonObjectivesList.add(new SeasonLevel(74600, new PackReward(PackType.PICK_5)));
        seasonObjectivesList.add(new SeasonLevel(79600, new PackReward(PackType.MID_ICON_PACK)));
        seasonObjectivesList.add(new SeasonLevel(85600, new PackReward(PackType.PLUS_88)));
        seasonObjectivesList.add(new SeasonLevel(91600, new PackReward(PackType.PLUS_88)));
        // This is the top threshold. The gaps widen from 800 between the first two entries (300 to
        // 1100) to 8400 before this one (91600 to 100000).
        seasonObjectivesList.add(new SeasonLevel(100000, new PackReward(PackType.PLUS_89)));

        return seasonObjectivesList;
    }

    @Override
    public int getTierCount() {
        // Fixed at 3, and independent of how many entries getLevels returns.
        return 3;
    }

    @Override
    public List<SeasonObjectivesGroup> getDailyGroups() {
        List<SeasonObjectivesGroup> groups = new ArrayList<>();

        int iDuration = SeasonsObjectivesManager.daysSinceStart();
        // The id moves by one for each day counted by daysSinceStart, so day 0 gives 4000 and day
        // 7 gives 4007. The same id selects the day's objectives from the DAO and is appended to
        // the group id, so each day yields a distinct daily group.
        int id = 4000 + iDuration;

        // The DAO is created on each call with this plan's resolver, so its objective texts come
        // from the same source as the rest.
        DailyObjectivesDao dailyObjectivesDao = new DailyObjectivesDao(strings);

        // The fourth argument is 1200 here, against 1000 for the friendly groups and 1500 for the
        // draft and online groups. This group pays a PLUS_83 pack.
        SeasonObjectivesGroup dailyObjectivesGroup = new SeasonObjectivesGroup(dailyObjectivesDao.getOneDailyRewards(id),
                StringDecoder.decode(new byte[]{}) + id, strings.format(R.string.seasons_daily), 1200, strings.format(R.string.seasons_daily_desc), new PackReward(PackType.PLUS_83));
        groups.add(dailyObjectivesGroup);


        // This first friendly group matches by club with clubType 3 and has a target of 1 + 3 = 4.
        // The next ten go through makeFriendlyWinGroup and match by nation. All eleven pay PLUS_87
        // packs, and each has its own item id.
        groups.add(makeFriendlyGroup(StringDecoder.decode(new byte[]{}), 1 + 3, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 562230,  3, StringDecoder.decode(new byte[]{})));
        // Counts are either 3 or 5. The fifth argument is the item id for the group reward, and
        // the sixth is the nation value passed straight to SameNationRule.
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 561525,  52, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 561323,  52, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 561322,  129, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 561321,  163, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 561307,  21, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 561023,  45, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 560920,  27, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 560730,  14, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 560621,  23, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_87, StringDecoder.decode(new byte[]{}), 560430,  18, StringDecoder.decode(new byte[]{})));




        // A second pair of friendly groups, one club-based and one nation-based, pays PLUS_86
        // packs instead of PLUS_87.
        groups.add(makeFriendlyGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_86, StringDecoder.decode(new byte[]{}), 560232,  4, StringDecoder.decode(new byte[]{})));
        groups.add(makeFriendlyWinGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_86, StringDecoder.decode(new byte[]{}), 560320,  133, StringDecoder.decode(new byte[]{})));

        List<SeasonObjective> objectivesDraft = new ArrayList<>();
        // The target 2 and the 2 in the description are separate literals, so change both together
        // to keep them in step.
        objectivesDraft.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, strings.format(R.string.season_draft_master), new PackReward(PackType.PLUS_86), 2,
                strings.format(R.string.season_draft_master_desc, 2), ObjectiveChecks::isRedCard, new DraftMasterAction()));

        // Here the target (1) and the number in the description (10) differ, so editing one does
        // not update the other.
        objectivesDraft.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, strings.format(R.string.season_quiz), new PackReward(PackType.PLUS_86), 1,
                strings.format(R.string.season_quiz_desc, 10), ObjectiveChecks::isTenOrMore, new QuizAction()));

        // The item reward id 560217 equals the value getCompleteObjectiveId returns, so change
        // both together to keep them equal.
        groups.add(new SeasonObjectivesGroup(objectivesDraft, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 1500, strings.format(R.string.season_complete_objectives), new ItemReward(560217)));


        List<SeasonObjective> objectivesOnlin = new ArrayList<>();
        // Five objectives follow, with targets 10, 20, 30, 40 and 50. Each passes its count to
        // both the title and the description, and each is scored by a RuleScorer over
        // ObjectiveChecks::isTournament with an OnlineAction.
        objectivesOnlin.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, strings.format(R.string.season_play_online_5, 10), new PackReward(PackType.PLUS_86), 10,
                strings.format(R.string.season_play_online_5_desc, 10), new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));

        objectivesOnlin.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, strings.format(R.string.season_play_online_5, 20), new PackReward(PackType.PLUS_86), 20,
                strings.format(R.string.season_play_online_5_desc, 20), new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));

        objectivesOnlin.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, strings.format(R.string.season_play_online_5, 30), new PackReward(PackType.PLUS_86), 30,
                strings.format(R.string.season_play_online_5_desc, 30), new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));

        objectivesOnlin.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, strings.format(R.string.season_play_online_5, 40), new PackReward(PackType.PLUS_86), 40,
                strings.format(R.string.season_play_online_5_desc, 40), new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));

        objectivesOnlin.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, strings.format(R.string.season_play_online_5, 50), new PackReward(PackType.PLUS_86), 50,
                strings.format(R.string.season_play_online_5_desc, 50), new RuleScorer(ObjectiveChecks::isTournament), new OnlineAction()));

        // The same formatted string serves as both the group title and the group description.
        groups.add(new SeasonObjectivesGroup(objectivesOnlin, StringDecoder.decode(new byte[]{}), strings.format(R.string.season_play_online_v), 1500, strings.format(R.string.season_play_online_v), new PackReward(PackType.PLUS_87)));



        return groups;
    }

    @Override
    public int getMenuTitle() {
        // Returns a string resource id rather than resolved text.
        return R.string.menu_seasons_3;
    }

    /**
     * Builds a one-objective group for friendly matches scored by SameClubRule with clubType. The
     * objective id is id with a suffix, the group id is id itself, and the group pays
     * ItemReward(itemId). The single objective pays a packType pack and has count as its target.
     * playerName is used verbatim as the title and inside the description.
     */
    public SeasonObjectivesGroup makeFriendlyGroup(String id, int count, PackType packType, String groupName, int itemId, int clubType, String playerName) {
        List<SeasonObjective> objectivesClosed = new ArrayList<>();
        objectivesClosed.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000, playerName, new PackReward(packType), count,
                strings.format(R.string.season_win_friendly, playerName),
                new RuleScorer(new SameClubRule(MatchType.FRIENDLY, clubType)), new EmptyStats()));
        return new SeasonObjectivesGroup(objectivesClosed, id, groupName, 1000, strings.format(R.string.season_complete_objectives), new ItemReward(itemId));
    }

    @Override
    public int getCompleteObjectiveId() {
        // Matches the ItemReward id of the draft-and-quiz group built in getDailyGroups.
        return 560217;
    }

    /**
     * Has the same shape as makeFriendlyGroup, except that scoring uses SameNationRule with
     * nationType. playerName is first passed through strings.lookup.
     */
    public SeasonObjectivesGroup makeFriendlyWinGroup(String id, int count, PackType packType, String groupName, int itemId, int nationType, String playerName) {
        List<SeasonObjective> objectives = new ArrayList<>();
        // The lookup runs once and its result is reused, so the title and the description always
        // show the same text.
        String question = strings.lookup(playerName);
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), 1000, question, new PackReward(packType), count,
                strings.format(R.string.season_win_friendly, question),
                new RuleScorer(new SameNationRule(MatchType.FRIENDLY, nationType)), new EmptyStats()));
        return new SeasonObjectivesGroup(objectives, id, groupName, 1000, strings.format(R.string.season_complete_objectives), new ItemReward(itemId));
    }

}
