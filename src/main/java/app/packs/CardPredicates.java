/*
 * Static predicates over a (CardPool, Card) pair that decide whether a card matches a pack rule.
 * Most compare card.type with one or a few CardType constants; others add a rating threshold, the
 * ancient flag, league groups from Lineup, or membership in one of the pool's collections. Each
 * has the same two-argument boolean shape as the lambdas that ratingFilter and
 * ratingFilterUnlessOwned return as CardFilter, so it can serve as a CardFilter by method
 * reference.
 */
package app.packs;

import app.cards.Card;
import app.cards.CardPool;

import com.solvenix.dogefut23.gamemodel.CardType;

import app.draft.Lineup;

import text2.StringDecoder;

public final class CardPredicates {
    static {
        // Touches CardFilter so that it is initialised together with this class.
        CardFilter filter = CardFilter.rated85Plus;
    }

    public static boolean isWcPlayer(CardPool pool, Card card) {
        return card.type == CardType.WC_PLAYER;
    }

    public static boolean isWcPtg(CardPool pool, Card card) {
        return card.type == CardType.WC_PTG;
    }

    public static boolean isWcStar(CardPool pool, Card card) {
        return card.type == CardType.WC_STAR;
    }

    public static boolean isWcTott(CardPool pool, Card card) {
        return card.type == CardType.WC_TOTT;
    }

    public static boolean isWcIcon(CardPool pool, Card card) {
        return card.type == CardType.WC_ICON;
    }

    public static boolean isWcPhenoms(CardPool pool, Card card) {
        return card.type == CardType.WC_PHENOMS;
    }

    public static boolean isWcStories(CardPool pool, Card card) {
        return card.type == CardType.WC_STORIES;
    }

    public static boolean isHeroClub(CardPool pool, Card card) {
        return card.type == CardType.HERO_CLUB;
    }

    public static boolean isHeroWc(CardPool pool, Card card) {
        return card.type == CardType.HERO_WC;
    }

    public static boolean isTotyHonourable(CardPool pool, Card card) {
        return card.type == CardType.TOTY_HONOURABLE;
    }

    public static boolean isLegendShape(CardPool pool, Card card) {
        return card.type == CardType.LEGEND_SHAPE;
    }

    public static boolean isLegendP(CardPool pool, Card card) {
        return card.type == CardType.LEGENDP;
    }

    public static boolean isLibKo(CardPool pool, Card card) {
        return card.type == CardType.LIB_KO;
    }

    public static boolean isLibSuda(CardPool pool, Card card) {
        return card.type == CardType.LIB_SUDA;
    }

    public static boolean isLib(CardPool pool, Card card) {
        return card.type == CardType.LIB;
    }

    public static boolean isTotyIcon(CardPool pool, Card card) {
        return card.type == CardType.TOTY_ICON;
    }

    public static boolean isUclTotgs(CardPool pool, Card card) {
        return card.type == CardType.UCL_TOTGS;
    }

    public static boolean isPtgs(CardPool pool, Card card) {
        return card.type == CardType.PTGS;
    }

    public static boolean isPtg(CardPool pool, Card card) {
        return card.type == CardType.PTG;
    }

    public static boolean isBirico(CardPool pool, Card card) {
        return card.type == CardType.BIRICO;
    }

    public static boolean isBir(CardPool pool, Card card) {
        return card.type == CardType.BIR;
    }

    public static boolean isTotsRedHighRated(CardPool pool, Card card) {
        // Rating must be above 74, so 75 passes and 74 fails.
        return card.type == CardType.TOTS_RED && card.rating > 74;
    }

    public static boolean isPlayerMoment(CardPool pool, Card card) {
        return card.type == CardType.PLAYER_MOMENT;
    }

    public static boolean isScream(CardPool pool, Card card) {
        return card.type == CardType.SCREAM;
    }

    public static boolean isCenturions(CardPool pool, Card card) {
        return card.type == CardType.CENTURIONS;
    }

    public static boolean isFlash(CardPool pool, Card card) {
        return card.type == CardType.FLASH;
    }

    public static boolean isClubHeroesChemistry(CardPool pool, Card card) {
        // Which types pass is decided by CardType.clubHeroesChemistry, not here.
        return card.type.clubHeroesChemistry();
    }

    public static boolean isRulebreakers(CardPool pool, Card card) {
        return card.type == CardType.RULEBREAKERS;
    }

    public static boolean isFutmas(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.FUTMAS || t == CardType.FUTMAS2;
    }

    public static boolean isWinter(CardPool pool, Card card) {
        return card.type == CardType.WINTER;
    }

