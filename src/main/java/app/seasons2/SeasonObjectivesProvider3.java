/*
 * Supplies one season's reward track and objective groups to the seasons feature through the
 * SeasonPlan interface. getLevels pairs ascending point thresholds with coin, pack or item
 * rewards. getDailyGroups builds a day-dependent daily group, many single-objective friendly-win
 * groups from the two builder helpers, and a closing group of draft and quiz objectives. The only
 * state is the StringResolver given to the constructor, which every text-producing method uses for
 * formatting and lookups. Each call builds fresh lists, so callers never share one returned list.
 */
package app.seasons2;

import app.activity.CoinSource;
import app.packs.PackType;
import rewards.CurrencyReward;
import rewards.ItemReward;
import rewards.PackReward;
import app.sbc.StringResolver;
import app.seasons.SeasonObjective;
import app.seasons.SeasonObjectivesGroup;
import actions.DrareNoAction;
import actions.EmptyStats;
import actions.QuizAction;
import text2.StringDecoder;
import checks.ObjectiveChecks;
import checks.RuleScorer;
import checks.SameClubRule;
import checks.SameNationRule;

import com.solvenix.dogefut23.seasonsobjectives.SeasonLevel;
import com.solvenix.dogefut23.seasonsobjectives.SeasonsObjectivesManager;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.solvenix.dogefut23.seasonsobjectives.model.DailyObjectivesDao;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

public class SeasonObjectivesProvider3 implements SeasonPlan {

    /**
     * Read by getDailyGroups and both builders for every formatted or looked-up string. getLevels
     * never touches it. The constructor stores it without a check, so a null resolver only fails,
     * with a NullPointerException, once one of those methods runs.
     */
    private StringResolver resolver;

