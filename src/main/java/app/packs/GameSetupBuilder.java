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

    private SetupConfig config = new SetupConfig();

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
        if (points < 0) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + name);
        }
        this.config.profile = profile;
        this.config.name = name;
        this.config.displayName = displayName;
        this.config.setTotal(points);
        this.config.rank = rank;
        this.config.types = new ArrayList<>();
        this.config.countsByType = new HashMap<>();
        this.config.countsByClub = new HashMap<>();
        this.config.shortName = shortName;
        this.config.code = null;
        this.config.picture = packType;
        this.config.locked = locked;
        this.config.label = label;
        this.config.setItems(items);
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
        return Integer.valueOf(card.stats.get(Card.statKeys.get(1))).intValue() >= 70 && !card.isLeagueMatch();
    }

    private static boolean hasMatchingIndex(int n, CardPool cardPool, Card card) {
        return card.series == n;
    }

    private static boolean hasMatchingFactor(int n, CardPool cardPool, Card card) {
        return card.version == n;
    }

    private static boolean hasHighSkillAt0(CardPool cardPool, Card card) {
        return Integer.valueOf(card.stats.get(Card.statKeys.get(0))).intValue() >= 70 && !card.isLeagueMatch();
    }

    private static boolean hasHighSkillAt2(CardPool cardPool, Card card) {
        return Integer.valueOf(card.stats.get(Card.statKeys.get(2))).intValue() >= 70 && !card.isLeagueMatch();
    }

    private static boolean hasHighSkillAt5(CardPool cardPool, Card card) {
        return Integer.valueOf(card.stats.get(Card.statKeys.get(5))).intValue() >= 70 && !card.isLeagueMatch();
    }

    public GameSetupBuilder setResourceA(int count) {
        config.countsByClub.put(CardPredicate.FILTER_A, count);
        return this;
    }

    public GameSetupBuilder setLimitA0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_A0, limit);
        return this;
    }

    public GameSetupBuilder setCounts(int points, int bonus) {
        config.points = points;
        config.bonus = bonus;
        return this;
    }

    public GameSetupBuilder setLimitB0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_B0, limit);
        return this;
    }

    public GameSetupBuilder setLimitC(int limit) {
        config.countsByType.put(CardFilter.LIMIT_C, limit);
        return this;
    }

    public GameSetupBuilder setLimitC0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_C0, limit);
        return this;
    }

    public GameSetupBuilder setLimitD(int limit) {
        config.countsByType.put(CardFilter.LIMIT_D, limit);
        return this;
    }

    public GameSetupBuilder setLimitD0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_D0, limit);
        return this;
    }

    public GameSetupBuilder setLimitE0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_E0, limit);
        return this;
    }

    public GameSetupBuilder setLimitF0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_F0, limit);
        return this;
    }

    public GameSetupBuilder setLimitG0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_G0, limit);
        return this;
    }

    public GameSetupBuilder setLimitH0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_H0, limit);
        return this;
    }

    public GameSetupBuilder setLimitI0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_I0, limit);
        return this;
    }

    public GameSetupBuilder setLimitJ0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_J0, limit);
        return this;
    }

    public GameSetupBuilder addMatchingIndexRule(int index) {
        config.types.add((cardPool, card) -> hasMatchingIndex(index, cardPool, card));
        return this;
    }

    public GameSetupBuilder setLimitK0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_K0, limit);
        return this;
    }

    public GameSetupBuilder setLimitL(int limit) {
        config.countsByType.put(CardFilter.LIMIT_L, limit);
        return this;
    }

    public GameSetupBuilder setLimitL0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_L0, limit);
        return this;
    }

    public GameSetupBuilder setLimitM(int limit) {
        config.countsByType.put(CardFilter.LIMIT_M, limit);
        return this;
    }

    public GameSetupBuilder setLimitM0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_M0, limit);
        return this;
    }

    public GameSetupBuilder setLimitN(int limit) {
        config.countsByType.put(CardFilter.LIMIT_N, limit);
        return this;
    }

    public GameSetupBuilder setLimitN0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_N0, limit);
        return this;
    }

    public GameSetupBuilder addRuleO() {
        config.types.add(CardFilter.RULE_O);
        return this;
    }

    public GameSetupBuilder setLimitO0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_O0, limit);
        return this;
    }

    public GameSetupBuilder addRuleP(int min) {
        config.types.add(CardPredicates.ratingFilter(min, Integer.MAX_VALUE));
        return this;
    }

    public GameSetupBuilder setLimitP0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_P0, limit);
        return this;
    }

    public GameSetupBuilder addMatchingFactorRule(int factor) {
        config.types.add((cardPool, card) -> hasMatchingFactor(factor, cardPool, card));
        return this;
    }

    public GameSetupBuilder setLimitQ0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_Q0, limit);
        return this;
    }

    public GameSetupBuilder setLimitR(int limit) {
        config.countsByType.put(CardFilter.LIMIT_R, limit);
        return this;
    }

    public GameSetupBuilder setLimitR0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_R0, limit);
        return this;
    }

    public GameSetupBuilder setLimitS(int limit) {
        config.countsByType.put(CardFilter.LIMIT_S, limit);
        return this;
    }

    public GameSetupBuilder setLimitS0(int limit) {
        config.countsByType.put(CardFilter.LIMIT_S0, limit);
        return this;
    }

    public GameSetupBuilder setLimitT(int limit) {
        config.countsByType.put(CardFilter.LIMIT_T, limit);
        return this;
    }

    public GameSetupBuilder setCondition(CardFilter condition) {
        config.secondType = condition;
        return this;
    }

    public GameSetupBuilder addRangeRule(int min, int max) {
        config.types.add(CardPredicates.ratingFilterUnlessOwned(min, max));
        return this;
    }

    public GameSetupBuilder setConditionAndFlag(CardFilter condition) {
        config.secondType = condition;
        config.special = true;
        return this;
    }

    public GameSetupBuilder addHighSkillRule0() {
        config.types.add((cardPool, card) -> hasHighSkillAt0(cardPool, card));
        return this;
    }

    public GameSetupBuilder setLimitW(int limit) {
        config.countsByType.put(CardFilter.LIMIT_W, limit);
        return this;
    }

    public GameSetupBuilder setLimitX(int limit) {
        config.countsByType.put(CardFilter.LIMIT_X, limit);
        return this;
    }

    public GameSetupBuilder setLimitY(int limit) {
        config.countsByType.put(CardFilter.LIMIT_Y, limit);
        return this;
    }

    public GameSetupBuilder setLimitZ(int limit) {
        config.countsByType.put(CardFilter.LIMIT_Z, limit);
        return this;
    }

    public GameSetupBuilder setLimitA(int limit) {
        config.countsByType.put(CardFilter.LIMIT_A, limit);
        return this;
    }

    public GameSetupBuilder setLimitB(int limit) {
        config.countsByType.put(CardFilter.LIMIT_B, limit);
        return this;
    }

    public GameSetupBuilder setLimitC1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_C1, limit);
        return this;
    }

    public GameSetupBuilder setLimitD1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_D1, limit);
        return this;
    }

    public GameSetupBuilder setLimitE1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_E1, limit);
        return this;
    }

    public GameSetupBuilder setLimitF1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_F1, limit);
        return this;
    }

    public GameSetupBuilder markFinal() {
        if (config.getRemaining() != 0) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}));
        }
        config.ready = true;
        return this;
    }

    public GameSetupBuilder setLimitG(int limit) {
        config.countsByType.put(CardFilter.LIMIT_G, limit);
        return this;
    }

    public GameSetupBuilder setResourceRate(float rate, CardPredicate club) {
        config.opacity = rate;
        config.mainClub = club;
        return this;
    }

    public GameSetupBuilder setLimitH(int limit) {
        config.countsByType.put(CardFilter.LIMIT_H, limit);
        return this;
    }

    public GameSetupBuilder setConditionRate(float rate, CardFilter condition) {
        config.scale = rate;
        config.bestType = condition;
        return this;
    }

    public GameSetupBuilder setLimitI(int limit) {
        config.countsByType.put(CardFilter.LIMIT_I, limit);
        return this;
    }

    public GameSetupBuilder setLimitJ(int limit) {
        config.countsByType.put(CardFilter.LIMIT_J, limit);
        return this;
    }

    public GameSetupBuilder setLimitJ1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_J1, limit);
        return this;
    }

    public GameSetupBuilder setResourceCountK(int count) {
        config.countsByClub.put(CardPredicate.FILTER_E, count);
        return this;
    }

    public GameSetupBuilder setLimitK(int limit) {
        config.countsByType.put(CardFilter.LIMIT_K, limit);
        return this;
    }

    public GameSetupBuilder setLimitL1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_L1, limit);
        return this;
    }

    public GameSetupBuilder setLimitL2(int limit) {
        config.countsByType.put(CardFilter.LIMIT_L2, limit);
        return this;
    }

    public GameSetupBuilder setLimitM1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_M1, limit);
        return this;
    }

    public GameSetupBuilder setLimitM2(int limit) {
        config.countsByType.put(CardFilter.LIMIT_M2, limit);
        return this;
    }

    public GameSetupBuilder setLimitN1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_N1, limit);
        return this;
    }

    public GameSetupBuilder addHighSkillRule2() {
        config.types.add((cardPool, card) -> hasHighSkillAt2(cardPool, card));
        return this;
    }

    public GameSetupBuilder setLimitO(int limit) {
        config.countsByType.put(CardFilter.LIMIT_O, limit);
        return this;
    }

    public GameSetupBuilder setLimitO1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_O1, limit);
        return this;
    }

    public GameSetupBuilder setResourceCountP(int count) {
        config.countsByClub.put(CardPredicate.FILTER_D, count);
        return this;
    }

    public GameSetupBuilder setResourceCountP0(int count) {
        config.countsByClub.put(CardPredicate.FILTER_B, count);
        return this;
    }

    // Validates the number of configured slots against the level and returns the config.
    public SetupConfig build() {
        Multiset<CardFilter> typeCounts = new Multiset<>(config.countsByType);
        Multiset<CardPredicate> clubCounts = new Multiset<>(config.countsByClub);
        if (config.profile == PackMode.PLAYER_PICK) {
            int typeTotal = typeCounts.total();
            SetupConfig setupConfig = config;
            int allTotal = typeTotal + (setupConfig.secondType == null ? 0 : 1);
            if (allTotal < 2 || allTotal > 5) {
                throw new RuntimeException(config.displayName + StringDecoder.decode(new byte[]{}) + allTotal);
            }
            config.level = allTotal;
        } else {
            int typeTotal2 = typeCounts.total();
            int clubTotal = clubCounts.total();
            SetupConfig setupConfig2 = config;
            int allTotal2 = typeTotal2 + clubTotal + (setupConfig2.secondType == null ? 0 : 1);
            if (allTotal2 != setupConfig2.level) {
                throw new RuntimeException(config.displayName + StringDecoder.decode(new byte[]{}) + typeCounts.total() + StringDecoder.decode(new byte[]{}) + clubCounts.total() + StringDecoder.decode(new byte[]{}) + config.level);
            }
        }
        SetupConfig setupConfig3 = config;
        if (setupConfig3.bestType != null && !setupConfig3.countsByType.containsKey(setupConfig3.bestType)) {
            config.countsByType.put(config.bestType, 0);
        }
        SetupConfig setupConfig4 = config;
        if (setupConfig4.mainClub != null && !setupConfig4.countsByClub.containsKey(setupConfig4.mainClub)) {
            config.countsByClub.put(config.mainClub, 0);
        }
        return config;
    }

    public GameSetupBuilder addRuleQ() {
        config.types.add(CardFilter.RULE_Q);
        return this;
    }

    public GameSetupBuilder setLimitR1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_R1, limit);
        return this;
    }

    public GameSetupBuilder addHighSkillRule5() {
        config.types.add((cardPool, card) -> hasHighSkillAt5(cardPool, card));
        return this;
    }

    public GameSetupBuilder addRuleS() {
        config.types.add(CardFilter.RULE_S);
        return this;
    }

    public GameSetupBuilder setLimitS1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_S1, limit);
        return this;
    }

    public GameSetupBuilder setFlagT() {
        config.featured = true;
        return this;
    }

    public GameSetupBuilder setLimitT1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_T1, limit);
        return this;
    }

    public GameSetupBuilder addHighSkillRule1() {
        config.types.add((cardPool, card) -> hasHighSkillAt1(cardPool, card));
        return this;
    }

    public GameSetupBuilder setLimitU(int limit) {
        config.countsByType.put(CardFilter.LIMIT_U, limit);
        return this;
    }

    public GameSetupBuilder setLimitV(int limit) {
        config.countsByType.put(CardFilter.LIMIT_V, limit);
        return this;
    }

    public GameSetupBuilder setLimitV1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_V1, limit);
        return this;
    }

    public GameSetupBuilder setLimitW1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_W1, limit);
        return this;
    }

    public GameSetupBuilder setLimitW2(int limit) {
        config.countsByType.put(CardFilter.LIMIT_W2, limit);
        return this;
    }

    public GameSetupBuilder setLimitX1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_X1, limit);
        return this;
    }

    public GameSetupBuilder setLimitX2(int limit) {
        config.countsByType.put(CardFilter.LIMIT_X2, limit);
        return this;
    }

    public GameSetupBuilder addRuleY() {
        config.types.add(CardFilter.RULE_Y);
        return this;
    }

    public GameSetupBuilder setLimitY1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_Y1, limit);
        return this;
    }

    public GameSetupBuilder setLimitZ1(int limit) {
        config.countsByType.put(CardFilter.LIMIT_Z1, limit);
        return this;
    }

    public GameSetupBuilder setLimitZ2(int limit) {
        config.countsByType.put(CardFilter.LIMIT_Z2, limit);
        return this;
    }

}