    public static boolean isFs(CardPool pool, Card card) {
        return card.type == CardType.FS;
    }

    public static boolean isAdi(CardPool pool, Card card) {
        return card.type == CardType.ADI;
    }

    public static boolean isRoadToTheWc(CardPool pool, Card card) {
        return card.type == CardType.ROAD_TO_THE_WC;
    }

    public static boolean isNextGen(CardPool pool, Card card) {
        return card.type == CardType.NEXT_GEN;
    }

    public static boolean isMotm(CardPool pool, Card card) {
        return card.type == CardType.MOTM;
    }

    public static boolean isToty(CardPool pool, Card card) {
        return card.type == CardType.TOTY;
    }

    public static boolean isLevelUp(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.LEVEL_UP || t == CardType.LEVEL_UP_PREMIUM;
    }

    public static boolean isLegend(CardPool pool, Card card) {
        return card.type.isLegend();
    }

    public static boolean isRed(CardPool pool, Card card) {
        return card.type.isRed();
    }

    public static boolean isEventCardType(CardPool pool, Card card) {
        return card.type.isEventCardType();
    }

    public static boolean isStdUclNonSpecial(CardPool pool, Card card) {
        // Every NonSpecial predicate adds !card.ancient, so an ancient card never passes one even
        // when its type, league or rating matches.
        return card.type.isStdUCL() && !card.ancient;
    }

    public static boolean isPrimaryLeagueNonSpecial(CardPool pool, Card card) {
        // League groups come from Lineup; the three group predicates differ only in the group they
        // test.
        return Lineup.isInGroupOne(card.league) && !card.ancient;
    }

    public static boolean isSecondaryLeagueNonSpecial(CardPool pool, Card card) {
        return Lineup.isInGroupTwo(card.league) && !card.ancient;
    }

    public static boolean isTertiaryLeagueNonSpecial(CardPool pool, Card card) {
        return Lineup.isInGroupThree(card.league) && !card.ancient;
    }

    public static boolean isRegularAndAncient(CardPool pool, Card card) {
        // Unlike the NonSpecial predicates, this requires ancient to be true, and the card must
        // also be regular.
        return card.ancient && card.isRegular();
    }

    public static boolean isLeagueMatchNonSpecial(CardPool pool, Card card) {
        return card.isLeagueMatch() && !card.ancient;
    }

    public static boolean isMidRatedNonSpecial(CardPool pool, Card card) {
        return card.isMidRated() && !card.ancient;
    }

    public static boolean isHighRatedNonSpecial(CardPool pool, Card card) {
        return card.isHighRated() && !card.ancient;
    }

    public static boolean isLowRatedNonSpecial(CardPool pool, Card card) {
        return card.isLowRated() && !card.ancient;
    }

    // ---- TOTS codes ----
    public static boolean isTotsCodeRange571800(CardPool pool, Card card) {
        CardType t = card.type;
        // TOTS_GOLD and TOTS_MOMENTS both count in every TOTS predicate that follows.
        if (t != CardType.TOTS_GOLD && t != CardType.TOTS_MOMENTS) return false;
        int id = card.cardId;
        // Both ends are inclusive, so 23 ids match: 571822 passes and 571823 fails.
        return id >= 571800 && id <= 571822;
    }

    public static boolean isTotsCodeRange573812(CardPool pool, Card card) {
        CardType t = card.type;
        if (t != CardType.TOTS_GOLD && t != CardType.TOTS_MOMENTS) return false;
        // Inclusive range 573812–573823, and the rating must also be above 74; for example, id
        // 573815 at rating 74 fails.
        return card.cardId >= 573812 && card.cardId <= 573823 && card.rating > 74;
    }

    public static boolean isTotsCodeInList(CardPool pool, Card card) {
        CardType t = card.type;
        if (t != CardType.TOTS_GOLD && t != CardType.TOTS_MOMENTS) return false;
        int id = card.cardId;
        // Exact match against 25 distinct ids; no rating condition applies.
        return id == 573000 || id == 572700 || id == 572001 || id == 572303
                || id == 573505 || id == 572308 || id == 572006 || id == 572709
                || id == 572705 || id == 572004 || id == 572706 || id == 572702
                || id == 573507 || id == 573006 || id == 572007 || id == 572309
                || id == 572013 || id == 572710 || id == 572300 || id == 573501
                || id == 572000 || id == 573506 || id == 572701 || id == 573001
                || id == 572304;
    }

