/*
 * Generates three daily season objectives from a season id. getOneDailyRewards seeds one
 * SeededRandom with the id and passes that same generator first through the type picks and then
 * through each builder method. Every draw, including the one inside MatchSelector, therefore
 * shifts the values that follow it. Each builder turns its draws into a target amount, a localized
 * name and description, the shared pack reward, a check and an EventStats instance, then wraps
 * them in a SeasonObjective. Reordering any draw changes the objectives produced for a given
 * season id.
 */
package com.solvenix.dogefut23.seasonsobjectives.model;

import androidx.annotation.Keep;

import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.smoqgames.belvelin23.R;

import app.packs.PackType;
import rewards.PackReward;
import app.seasons.SeasonObjective;
import app.sbc.StringResolver;
import app.util.CollectionUtils;
import app.util.SeededRandom;
import checks.MatchTypeCounter;
import checks.MatchTypeGoalScorer;
import checks.ObjectiveChecks;
import text2.StringDecoder;
import actions.BuyCardsStats;
import actions.EmptyStats;
import actions.EventStats;
import actions.ExchangeStats;
import actions.FutChampAction;
import actions.OnlineAction;
import actions.OpenPacksStats;
import actions.PlayOfflineHandler;
import actions.SbcStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@Keep
public class DailyObjectivesDao {
    /**
     * XP value that every builder passes unchanged to its SeasonObjective; there is no scaling per
     * objective type.
     */
    private static final int DAY_XP = 500;
    private StringResolver stringsProvider;
    /**
     * Static, so one PackReward instance is handed to every objective built by every instance of
     * this class.
     */
    private static final PackReward stdPackReward = new PackReward(PackType.PLUS_84);

    public DailyObjectivesDao(StringResolver stringsProvider) {
        this.stringsProvider = stringsProvider;
    }

    /**
     * The target is 2 + nextInt(5), so 2 to 6 cards; the same amount is formatted into the
     * description so the text matches the target.
     */
    private SeasonObjective getRandomBuyCardsObjectiveDetail(int seasonId, Random r) {
        int amount = 2 + r.nextInt(5);
        return new SeasonObjective(StringDecoder.decode(new byte[]{}) + seasonId, DAY_XP, stringsProvider.format(R.string.season_daily_buy_name), stdPackReward, amount, stringsProvider.format(R.string.season_daily_buy_desc, amount),
                ObjectiveChecks::isObjectEvent, new BuyCardsStats());
    }

    /**
     * Uses the same 2 to 6 range as the buy objective, paired with the flag-event check and
     * ExchangeStats.
     */
    private SeasonObjective getRandomMadeExchangesObjectiveDetail(int seasonId, Random r) {
        int amount = 2 + r.nextInt(5);
        return new SeasonObjective(StringDecoder.decode(new byte[]{}) + seasonId, DAY_XP, stringsProvider.format(R.string.season_daily_exchange_name), stdPackReward, amount, stringsProvider.format(R.string.season_daily_exchange_desc, amount),
                ObjectiveChecks::isFlagEvent, new ExchangeStats());
    }

    /**
     * nextInt(2) gives 0 or 1, so the SBC target is only ever 2 or 3.
     */
    private SeasonObjective getRandomMadeSBCObjectiveDetail(int seasonId, Random r) {
        int amount = 2 + r.nextInt(2);
        return new SeasonObjective(StringDecoder.decode(new byte[]{}) + seasonId, DAY_XP, stringsProvider.format(R.string.season_daily_sbc_name), stdPackReward, amount, stringsProvider.format(R.string.season_daily_sbc_desc, amount),
                ObjectiveChecks::isLineupEvent, new SbcStats());
    }

    private SeasonObjective getRandomOpenPacksObjectiveDetail(int seasonId, Random r) {
        // Targets come in steps of five: nextInt(10) gives 0 to 9, so targets run from 5 to 50; a
        // draw of 3 gives 5 + 15 = 20.
        int amount = 5 + r.nextInt(10) * 5;
        return new SeasonObjective(StringDecoder.decode(new byte[]{}) + seasonId, DAY_XP, stringsProvider.format(R.string.season_daily_pack_name), stdPackReward, amount, stringsProvider.format(R.string.season_daily_pack_desc, amount),
                ObjectiveChecks::isRewardEvent, new OpenPacksStats());
    }

    /**
     * Draws the match group first (one nextInt(4) inside MatchSelector) and the amount second. The
     * selector supplies both the match types for MatchTypeCounter and the EventStats. The amount
     * is 6 + nextInt(8), so 6 to 13 matches.
     */
    private SeasonObjective getRandomPlayMatchesObjectiveDetail(int seasonId, Random r) {
        MatchSelector selector = new MatchSelector(r).choose();
        List<MatchType> matchTypes = selector.getMatches();
        EventStats eventStats = selector.getReward();
        String matchDesc = selector.getDescription();

        int amount = 6 + r.nextInt(8);
        return new SeasonObjective(StringDecoder.decode(new byte[]{}) + seasonId, DAY_XP, stringsProvider.format(R.string.season_daily_play_name), stdPackReward, amount, stringsProvider.format(R.string.season_daily_play_desc, amount, matchDesc),
                new MatchTypeCounter(matchTypes), eventStats);
    }