    public SeasonObjectivesProvider3(StringResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Builds 40 levels, each a cumulative threshold paired with one reward. The thresholds are
     * added in strictly ascending order, from 300 to 100000, so list position follows threshold
     * order. A new level must be inserted where its threshold fits to keep that. The blank-line
     * blocks only group the code and carry no meaning.
     */
    @Override
    public List<SeasonLevel> getLevels() {
        List<SeasonLevel> levels = new ArrayList<>();

        levels.add(new SeasonLevel(300, new CurrencyReward(100000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(1100, new PackReward(PackType.PICK_RULEBREAKERS)));
        levels.add(new SeasonLevel(2100, new PackReward(PackType.PLUS_85)));
        levels.add(new SeasonLevel(3100, new PackReward(PackType.FS_PICK)));
        levels.add(new SeasonLevel(4000, new ItemReward(564801)));
        levels.add(new SeasonLevel(5100, new PackReward(PackType.PLUS_86)));
        levels.add(new SeasonLevel(6100, new PackReward(PackType.WC_ICON_PACK)));
        levels.add(new SeasonLevel(7600, new PackReward(PackType.WC_ICON_PICK)));

        levels.add(new SeasonLevel(9600, new PackReward(PackType.PLUS_87)));
        levels.add(new SeasonLevel(12600, new ItemReward(561205)));
        levels.add(new SeasonLevel(15600, new PackReward(PackType.RTTF_PICK)));
        levels.add(new SeasonLevel(18600, new CurrencyReward(120000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(21600, new PackReward(PackType.BIRTHDAY_PICK)));

        levels.add(new SeasonLevel(24600, new PackReward(PackType.PLUS_88)));
        levels.add(new SeasonLevel(27600, new PackReward(PackType.PLUS_89)));
        levels.add(new SeasonLevel(30600, new PackReward(PackType.PLUS_90)));
        levels.add(new SeasonLevel(32600, new CurrencyReward(150000, CoinSource.SEASONS)));
        levels.add(new SeasonLevel(36600, new PackReward(PackType.TOTS_CHAMP_PICK)));

        levels.add(new SeasonLevel(40600, new PackReward(PackType.TOTS_CHAMP)));
        levels.add(new SeasonLevel(44600, new ItemReward(575620)));
        levels.add(new SeasonLevel(47000, new PackReward(PackType.SHAPESHIFTERS_PICK)));
        levels.add(new SeasonLevel(49600, new PackReward(PackType.SHAPESHIFTERS_ICON)));
        levels.add(new SeasonLevel(52500, new PackReward(PackType.TROPHY_TITANS)));

        levels.add(new SeasonLevel(54600, new PackReward(PackType.TOTY)));
        levels.add(new SeasonLevel(56500, new PackReward(PackType.TOTY_ICON)));
        levels.add(new SeasonLevel(59600, new PackReward(PackType.SBC_PACK)));
        levels.add(new SeasonLevel(62000, new PackReward(PackType.PLUS_91)));
        levels.add(new SeasonLevel(64600, new CurrencyReward(250000, CoinSource.SEASONS)));

        levels.add(new SeasonLevel(66500, new PackReward(PackType.TOTS)));
        levels.add(new SeasonLevel(69600, new ItemReward(575621)));
        levels.add(new SeasonLevel(72000, new PackReward(PackType.BIR_ICON)));
        levels.add(new SeasonLevel(74600, new PackReward(PackType.PICK_TOTS)));
        levels.add(new SeasonLevel(77000, new PackReward(PackType.LEVEL_UP)));

        levels.add(new SeasonLevel(79600, new PackReward(PackType.FUTTIES)));
        levels.add(new SeasonLevel(83000, new PackReward(PackType.LEVEL_UP_PICK)));
        levels.add(new SeasonLevel(85600, new PackReward(PackType.FUTTIES_PICK)));
        levels.add(new SeasonLevel(88000, new PackReward(PackType.PLUS_92)));
        levels.add(new SeasonLevel(91600, new PackReward(PackType.ALL_85)));

        levels.add(new SeasonLevel(96000, new PackReward(PackType.PLUS_93)));
        // The last level's item id, 575622, is the same value getCompleteObjectiveId returns.
        // Change both together.
        levels.add(new SeasonLevel(100000, new ItemReward(575622)));

        return levels;
    }

    /**
     * A fixed constant that is not derived from getLevels, which returns 40 entries. Adding or
     * removing levels does not change it.
     */
    @Override
    public int getTierCount() {
        return 8;
    }

    @Override
    public List<SeasonObjectivesGroup> getDailyGroups() {
        List<SeasonObjectivesGroup> groups = new ArrayList<>();

        // Offsets the day count so each day gets its own id. For example, day 3 gives 45003. The
        // same id selects that day's objectives from DailyObjectivesDao and is appended to the
        // group's string id, so the daily group's id changes every day.
        int id = 45000 + SeasonsObjectivesManager.daysSinceStart();
        // Passes 1200 in the slot where the win groups pass 1000 and gives a PLUS_87 pack as the
        // group reward. The title and description come from string resources rather than decoded
        // values.
        groups.add(new SeasonObjectivesGroup(new DailyObjectivesDao(resolver).getOneDailyRewards(id), StringDecoder.decode(new byte[]{}) + id, resolver.format(R.string.seasons_daily), 1200, resolver.format(R.string.seasons_daily_desc), new PackReward(PackType.PLUS_87)));

        groups.add(buildWinGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576147, 4, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576126, 38, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576125, 14, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576124, 27, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576123, 18, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroup(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576122, 7, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576121, 117, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576120, 45, StringDecoder.decode(new byte[]{})));

        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576020, 46, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576021, 17, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576022, 13, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576023, 14, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 576024, 34, StringDecoder.decode(new byte[]{})));

        // This block mixes pack types: 575744 and 575748 give PLUS_92, and the rest give PLUS_91.
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_91, StringDecoder.decode(new byte[]{}), 575741, 18, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 575744, 133, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_91, StringDecoder.decode(new byte[]{}), 575745, 18, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_91, StringDecoder.decode(new byte[]{}), 575746, 45, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_91, StringDecoder.decode(new byte[]{}), 575747, 34, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_92, StringDecoder.decode(new byte[]{}), 575748, 117, StringDecoder.decode(new byte[]{})));

        // Every group in this block rewards PLUS_90 packs with the same count of 5.
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575635, 27, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575710, 45, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575711, 70, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575712, 56, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575713, 3, StringDecoder.decode(new byte[]{})));
        groups.add(buildWinGroupLocalized(StringDecoder.decode(new byte[]{}), 5, PackType.PLUS_90, StringDecoder.decode(new byte[]{}), 575714, 18, StringDecoder.decode(new byte[]{})));

