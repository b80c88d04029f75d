/*
 * Defines one season's content: a ladder of point thresholds with rewards, a tier count, a menu
 * title resource, a completion id, and the list of objective groups built for each day.
 * getDailyGroups builds that list on every call, mostly through four group builders that each wrap
 * a single SeasonObjective in a SeasonObjectivesGroup carrying a player item reward, plus several
 * groups assembled by hand. All localized text goes through the StringResolver passed to the
 * constructor, which every builder relies on. Most ids and many titles come from
 * StringDecoder.decode, and the daily group's id also includes a count based on
 * SeasonsObjectivesManager.daysSinceStart.
 */
package app.seasons2;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.solvenix.dogefut23.seasonsobjectives.model.DailyObjectivesDao;
import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;
import com.solvenix.dogefut23.seasonsobjectives.SeasonLevel;
import com.smoqgames.belvelin23.R;

import app.activity.CoinSource;

import app.packs.PackType;

import java.util.ArrayList;
import java.util.List;

import app.sbc.StringResolver;

import app.seasons.SeasonObjective;

import app.seasons.SeasonObjectivesGroup;

import checks.LeagueRule;
import checks.ObjectiveChecks;
import checks.RuleScorer;
import checks.SameClubRule;
import checks.SameNationRule;

import text2.StringDecoder;

import actions.DrareNoAction;
import actions.EmptyStats;
import actions.PlayOfflineHandler;
import actions.QuizAction;

import rewards.CurrencyReward;
import rewards.ItemReward;
import rewards.PackReward;

public class SeasonObjectivesProvider2 implements SeasonPlan {
    /**
     * Resolver for localized text, also handed to DailyObjectivesDao in getDailyGroups; it is
     * assigned only in the constructor.
     */
    private StringResolver resources;

    public SeasonObjectivesProvider2(StringResolver resources) {
        this.resources = resources;
    }

    /**
     * Builds a one-objective group for winning friendlies under a SameClubRule. clubName is used
     * unchanged as the objective title and inside the win-friendly description. nationId goes into
     * the slot that createPlayMatchesObjective fills with its needed count, and points goes to the
     * rule. The objective id is objPrefix plus a decoded suffix, while the group is keyed by
     * objPrefix alone.
     */
    public SeasonObjectivesGroup createClubWinsGroup(String objPrefix, int nationId, PackType packType, String groupTitle, int rewardPlayer, int points, String clubName) {
        List<SeasonObjective> objectives = new ArrayList<>();

        objectives.add(new SeasonObjective(objPrefix + StringDecoder.decode(new byte[]{}), 1000, clubName, new PackReward(packType), nationId, resources.format(R.string.season_win_friendly, clubName), new RuleScorer(new SameClubRule(MatchType.FRIENDLY, points)), new EmptyStats()));

        // The group-level reward is the item rewardPlayer, separate from the objective's own
        // PackReward of packType.
        return new SeasonObjectivesGroup(objectives, objPrefix, groupTitle, 1000, resources.format(R.string.season_complete_objectives), new ItemReward(rewardPlayer));
    }

    /**
     * Builds a one-objective group whose progress comes from ObjectiveChecks::countForwardGoals; n
     * sets both the objective's count and the number shown in the description. Unlike the win
     * builders, it passes null in the last argument instead of an EmptyStats.
     */
    public SeasonObjectivesGroup createForwardGoalsGroup(String objPrefix, int n, PackType packType, String groupTitle, int rewardPlayer) {
        List<SeasonObjective> objectives = new ArrayList<>();

        objectives.add(new SeasonObjective(objPrefix + StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_forward_goals),
                new PackReward(packType), n, resources.format(R.string.season_forward_goals_desc, n), ObjectiveChecks::countForwardGoals, null));