    /**
     * Uses the same selector-then-amount draw order as the play objective, but goals are counted
     * by MatchTypeGoalScorer over the selected match types.
     */
    private SeasonObjective getRandomScoreGoalsObjectiveDetail(int seasonId, Random r) {
        MatchSelector selector = new MatchSelector(r).choose();
        List<MatchType> matchTypes = selector.getMatches();
        String matchDesc = selector.getDescription();
        EventStats eventStats = selector.getReward();

        // Goal targets are multiples of ten from 10 to 50; a draw of 2 gives 10 + 20 = 30.
        int amount = 10 + r.nextInt(5) * 10;
        return new SeasonObjective(StringDecoder.decode(new byte[]{}) + seasonId, DAY_XP, stringsProvider.format(R.string.season_daily_score_name), stdPackReward, amount, stringsProvider.format(R.string.season_daily_score_desc, amount, matchDesc),
                new MatchTypeGoalScorer(matchTypes), eventStats);
    }

    /**
     * Kinds that getOneDailyRewards picks from; DAILY_WIN_MATCHES maps to the play-matches
     * builder, and a new value needs a matching switch case or the default throws.
     */
    public enum ObjectiveType {
        DAILY_WIN_MATCHES, DAILY_SCORE_GOALS, DAILY_MADE_SBC, DAILY_OPEN_PACKS, DAILY_BUY_CARDS
    }

    /**
     * Returns three objectives in the order their types were first drawn, each built with the same
     * generator.
     */
    public List<SeasonObjective> getOneDailyRewards(int seasonId) {
        SeededRandom r = new SeededRandom(seasonId);
        List<SeasonObjective> result = new ArrayList<>();
        List<ObjectiveType> objectiveTypes = new ArrayList<>();
        // Copy of all five values; the pick loop needs at least three distinct values here, or it
        // could never reach three types.
        List<ObjectiveType> available = new ArrayList<>(Arrays.asList(ObjectiveType.values()));
        // draw until three distinct objective types are picked
        do {
            // A type that was already picked is skipped but still consumes a draw, so repeats
            // shift the values that later builders see.
            ObjectiveType objectiveType = CollectionUtils.pickRandomFromList(available, r);
            if (!objectiveTypes.contains(objectiveType)) {
                objectiveTypes.add(objectiveType);
            }
        } while (objectiveTypes.size() < 3);

        for (ObjectiveType type : objectiveTypes) {
            SeasonObjective dailyQuest;

            switch (type) {
                case DAILY_WIN_MATCHES:
                    dailyQuest = getRandomPlayMatchesObjectiveDetail(seasonId, r);
                    break;
                case DAILY_SCORE_GOALS:
                    dailyQuest = getRandomScoreGoalsObjectiveDetail(seasonId, r);
                    break;
                case DAILY_MADE_SBC:
                    dailyQuest = getRandomMadeSBCObjectiveDetail(seasonId, r);
                    break;
                case DAILY_BUY_CARDS:
                    dailyQuest = getRandomBuyCardsObjectiveDetail(seasonId, r);
                    break;
                case DAILY_OPEN_PACKS:
                    dailyQuest = getRandomOpenPacksObjectiveDetail(seasonId, r);
                    break;
                // Reached only by an ObjectiveType without a case above; the message is a decoded
                // prefix plus the type name.
                default:
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}) + type.name());
            }
            result.add(dailyQuest);
        }
        return result;
    }

    /**
     * An inner class rather than a static one, because choose() formats descriptions through the
     * outer stringsProvider. The getters return null until choose() has run.
     */
    private class MatchSelector {
        private List<MatchType> matches;
        private String description;
        private EventStats reward;
        private Random r;

        public MatchSelector(Random r) {
            this.r = r;
        }

        public List<MatchType> getMatches() {
            return matches;
        }

        public String getDescription() {
            return description;
        }

        public EventStats getReward() {
            return reward;
        }

        /**
         * Resets the fields and picks one of four groups from nextInt(4): 0 gives draft offline
         * and online with PlayOfflineHandler, 1 gives FUT Champions offline and online with
         * FutChampAction, 2 gives friendly only with EmptyStats, and 3 gives tournament only with
         * OnlineAction. It returns this so a caller can chain the getters; a draw of 2 yields
         * [FRIENDLY].
         */
        public MatchSelector choose() {
            matches = new ArrayList<>();
            description = StringDecoder.decode(new byte[]{});
            int choice = r.nextInt(4);
            EventStats tmp;
            switch (choice) {
                case 0:
                    matches.add(MatchType.DRAFT_OFFLINE);
                    matches.add(MatchType.DRAFT_ONLINE);
                    description = StringDecoder.decode(new byte[]{});
                    tmp = new PlayOfflineHandler();
                    break;
                case 1:
                    matches.add(MatchType.FUT_CHAMPIONS_OFFLINE);
                    matches.add(MatchType.FUT_CHAMPIONS_ONLINE);
                    description = stringsProvider.format(R.string.fut_champions);
                    tmp = new FutChampAction();
                    break;
                case 2:
                    matches.add(MatchType.FRIENDLY);
                    description = stringsProvider.format(R.string.friendly_match);
                    tmp = new EmptyStats();
                    break;
                default:
                    matches.add(MatchType.TOURNAMENT);
                    description = stringsProvider.format(R.string.tournaments);
                    tmp = new OnlineAction();
                    break;
            }
            reward = tmp;
            return this;
        }
    }
}