        new ArrayList<>();
        new ArrayList<>();

        // The fifth argument is the pack count, matching packsToAdd in the builders. The draft
        // objective grants 2 PLUS_89 packs and the quiz objective grants 1. The numbers passed to
        // resolver.format (2 and 10) fill the description text only. Completion is decided by the
        // referenced ObjectiveChecks method.
        List<SeasonObjective> extraObjectives = new ArrayList<>();
        extraObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, resolver.format(R.string.season_draft_master), new PackReward(PackType.PLUS_89), 2, resolver.format(R.string.season_draft_master_desc, 2), ObjectiveChecks::isRedCard, new DrareNoAction()));
        extraObjectives.add(new SeasonObjective(StringDecoder.decode(new byte[]{}), 1500, resolver.format(R.string.season_quiz), new PackReward(PackType.PLUS_89), 1, resolver.format(R.string.season_quiz_desc, 10), ObjectiveChecks::isTenOrMore, new QuizAction()));


        // Added last, so it always ends the returned list. The group reward is item 575624. Its
        // title and id both come from decoded values, unlike the daily group's resource title.
        groups.add(new SeasonObjectivesGroup(extraObjectives, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 1500, resolver.format(R.string.season_complete_objectives), new ItemReward(575624)));
        return groups;
    }

    /**
     * Returns a string resource id, not text. The caller must resolve it.
     */
    @Override
    public int getMenuTitle() {
        return R.string.menu_seasons_8;
    }

    /**
     * Wraps one objective in a group. The objective id is iteration plus a decoded suffix, while
     * the group id is iteration alone, so the two stay distinct. The objective grants packsToAdd
     * packs of packType, and the group grants ItemReward(id). The parameter named countryId is
     * passed to SameClubRule here, under MatchType.FRIENDLY. countryName is used unchanged as both
     * the title and the format argument.
     */
    public SeasonObjectivesGroup buildWinGroup(String iteration, int packsToAdd, PackType packType, String guid, int id, int countryId, String countryName) {
        List<SeasonObjective> extraObjectives = new ArrayList<>();
        extraObjectives.add(new SeasonObjective(iteration + StringDecoder.decode(new byte[]{}), 1000, countryName, new PackReward(packType), packsToAdd, resolver.format(R.string.season_win_friendly, countryName), new RuleScorer(new SameClubRule(MatchType.FRIENDLY, countryId)), new EmptyStats()));

        return new SeasonObjectivesGroup(extraObjectives, iteration, guid, 1000, resolver.format(R.string.season_complete_objectives), new ItemReward(id));
    }

    /**
     * Must stay equal to the item id of the final level in getLevels (575622).
     */
    @Override
    public int getCompleteObjectiveId() {
        return 575622;
    }

    /**
     * Same shape as buildWinGroup, with two differences. countryName is first passed through
     * resolver.lookup, and scoring uses SameNationRule. For example, the 576126 group checks id 38
     * under MatchType.FRIENDLY.
     */
    public SeasonObjectivesGroup buildWinGroupLocalized(String iteration, int packsToAdd, PackType packType, String guid, int id, int countryId, String countryName) {
        List<SeasonObjective> extraObjectives = new ArrayList<>();
        // Looked up once and reused for both the objective title and the formatted description, so
        // the two always show the same text.
        String name = resolver.lookup(countryName);
        extraObjectives.add(new SeasonObjective(iteration + StringDecoder.decode(new byte[]{}), 1000, name, new PackReward(packType), packsToAdd, resolver.format(R.string.season_win_friendly, name), new RuleScorer(new SameNationRule(MatchType.FRIENDLY, countryId)), new EmptyStats()));

        return new SeasonObjectivesGroup(extraObjectives, iteration, guid, 1000, resolver.format(R.string.season_complete_objectives), new ItemReward(id));
    }
}