        return new SeasonObjectivesGroup(objectives, objPrefix, groupTitle, 1000, resources.format(R.string.season_complete_objectives), new ItemReward(rewardPlayer));
    }

    /**
     * Same shape as createClubWinsGroup but with a SameNationRule, and the display name is looked
     * up from nationKey instead of being passed in directly.
     */
    public SeasonObjectivesGroup createNationWinsGroup(String objPrefix, int nationId, PackType packType, String groupTitle, int rewardPlayer, int points, String nationKey) {
        List<SeasonObjective> objectives = new ArrayList<>();

        // Resolved once and reused for both the title and the description, so the two always show
        // the same name.
        String nationName = resources.lookup(nationKey);

        objectives.add(new SeasonObjective(objPrefix + StringDecoder.decode(new byte[]{}), 1000, nationName, new PackReward(packType), nationId, resources.format(R.string.season_win_friendly, nationName), new RuleScorer(new SameNationRule(MatchType.FRIENDLY, points)), new EmptyStats()));

        return new SeasonObjectivesGroup(objectives, objPrefix, groupTitle, 1000, resources.format(R.string.season_complete_objectives), new ItemReward(rewardPlayer));
    }

    /**
     * Mirrors createForwardGoalsGroup, using ObjectiveChecks::countDefenderGoals and the
     * defender-goal strings; n again sets both the count and the number in the description.
     */
    public SeasonObjectivesGroup createDefenderGoalsGroup(String objPrefix, int n, PackType packType, String groupTitle, int rewardPlayer) {
        List<SeasonObjective> objectives = new ArrayList<>();

        objectives.add(new SeasonObjective(objPrefix + StringDecoder.decode(new byte[]{})
                , 1000, resources.format(R.string.season_defender_goals),
                new PackReward(packType), n, resources.format(R.string.season_defender_goals_desc, n), ObjectiveChecks::countDefenderGoals, null));

        return new SeasonObjectivesGroup(objectives, objPrefix, groupTitle, 1000, resources.format(R.string.season_complete_objectives), new ItemReward(rewardPlayer));
    }

    /**
     * Returns thirty levels in ascending point order, from 300 to 100000. Rewards rotate among
     * coins tagged CoinSource.SEASONS, packs, and items 565500 through 565505. Keep the thresholds
     * increasing when inserting a level, since every existing entry follows that order.
     */
    @Override
    public List<SeasonLevel> getLevels() {
        List<SeasonLevel> levels = new ArrayList<>();

        levels.add(new SeasonLevel(300, new CurrencyReward(5000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(1100, new PackReward(PackType.RTTF)));
        levels.add(new SeasonLevel(2100, new PackReward(PackType.RTTF_PICK)));
        levels.add(new SeasonLevel(3100, new ItemReward(565500)));
        levels.add(new SeasonLevel(4000, new CurrencyReward(10000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(5100, new PackReward(PackType.FANTASY)));
        levels.add(new SeasonLevel(6100, new PackReward(PackType.PICK_FANTASY)));
        levels.add(new SeasonLevel(7600, new PackReward(PackType.ALL_80)));
        levels.add(new SeasonLevel(9600, new PackReward(PackType.PLUS_81)));
        levels.add(new SeasonLevel(12600, new ItemReward(565501)));
        levels.add(new SeasonLevel(15600, new PackReward(PackType.ALL_81)));
        levels.add(new SeasonLevel(18600, new CurrencyReward(20000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(21600, new PackReward(PackType.EVENT_PICK)));
        levels.add(new SeasonLevel(24600, new PackReward(PackType.PLUS_86)));

        levels.add(new SeasonLevel(27600, new ItemReward(565502)));

        levels.add(new SeasonLevel(30600, new PackReward(PackType.ALL_82)));
        levels.add(new SeasonLevel(32600, new CurrencyReward(30000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(36600, new PackReward(PackType.PICK_5)));
        levels.add(new SeasonLevel(40600, new PackReward(PackType.PLUS_87)));

        levels.add(new SeasonLevel(44600, new ItemReward(565503)));

        levels.add(new SeasonLevel(49600, new PackReward(PackType.ALL_83)));
        levels.add(new SeasonLevel(54600, new PackReward(PackType.PLUS_88)));
        levels.add(new SeasonLevel(59600, new PackReward(PackType.PLUS_89)));
        levels.add(new SeasonLevel(64600, new CurrencyReward(50000, CoinSource.SEASONS)));

        levels.add(new SeasonLevel(69600, new ItemReward(565504)));


        levels.add(new SeasonLevel(74600, new PackReward(PackType.ALL_84)));
        levels.add(new SeasonLevel(79600, new PackReward(PackType.PRIME_OR_MEDIUM_ICON_PICK)));
        levels.add(new SeasonLevel(85600, new PackReward(PackType.PRIME_ICON_PACK)));
        levels.add(new SeasonLevel(91600, new PackReward(PackType.TOTY)));
        // The final level's item id, 565505, is the same number that getCompleteObjectiveId
        // returns, so change both together.
        levels.add(new SeasonLevel(100000, new ItemReward(565505)));
        return levels;
    }

    /**
     * Fixed at 5; nothing in this class derives it from the level list.
     */
    @Override
    public int getTierCount() {
        return 5;
    }

    /**
     * Returns a new list on each call, in the order added: the day-based daily group first, then
     * win groups, the draft-and-quiz group, more win groups, the goal groups, the play-matches
     * group and the offline group.
     */
    @Override
    public List<SeasonObjectivesGroup> getDailyGroups() {
        List<SeasonObjectivesGroup> callbacks = new ArrayList<>();

        // Offsets the day count by 9000, so day 3 becomes 9003. That value goes to
        // DailyObjectivesDao.getOneDailyRewards and is appended to the group id, which gives each
        // day a distinct id.
        int days = SeasonsObjectivesManager.daysSinceStart() + 9000;

        // The daily group uses 1200 in the slot where every other group in this method uses 1000,
        // and its group reward is a PLUS_86 pack.
        callbacks.add(new SeasonObjectivesGroup(new DailyObjectivesDao(resources).getOneDailyRewards(days),
                StringDecoder.decode(new byte[]{}) + days,
                resources.format(R.string.seasons_daily), 1200, resources.format(R.string.seasons_daily_desc), new PackReward(PackType.PLUS_86)));

        // Each builder call below passes, in order: the decoded prefix, the count-slot value, the
        // objective pack, the decoded title, the group item reward, the rule argument and the
        // decoded name or key. In this first call the nation rule gets 95 and the group reward is
        // item 570723.
        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 570723, 95, StringDecoder.decode(new byte[]{})));

        callbacks.add(createClubWinsGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 570123, 31, StringDecoder.decode(new byte[]{})));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 8, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 570433, 14, StringDecoder.decode(new byte[]{})));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 570530, 21, StringDecoder.decode(new byte[]{})));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 7, PackType.PLUS_89,
                StringDecoder.decode(new byte[]{}), 569540, 34, StringDecoder.decode(new byte[]{})));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 2, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 568349, 60, StringDecoder.decode(new byte[]{})));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 568350, 52, StringDecoder.decode(new byte[]{})));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 2, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 568352, 58, StringDecoder.decode(new byte[]{})));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 2, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 568348, 55, StringDecoder.decode(new byte[]{})));

        callbacks.add(createClubWinsGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 568320, 4, StringDecoder.decode(new byte[]{})));

        callbacks.add(createClubWinsGroup(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 568130, 2, StringDecoder.decode(new byte[]{})));

        callbacks.add(createClubWinsGroup(StringDecoder.decode(new byte[]{}), 3, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 566030, 16, StringDecoder.decode(new byte[]{})));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 565566, 45, StringDecoder.decode(new byte[]{})));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_88,
                StringDecoder.decode(new byte[]{}), 565568, 14, StringDecoder.decode(new byte[]{})));

        // Hand-built group of two objectives, each with its own item reward and its own action
        // object in the last slot.
        List<SeasonObjective> draftAndQuiz = new ArrayList<>();

        // The count of 2 matches the 2 formatted into the description. ObjectiveChecks::isRedCard
        // is passed directly, without a RuleScorer.
        draftAndQuiz.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_draft_master),new ItemReward(565521), 2, resources.format(R.string.season_draft_master_desc, 2),ObjectiveChecks::isRedCard, new DrareNoAction()));
        // The count is 1 while the description is formatted with 10. That 10 is not tied to the
        // count, so keep it in step with whatever ObjectiveChecks::isTenOrMore tests.
        draftAndQuiz.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_quiz),new ItemReward(565522), 1, resources.format(R.string.season_quiz_desc, 10) ,ObjectiveChecks::isTenOrMore,new QuizAction()));

        // The group-level reward is item 565523, separate from items 565521 and 565522 on the two
        // objectives.
        callbacks.add(new SeasonObjectivesGroup(draftAndQuiz, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_complete_objectives),new ItemReward(565523)));

        callbacks.add(createNationWinsGroup(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_87,
                StringDecoder.decode(new byte[]{}), 565507, 45, StringDecoder.decode(new byte[]{})));

        callbacks.add(createClubWinsGroup(StringDecoder.decode(new byte[]{}), 4, PackType.PLUS_87,
                StringDecoder.decode(new byte[]{}), 565508, 29, StringDecoder.decode(new byte[]{})));

        // Needs 10 forward goals, while the defender group below needs 1.
        callbacks.add(createForwardGoalsGroup(StringDecoder.decode(new byte[]{}), 10, PackType.PLUS_87,
                StringDecoder.decode(new byte[]{}), 565509));

        callbacks.add(createDefenderGoalsGroup(StringDecoder.decode(new byte[]{}), 1, PackType.PLUS_87,
                StringDecoder.decode(new byte[]{}), 565511));

        // Four play-matches objectives with counts rising from 5 to 8. In each call the first
        // number goes to the LeagueRule and the second becomes the item reward.
        List<SeasonObjective> rttf = new ArrayList<>();

        rttf.add(createPlayMatchesObjective(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 565510, 565512, 5));
        rttf.add(createPlayMatchesObjective(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 565514, 565517, 6));
        rttf.add(createPlayMatchesObjective(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 565515, 565518, 7));
        rttf.add(createPlayMatchesObjective(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 565516, 565519, 8));

        // The group-level reward is item 565513, on top of the four objective rewards.
        callbacks.add(new SeasonObjectivesGroup(rttf, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_complete_objectives), new ItemReward(565513)));


        // Five offline objectives with counts from 10 to 50 in steps of 10. Each count appears
        // three times on its line (title, count slot and description), so edit all three together.
        List<SeasonObjective> defenders = new ArrayList<SeasonObjective>();
        // Here isDraftWinning is wrapped in a RuleScorer, whereas isRedCard above is passed bare;
        // the SeasonObjective constructor accepts both forms.
        defenders.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 10), new PackReward(PackType.PLUS_88), 10, resources.format(R.string.season_play_offline_2_desc, 10),new RuleScorer(ObjectiveChecks::isDraftWinning),new PlayOfflineHandler()));
        defenders.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 20), new PackReward(PackType.PLUS_88), 20, resources.format(R.string.season_play_offline_2_desc, 20),new RuleScorer(ObjectiveChecks::isDraftWinning),new PlayOfflineHandler()));
        defenders.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 30), new PackReward(PackType.PLUS_88), 30, resources.format(R.string.season_play_offline_2_desc, 30),new RuleScorer(ObjectiveChecks::isDraftWinning),new PlayOfflineHandler()));
        defenders.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 40), new PackReward(PackType.PLUS_88), 40, resources.format(R.string.season_play_offline_2_desc, 40),new RuleScorer(ObjectiveChecks::isDraftWinning),new PlayOfflineHandler()));
        defenders.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1000, resources.format(R.string.season_play_offline_2, 50), new PackReward(PackType.PLUS_88), 50, resources.format(R.string.season_play_offline_2_desc, 50),new RuleScorer(ObjectiveChecks::isDraftWinning),new PlayOfflineHandler()));

        // Unlike the other hand-built groups, both the title and the description are localized
        // strings rather than decoded ones, and the group reward is a PLUS_89 pack.
        callbacks.add(new SeasonObjectivesGroup(defenders, StringDecoder.decode(new byte[]{}), resources.format(R.string.season_play_offline_ii), 1000, resources.format(R.string.season_play_offline_ii_desc),new PackReward(PackType.PLUS_89)));

        return callbacks;
    }

    /**
     * Builds one friendly-match objective. reward1 is the LeagueRule argument and reward2 is the
     * item handed out. It uses 1500 where the other objectives use 1000. The title is used
     * unchanged, and nameKey goes into the description as given rather than through
     * resources.lookup the way nationKey does.
     */
    private SeasonObjective createPlayMatchesObjective(String objId, String title, String nameKey, int reward1, int reward2, int needed) {
        return new SeasonObjective(objId, 1500, title, new ItemReward(reward2), needed, resources.format(R.string.season_play_matches_using_desc, needed, nameKey), new RuleScorer(new LeagueRule(MatchType.FRIENDLY, reward1)), new EmptyStats());
    }



    /**
     * Returns an R.string resource id, not resolved text.
     */
    @Override
    public int getMenuTitle() {
        return R.string.menu_seasons_5;
    }

    @Override
    public int getCompleteObjectiveId() {
        return 565505;
    }
}