    // ---- TOTS series & rating ----
    public static boolean isTotsIndex10HighRated(CardPool pool, Card card) {
        // Each isTotsIndexNHighRated fixes the series N and defers to isTotsSeriesHighRated.
        return isTotsSeriesHighRated(card, 10);
    }

    public static boolean isTotsIndex11HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 11);
    }

    public static boolean isTotsIndex12HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 12);
    }

    public static boolean isTotsIndex29HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 29);
    }

    public static boolean isTotsIndex31HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 31);
    }

    private static boolean isTotsSeriesHighRated(Card card, int series) {
        CardType t = card.type;
        // A TOTS_MOMENTS card in series 10 rated 75 passes for series 10, but fails there if rated
        // 74 or if its series is 11.
        return (t == CardType.TOTS_GOLD || t == CardType.TOTS_MOMENTS)
                && card.series == series && card.rating > 74;
    }

    public static boolean isTotsIndex1To5(CardPool pool, Card card) {
        CardType t = card.type;
        if (t != CardType.TOTS_GOLD && t != CardType.TOTS_MOMENTS) return false;
        int s = card.series;
        // Series 1 to 5 inclusive, with no rating condition, unlike the high-rated variants.
        return s == 5 || s == 2 || s == 1 || s == 4 || s == 3;
    }

    public static boolean isTotsIndex4HighRated(CardPool pool, Card card) {
        CardType t = card.type;
        // Gives the same result as isTotsSeriesHighRated(card, 4), written inline.
        return (t == CardType.TOTS_GOLD || t == CardType.TOTS_MOMENTS)
                && card.series == 4 && card.rating > 74;
    }

    public static boolean isTotsIndex5HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 5);
    }

    public static boolean isTotsIndex2HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 2);
    }

    public static boolean isTotsIndex1HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 1);
    }

    public static boolean isTotsIndex3HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 3);
    }

    public static boolean isTotsIndex7HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 7);
    }

    public static boolean isTotsIndex8HighRated(CardPool pool, Card card) {
        return isTotsSeriesHighRated(card, 8);
    }

    public static boolean isTotsHighRated(CardPool pool, Card card) {
        CardType t = card.type;
        // Any series passes; only type and rating above 74 are checked.
        return (t == CardType.TOTS_GOLD || t == CardType.TOTS_MOMENTS) && card.rating > 74;
    }

    // ---- pool membership ----
    public static boolean isInBonusCards(CardPool pool, Card card) {
        // contains is given the Card object, whereas isNotInSquadSet passes card.cardId to
        // getDefaultIds.
        return pool.getBonusIds().contains(card);
    }

    public static boolean isInSecondCards(CardPool pool, Card card) {
        return pool.getSecondCards().contains(card);
    }

    public static boolean isInThirdCards(CardPool pool, Card card) {
        return pool.getThirdCards().contains(card);
    }

    public static boolean isInThirdOrSecondCards(CardPool pool, Card card) {
        // True if the card is in either collection; the second cards are checked only when the
        // card is not among the third cards.
        return pool.getThirdCards().contains(card)
                || pool.getSecondCards().contains(card);
    }

    public static boolean isInThirdCardsOrLegendP(CardPool pool, Card card) {
        // A LEGENDP card passes even when it is absent from the third cards.
        return pool.getThirdCards().contains(card)
                || card.type == CardType.LEGENDP;
    }

    public static boolean isLegendWithSpecialFrame(CardPool pool, Card card) {
        // Uses the same gate as isInThirdCardsOrLegendP; a card that fails it returns false
        // whatever its version.
        if (pool.getThirdCards().contains(card) || card.type == CardType.LEGENDP) {
            int v = card.version;
            // Only versions 45, 21 and 54 pass the gate.
            return v == 45 || v == 21 || v == 54;
        }
        return false;
    }

    public static boolean isNotInSquadSet(CardPool pool, Card card) {
        // Only badge cards can pass; a badge passes when its cardId is absent from the pool's
        // default ids.
        return card.isBadge() && !pool.getDefaultIds().contains(card.cardId);
    }

    public static boolean isShapes(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.SHAPES || t == CardType.SHAPES_HERO;
    }

    public static boolean isShape2Or3(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.SHAPE2 || t == CardType.SHAPE3;
    }

    public static boolean isHeadOrHead2(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.HEAD || t == CardType.HEAD2;
    }

    public static boolean isHeadCard(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.HEAD || t == CardType.HEAD2;
    }

    public static boolean isPinkOrFuttie2(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.PINK || t == CardType.FUTTIE2;
    }

    public static boolean isRttkFamily(CardPool pool, Card card) {
        CardType t = card.type;
        // Three types pass here, against two in most neighbouring predicates.
        return t == CardType.RTTK || t == CardType.EURORTTK || t == CardType.CONFERENCE;
    }

    public static boolean isWhatIfOrCustomHero1(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.WHATIF || t == CardType.CUSTOM_HERO_1;
    }

    public static boolean isRttfFamily(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.RTTF || t == CardType.EURORTTF || t == CardType.CONFERENCE_RTTF;
    }

    public static boolean isCaptains(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.CAPTAINS || t == CardType.CAPTAINS_HERO;
    }

    public static boolean isTrophyTitansOrCustomHero2(CardPool pool, Card card) {
        CardType t = card.type;
        return t == CardType.TROPHY_TITANS_ICON || t == CardType.CUSTOM_HERO_2;
    }

    public static boolean isWildcard(CardPool pool, Card card) {
        return card.type == CardType.WILDCARD;
    }

    public static boolean isSignatureSignings(CardPool pool, Card card) {
        return card.type == CardType.SIGNATURE_SIGNINGS;
    }

    public static boolean isOtwNonSpecial(CardPool pool, Card card) {
        // Only non-ancient OTW cards pass.
        return card.type == CardType.OTW && !card.ancient;
    }

    public static boolean isFromSetOver60(CardPool pool, Card card) {
        // Strictly above 60, so a set card rated 60 fails.
        return card.fromSet && card.rating > 60;
    }

    public static boolean isMatchingNameInPool(CardPool pool, Card card) {
        String league = card.league;
        // The league must equal one of four decoded strings; only then is the type checked and,
        // failing LEGENDP, the second and third cards.
        return (StringDecoder.decode(new byte[] {}).equals(league)
                || StringDecoder.decode(new byte[] {}).equals(league)
                || StringDecoder.decode(new byte[] {}).equals(league)
                || StringDecoder.decode(new byte[] {}).equals(league))
                && (card.type == CardType.LEGENDP
                    || pool.getSecondCards().contains(card)
                    || pool.getThirdCards().contains(card));
    }

    // ---- rating filters (parameterized) ----
    public static CardFilter ratingFilter(int min, int max) {
        // min and max are captured when the filter is built and both ends are inclusive:
        // ratingFilter(80, 84) accepts 80 to 84 and rejects 85, and min greater than max accepts
        // nothing.
        return (pool, card) -> min <= card.rating && card.rating <= max;
    }

    public static CardFilter ratingFilterUnlessOwned(int min, int max) {
        // The range test matches ratingFilter; a regular card is also rejected when its playerId
        // is in the pool's club ids, while a non-regular card skips that check. For example, a
        // regular card rated 82 whose player is in the club passes ratingFilter(80, 84) but fails
        // this filter.
        return (pool, card) -> min <= card.rating && card.rating <= max
                && (!card.isRegular() || !pool.getClubIds().contains(card.playerId));
    }

    // ---- rating >= T style filters ----
    public static boolean isRated80Plus(CardPool pool, Card card) {
        // These thresholds are inclusive (>=), unlike the > 74 checks above, and all exclude
        // ancient cards.
        return card.rating >= 80 && !card.ancient;
    }

    public static boolean isRated81Plus(CardPool pool, Card card) {
        return card.rating >= 81 && !card.ancient;
    }

    public static boolean isRated82Plus(CardPool pool, Card card) {
        return card.rating >= 82 && !card.ancient;
    }

    public static boolean isRated83Plus(CardPool pool, Card card) {
        return card.rating >= 83 && !card.ancient;
    }

    public static boolean isRated84Plus(CardPool pool, Card card) {
        return card.rating >= 84 && !card.ancient;
    }

    public static boolean isRated85Plus(CardPool pool, Card card) {
        return card.rating >= 85 && !card.ancient;
    }

    public static boolean isUclOrEuropaTotgs(CardPool pool, Card card) {
        CardType t = card.type;
        // Two types pass: UCL_TOTGS and EUROPA_TOTGS.
        return t == CardType.UCL_TOTGS || t == CardType.EUROPA_TOTGS;
    }

    public static boolean isInform(CardPool pool, Card card) {
        // Which cards count as inform is decided by Card.isInform.
        return card.isInform();
    }

    // The lowest-rated of each icon's LEGEND cards (CardPool.getTopCards).
    public static boolean isInTopCards(CardPool pool, Card card) {
        // contains is given the Card object, so a match depends on how that collection compares
        // cards.
        return pool.getTopCards().contains(card);
    }
}
