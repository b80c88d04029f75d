/*
 * Assembles a CollectionStats configuration through chained calls and checks its slot arithmetic
 * when build runs. The constructor fills the identity fields, stores points through setTotal and
 * picks a default level from the PackMode. Each count setter puts a count into countsByType, keyed
 * by a CardFilter, or into countsByClub, keyed by a CardPredicate. setLeague, setNation,
 * setMinRating, addRangeRule and the position and stat filters such as onlyDefenders and onlyPace
 * append predicates to the types list. build adds up both count maps plus one slot for a set
 * secondType and requires that sum to equal level, except for PLAYER_PICK, where the sum itself
 * becomes the level.
 */
package app.packs;

import app.cards.Card;
import app.cards.CardPool;
import app.belvelin.ui.PackType;
import app.util.Multiset;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameSetupBuilder {

    /**
     * The single mutable target of every call. It is created with the builder, so one builder
     * yields one config, and build hands back this same object rather than a copy.
     */
    private CollectionStats config = new CollectionStats();

    public GameSetupBuilder(PackMode profile,
                            String name,
                            String displayName,
                            String shortName,
                            int points,
                            PackType packType,
                            boolean locked,
                            CompactCount label,
                            int rank,
                            List<ItemValue> items) {
        // Negative points fail fast, before any config field is written, with a RuntimeException
        // whose message ends with the given name. Zero is accepted.
        if (points < 0) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + name);
        }
        this.config.profile = profile;
        this.config.key = name;
        this.config.displayName = displayName;
        this.config.setTotal(points);
        this.config.rank = rank;
        this.config.types = new ArrayList<>();
        this.config.countsByType = new HashMap<>();
        this.config.countsByClub = new HashMap<>();
        this.config.shortName = shortName;
        // code is always cleared here, and no method of this builder writes it afterwards.
        this.config.code = null;
        this.config.picture = packType;
        this.config.locked = locked;
        this.config.label = label;
        this.config.setItems(items);
        // The default level is the slot total that build later demands: 9 for PACK, 5 for
        // PLAYER_PICK and 1 for every other mode. For PLAYER_PICK the 5 is provisional, because
        // build overwrites level with the counted total.
        switch (profile) {
            case PACK:
                this.config.level = 9;
                break;
            case PLAYER_PICK:
                this.config.level = 5;
                break;
            default:
                this.config.level = 1;
        }
    }

    // Stat at index 1 is at least 70 and the card is not a league-match card.
    private static boolean hasHighSkillAt1(CardPool cardPool, Card card) {
        return card.stats.get(Card.statKeys.get(1)) >= 70 && !card.isLeagueMatch();
    }

    /**
     * cardPool is unused. The lambda in setLeague passes it only to fit the (cardPool, card) form
     * of the entries in types, and the match is plain equality on series.
     */
    private static boolean hasMatchingIndex(int n, CardPool cardPool, Card card) {
        return card.series == n;
    }

    /**
     * Like hasMatchingIndex, this ignores cardPool and compares version for equality. It is used
     * through the lambda in setNation.
     */
    private static boolean hasMatchingFactor(int n, CardPool cardPool, Card card) {
        return card.version == n;
    }

    /**
     * This is the same threshold test as hasHighSkillAt1, on statKeys index 0. Indexes 0, 1, 2 and
     * 5 back onlyPace, onlyDribbling, onlyShooting and onlyPhysical respectively.
     */
    private static boolean hasHighSkillAt0(CardPool cardPool, Card card) {
        return card.stats.get(Card.statKeys.get(0)) >= 70 && !card.isLeagueMatch();
    }

    private static boolean hasHighSkillAt2(CardPool cardPool, Card card) {
        return card.stats.get(Card.statKeys.get(2)) >= 70 && !card.isLeagueMatch();
    }

    private static boolean hasHighSkillAt5(CardPool cardPool, Card card) {
        return card.stats.get(Card.statKeys.get(5)) >= 70 && !card.isLeagueMatch();
    }

    /**
     * Club counts go into countsByClub, keyed by a CardPredicate. Calling the same setter again
     * replaces the earlier count for that key instead of adding to it, and a count of 0 still
     * creates the key.
     */
    public GameSetupBuilder setGoldClubCount(int count) {
        config.countsByClub.put(CardPredicate.LOW_TIER, count);
        return this;
    }

    /**
     * Type counts go into countsByType, keyed by a CardFilter, and a repeated call overwrites. For
     * example, setTopSlots(2) followed by setTopSlots(3) leaves 3, which is what build counts
     * toward the total.
     */
    public GameSetupBuilder setTopSlots(int count) {
        config.countsByType.put(CardFilter.pNonSpecial, count);
        return this;
    }

    /**
     * Writes the points field directly, so it bypasses both setTotal and the constructor's
     * negative check.
     */
    public GameSetupBuilder setCounts(int points, int bonus) {
        config.points = points;
        config.bonus = bonus;
        return this;
    }

    public GameSetupBuilder setMiddleSlots(int count) {
        config.countsByType.put(CardFilter.mNonSpecial, count);
        return this;
    }

    public GameSetupBuilder setBottomSlots(int count) {
        config.countsByType.put(CardFilter.kNonSpecial, count);
        return this;
    }

    public GameSetupBuilder setAll85Count(int count) {
        config.countsByType.put(CardFilter.rated85Plus, count);
        return this;
    }

    public GameSetupBuilder setAll84Count(int count) {
        config.countsByType.put(CardFilter.rated84Plus, count);
        return this;
    }

    public GameSetupBuilder setAll83Count(int count) {
        config.countsByType.put(CardFilter.rated83Plus, count);
        return this;
    }

    public GameSetupBuilder setAll82Count(int count) {
        config.countsByType.put(CardFilter.rated82Plus, count);
        return this;
    }

    public GameSetupBuilder setAll81Count(int count) {
        config.countsByType.put(CardFilter.rated81Plus, count);
        return this;
    }

    public GameSetupBuilder setAll80Count(int count) {
        config.countsByType.put(CardFilter.rated80Plus, count);
        return this;
    }

    public GameSetupBuilder setFuttiesCount(int count) {
        config.countsByType.put(CardFilter.pinkOrFuttie2, count);
        return this;
    }

    public GameSetupBuilder setLevelUpCount(int count) {
        config.countsByType.put(CardFilter.levelUp, count);
        return this;
    }

    public GameSetupBuilder setShapeIconCount(int count) {
        config.countsByType.put(CardFilter.legendShape, count);
        return this;
    }

    /**
     * Each call appends another predicate rather than replacing one. setLeague(1) followed by
     * setLeague(2) therefore leaves two series filters in types. The lambda captures index by
     * value.
     */
    public GameSetupBuilder setLeague(int index) {
        config.types.add((cardPool, card) -> hasMatchingIndex(index, cardPool, card));
        return this;
    }

    public GameSetupBuilder setShapeCount(int count) {
        config.countsByType.put(CardFilter.shapes, count);
        return this;
    }

    public GameSetupBuilder setRowTotsCount(int count) {
        config.countsByType.put(CardFilter.totsCodeRange571800, count);
        return this;
    }

    public GameSetupBuilder setTotsUltimateCount(int count) {
        config.countsByType.put(CardFilter.totsIndex1To5, count);
        return this;
    }

    public GameSetupBuilder setEflTotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex10HighRated, count);
        return this;
    }

    public GameSetupBuilder setCommunityTotsCount(int count) {
        config.countsByType.put(CardFilter.totsCodeInList, count);
        return this;
    }

    public GameSetupBuilder setPremierLeagueTotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex1HighRated, count);
        return this;
    }

    public GameSetupBuilder setLaLigaTotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex2HighRated, count);
        return this;
    }

    /**
     * Entries added to types are separate from the slot counts: build neither counts nor inspects
     * the types list.
     */
    public GameSetupBuilder onlyDefenders() {
        config.types.add(CardFilter.firstNameGroupNonSpecial);
        return this;
    }

    public GameSetupBuilder setBundesligaTotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex4HighRated, count);
        return this;
    }

    /**
     * Passes Integer.MAX_VALUE as the upper bound, so only the minimum constrains the rating.
     */
    public GameSetupBuilder setMinRating(int min) {
        config.types.add(CardPredicates.ratingFilter(min, Integer.MAX_VALUE));
        return this;
    }

    public GameSetupBuilder setSerieATotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex3HighRated, count);
        return this;
    }

    /**
     * Like setLeague, this appends a new filter on every call, here comparing version.
     */
    public GameSetupBuilder setNation(int factor) {
        config.types.add((cardPool, card) -> hasMatchingFactor(factor, cardPool, card));
        return this;
    }

    public GameSetupBuilder setLigaNosTotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex7HighRated, count);
        return this;
    }

    public GameSetupBuilder setEredivisieTotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex8HighRated, count);
        return this;
    }

    public GameSetupBuilder setLigue1TotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex5HighRated, count);
        return this;
    }

    public GameSetupBuilder setTotsCount(int count) {
        config.countsByType.put(CardFilter.totsHighRated, count);
        return this;
    }

    public GameSetupBuilder setSaudiTotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex29HighRated, count);
        return this;
    }

    public GameSetupBuilder setMlsTotsCount(int count) {
        config.countsByType.put(CardFilter.totsIndex31HighRated, count);
        return this;
    }

    /**
     * A non-null secondType adds exactly one slot to build's total, and setting it back to null
     * removes that slot. special is left untouched, so a value set earlier by setConditionAndFlag
     * stays true.
     */
    public GameSetupBuilder setCondition(CardFilter condition) {
        config.secondType = condition;
        return this;
    }

    /**
     * Unlike setMinRating, this uses ratingFilterUnlessOwned and takes an explicit max.
     */
    public GameSetupBuilder addRangeRule(int min, int max) {
        config.types.add(CardPredicates.ratingFilterUnlessOwned(min, max));
        return this;
    }

    /**
     * Has the same slot effect as setCondition and also sets special. No method here ever resets
     * special to false.
     */
    public GameSetupBuilder setConditionAndFlag(CardFilter condition) {
        config.secondType = condition;
        config.special = true;
        return this;
    }

    public GameSetupBuilder onlyPace() {
        config.types.add((cardPool, card) -> hasHighSkillAt0(cardPool, card));
        return this;
    }

    public GameSetupBuilder setTotsChampionsCount(int count) {
        config.countsByType.put(CardFilter.totsRedHighRated, count);
        return this;
    }

    public GameSetupBuilder setBirthdayIconCount(int count) {
        config.countsByType.put(CardFilter.birico, count);
        return this;
    }

    public GameSetupBuilder setTotyIconCount(int count) {
        config.countsByType.put(CardFilter.totyIcon, count);
        return this;
    }

    public GameSetupBuilder setTrophyTitansCount(int count) {
        config.countsByType.put(CardFilter.trophyTitansOrCustomHero2, count);
        return this;
    }

    public GameSetupBuilder setTotwCount(int count) {
        config.countsByType.put(CardFilter.totw, count);
        return this;
    }

    public GameSetupBuilder setBirthdayCount(int count) {
        config.countsByType.put(CardFilter.bir, count);
        return this;
    }

    public GameSetupBuilder setFantasyCount(int count) {
        config.countsByType.put(CardFilter.whatIfOrCustomHero1, count);
        return this;
    }

    public GameSetupBuilder setRttfCount(int count) {
        config.countsByType.put(CardFilter.rttfFamily, count);
        return this;
    }

    public GameSetupBuilder setTotyCount(int count) {
        config.countsByType.put(CardFilter.toty, count);
        return this;
    }

    public GameSetupBuilder setCenturionCount(int count) {
        config.countsByType.put(CardFilter.centurions, count);
        return this;
    }

    /**
     * Checks getRemaining() on the config and throws if it is nonzero; otherwise it sets ready. It
     * does not run build's slot check, and build does not look at ready.
     */
    public GameSetupBuilder markFinal() {
        if (config.getRemaining() != 0) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}));
        }
        config.ready = true;
        return this;
    }

    public GameSetupBuilder setWildcardCount(int count) {
        config.countsByType.put(CardFilter.wildcard, count);
        return this;
    }

    /**
     * opacity and mainClub are set together. build later guarantees that mainClub exists as a key
     * in countsByClub.
     */
    public GameSetupBuilder setResourceRate(float rate, CardPredicate club) {
        config.opacity = rate;
        config.mainClub = club;
        return this;
    }

    public GameSetupBuilder setPastEventCount(int count) {
        config.countsByType.put(CardFilter.eventCardType, count);
        return this;
    }

    /**
     * scale and bestType are set together. build later guarantees that bestType exists as a key in
     * countsByType.
     */
    public GameSetupBuilder setConditionRate(float rate, CardFilter condition) {
        config.scale = rate;
        config.bestType = condition;
        return this;
    }

    public GameSetupBuilder setWcTottCount(int count) {
        config.countsByType.put(CardFilter.wcTott, count);
        return this;
    }

    public GameSetupBuilder setRttwcCount(int count) {
        config.countsByType.put(CardFilter.roadToTheWc, count);
        return this;
    }

    public GameSetupBuilder setWcStoriesCount(int count) {
        config.countsByType.put(CardFilter.wcStories, count);
        return this;
    }

    public GameSetupBuilder setSilverClubCount(int count) {
        config.countsByClub.put(CardPredicate.MID_TIER, count);
        return this;
    }

    public GameSetupBuilder setPhenomsCount(int count) {
        config.countsByType.put(CardFilter.wcPhenoms, count);
        return this;
    }

    public GameSetupBuilder setWorldCupCount(int count) {
        config.countsByType.put(CardFilter.wcPlayer, count);
        return this;
    }

    public GameSetupBuilder setBaseIconCount(int count) {
        config.countsByType.put(CardFilter.baseIcon, count);
        return this;
    }

    public GameSetupBuilder setPrimeOrMidIconCount(int count) {
        config.countsByType.put(CardFilter.inSquadROrP, count);
        return this;
    }

    public GameSetupBuilder setAttackingIconCount(int count) {
        config.countsByType.put(CardFilter.matchingNameInPool, count);
        return this;
    }

    public GameSetupBuilder setIconCount(int count) {
        config.countsByType.put(CardFilter.legend, count);
        return this;
    }

    public GameSetupBuilder onlyShooting() {
        config.types.add((cardPool, card) -> hasHighSkillAt2(cardPool, card));
        return this;
    }

    public GameSetupBuilder setOldCardCount(int count) {
        config.countsByType.put(CardFilter.specialAndO, count);
        return this;
    }

    public GameSetupBuilder setMidIconCount(int count) {
        config.countsByType.put(CardFilter.inSquadP, count);
        return this;
    }

    public GameSetupBuilder setBronzeClubCount(int count) {
        config.countsByClub.put(CardPredicate.TIER_4_PLUS, count);
        return this;
    }

    /**
     * ACCEPT_ALL is one more countsByClub key. Like the tier setters, it adds to the club total
     * that build checks against level outside PLAYER_PICK.
     */
    public GameSetupBuilder setClubCount(int count) {
        config.countsByClub.put(CardPredicate.ACCEPT_ALL, count);
        return this;
    }

    // Validates the number of configured slots against the level and returns the config.
    public CollectionStats build() {
        // Both totals are taken before the zero-count keys below are inserted. Those insertions
        // add 0 in any case, so they never change the outcome of the checks.
        Multiset<CardFilter> typeCounts = new Multiset<>(config.countsByType);
        Multiset<CardPredicate> clubCounts = new Multiset<>(config.countsByClub);
        // PLAYER_PICK accepts any total from 2 to 5 and leaves club counts out of the sum. For
        // example, three type slots plus a set secondType give 4, which passes and replaces the
        // default level of 5.
        if (config.profile == PackMode.PLAYER_PICK) {
            int typeTotal = typeCounts.total();
            CollectionStats setupConfig = config;
            int allTotal = typeTotal + (setupConfig.secondType == null ? 0 : 1);
            if (allTotal < 2 || allTotal > 5) {
                throw new RuntimeException(config.displayName + StringDecoder.decode(new byte[]{}) + allTotal);
            }
            config.level = allTotal;
        } else {
            int typeTotal2 = typeCounts.total();
            int clubTotal = clubCounts.total();
            CollectionStats setupConfig2 = config;
            // Every other mode needs an exact match with level. For example, a PACK at level 9
            // with secondType set needs type and club totals summing to 8, such as 5 type slots
            // and 3 club slots. Otherwise the exception message reports displayName, both totals
            // and the level.
            int allTotal2 = typeTotal2 + clubTotal + (setupConfig2.secondType == null ? 0 : 1);
            if (allTotal2 != setupConfig2.level) {
                throw new RuntimeException(config.displayName + StringDecoder.decode(new byte[]{}) + typeCounts.total() + StringDecoder.decode(new byte[]{}) + clubCounts.total() + StringDecoder.decode(new byte[]{}) + config.level);
            }
        }
        CollectionStats setupConfig3 = config;
        // Inserts bestType with a count of 0 only when no setter has already given it a count, so
        // an existing count is kept.
        if (setupConfig3.bestType != null && !setupConfig3.countsByType.containsKey(setupConfig3.bestType)) {
            config.countsByType.put(config.bestType, 0);
        }
        CollectionStats setupConfig4 = config;
        // Does the same for mainClub in countsByClub, leaving any club count set earlier
        // unchanged.
        if (setupConfig4.mainClub != null && !setupConfig4.countsByClub.containsKey(setupConfig4.mainClub)) {
            config.countsByClub.put(config.mainClub, 0);
        }
        // Returns the builder's own config, so any setter called on this builder afterwards still
        // changes the returned object.
        return config;
    }

    public GameSetupBuilder onlyMidfielders() {
        config.types.add(CardFilter.secondNameGroupNonSpecial);
        return this;
    }

    public GameSetupBuilder setOtwCount(int count) {
        config.countsByType.put(CardFilter.otwNonSpecial, count);
        return this;
    }

    /**
     * Appends the index-5 stat filter; like the other stat filters, it also excludes league-match
     * cards.
     */
    public GameSetupBuilder onlyPhysical() {
        config.types.add((cardPool, card) -> hasHighSkillAt5(cardPool, card));
        return this;
    }

    public GameSetupBuilder onlyForwards() {
        config.types.add(CardFilter.thirdNameGroupNonSpecial);
        return this;
    }

    public GameSetupBuilder setPrimeIconCount(int count) {
        config.countsByType.put(CardFilter.inSquadROrLegendP, count);
        return this;
    }

    /**
     * Only sets featured. It adds nothing to types and no slot to build's totals.
     */
    public GameSetupBuilder onlyMissingCards() {
        config.featured = true;
        return this;
    }

    public GameSetupBuilder setChampionsCount(int count) {
        config.countsByType.put(CardFilter.red, count);
        return this;
    }

    public GameSetupBuilder onlyDribbling() {
        config.types.add((cardPool, card) -> hasHighSkillAt1(cardPool, card));
        return this;
    }

    public GameSetupBuilder setOutOfPositionCount(int count) {
        config.countsByType.put(CardFilter.shape2Or3, count);
        return this;
    }

    public GameSetupBuilder setWcPtgCount(int count) {
        config.countsByType.put(CardFilter.wcPtg, count);
        return this;
    }

    public GameSetupBuilder setWcIconCount(int count) {
        config.countsByType.put(CardFilter.wcIcon, count);
        return this;
    }

    public GameSetupBuilder setFutureStarsCount(int count) {
        config.countsByType.put(CardFilter.fs, count);
        return this;
    }

    public GameSetupBuilder setHeroesCount(int count) {
        config.countsByType.put(CardFilter.heroClub, count);
        return this;
    }

    public GameSetupBuilder setWcHeroesCount(int count) {
        config.countsByType.put(CardFilter.heroWc, count);
        return this;
    }

    public GameSetupBuilder setRulebreakersCount(int count) {
        config.countsByType.put(CardFilter.rulebreakers, count);
        return this;
    }

    /**
     * lNonSpecial goes into types, not countsByType, so like the other position filters it takes
     * no slot.
     */
    public GameSetupBuilder onlyGoalkeepers() {
        config.types.add(CardFilter.lNonSpecial);
        return this;
    }

    public GameSetupBuilder setRttkCount(int count) {
        config.countsByType.put(CardFilter.rttkFamily, count);
        return this;
    }

    public GameSetupBuilder setSudamericanaCount(int count) {
        config.countsByType.put(CardFilter.libSuda, count);
        return this;
    }

    /**
     * lib and libSuda are separate keys, so setLibertadoresCount and setSudamericanaCount each add
     * their own count to the type total.
     */
    public GameSetupBuilder setLibertadoresCount(int count) {
        config.countsByType.put(CardFilter.lib, count);
        return this;
    }

}
