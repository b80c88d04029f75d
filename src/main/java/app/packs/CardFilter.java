/*
 * Collects named card filters, each a method reference that turns a CardPredicates check into a
 * CardFilter, so callers can pick a rule by field and test cards with accepts. Every filter
 * receives the card pool along with the card, and its result comes only from the referenced
 * predicate. Several field names differ from the predicate they point at, so the predicate name,
 * not the field name, tells which rule runs.
 */
package app.packs;

import app.cards.Card;
import app.cards.CardPool;

public interface CardFilter {
    /**
     * The single abstract method makes this a functional interface, so any lambda or method
     * reference with the shape (CardPool, Card) to boolean can serve as a filter, not just the
     * constants below.
     */
    boolean accepts(CardPool cardPool, Card card);

    /**
     * Interface fields are implicitly public static final, so each filter is one shared instance
     * created when the interface is first initialized, and two uses of the same filter are the
     * same object. Every referenced CardPredicates method must take (CardPool, Card) and return
     * boolean, or this stops compiling.
     */
    CardFilter rated85Plus = CardPredicates::isRated85Plus;

    /**
     * The rated filters form a ladder from 85 down to 80, each bound to its own predicate rather
     * than one parameterized check, so adding a threshold means adding both a predicate and a
     * constant.
     */
    CardFilter rated84Plus = CardPredicates::isRated84Plus;

    CardFilter rated83Plus = CardPredicates::isRated83Plus;

    CardFilter rated82Plus = CardPredicates::isRated82Plus;

    CardFilter rated81Plus = CardPredicates::isRated81Plus;

    CardFilter rated80Plus = CardPredicates::isRated80Plus;

    CardFilter signatureSignings = CardPredicates::isSignatureSignings;

    CardFilter uclTotgs = CardPredicates::isUclTotgs;

    CardFilter heroClub = CardPredicates::isHeroClub;

    CardFilter heroWc = CardPredicates::isHeroWc;

    CardFilter adi = CardPredicates::isAdi;

    CardFilter nextGen = CardPredicates::isNextGen;

    CardFilter wildcard = CardPredicates::isWildcard;

    CardFilter matchingNameInPool = CardPredicates::isMatchingNameInPool;

    CardFilter whatIfOrCustomHero1 = CardPredicates::isWhatIfOrCustomHero1;

    CardFilter captains = CardPredicates::isCaptains;

    /**
     * Points at isHeadCard, not isHeadOrHead2; the separate headOrHead2 constant further down uses
     * that other predicate, so the two are not interchangeable.
     */
    CardFilter headOrHead2Type = CardPredicates::isHeadCard;

    CardFilter rulebreakers = CardPredicates::isRulebreakers;

    CardFilter clubHeroesChemistry = CardPredicates::isClubHeroesChemistry;

    CardFilter flash = CardPredicates::isFlash;

    CardFilter playerMoment = CardPredicates::isPlayerMoment;

    CardFilter totsCodeRange571800 = CardPredicates::isTotsCodeRange571800;

    CardFilter totsCodeInList = CardPredicates::isTotsCodeInList;

    CardFilter totsCodeRange573812 = CardPredicates::isTotsCodeRange573812;


    /**
     * Each totsIndex filter binds one index-specific predicate, listed in no numeric order;
     * totsIndex1To5 is the only one in this run whose predicate name carries no HighRated suffix.
     */
    CardFilter totsIndex11HighRated = CardPredicates::isTotsIndex11HighRated;

    CardFilter totsIndex1To5 = CardPredicates::isTotsIndex1To5;

    CardFilter totsIndex5HighRated = CardPredicates::isTotsIndex5HighRated;

    CardFilter totsIndex12HighRated = CardPredicates::isTotsIndex12HighRated;

    CardFilter totsIndex10HighRated = CardPredicates::isTotsIndex10HighRated;

    CardFilter totsIndex3HighRated = CardPredicates::isTotsIndex3HighRated;

    CardFilter totsIndex7HighRated = CardPredicates::isTotsIndex7HighRated;

    CardFilter totsIndex4HighRated = CardPredicates::isTotsIndex4HighRated;

    CardFilter totsIndex8HighRated = CardPredicates::isTotsIndex8HighRated;

    CardFilter totsIndex31HighRated = CardPredicates::isTotsIndex31HighRated;

    CardFilter totsIndex29HighRated = CardPredicates::isTotsIndex29HighRated;

    CardFilter totsIndex2HighRated = CardPredicates::isTotsIndex2HighRated;

    CardFilter totsIndex1HighRated = CardPredicates::isTotsIndex1HighRated;

    CardFilter ptgs = CardPredicates::isPtgs;

    CardFilter ptg = CardPredicates::isPtg;

    CardFilter totsHighRated = CardPredicates::isTotsHighRated;

    CardFilter totsRedHighRated = CardPredicates::isTotsRedHighRated;

    CardFilter bir = CardPredicates::isBir;

    CardFilter trophyTitansOrCustomHero2 = CardPredicates::isTrophyTitansOrCustomHero2;

    CardFilter totyIcon = CardPredicates::isTotyIcon;

    /**
     * Uses the same predicate as eventCardType, so both accept exactly the same cards, and
     * changing isEventCardType changes both.
     */
    CardFilter extraPromo = CardPredicates::isEventCardType;

    CardFilter birico = CardPredicates::isBirico;

    CardFilter libKo = CardPredicates::isLibKo;

    CardFilter lib = CardPredicates::isLib;

    CardFilter libSuda = CardPredicates::isLibSuda;

    CardFilter eventCardType = CardPredicates::isEventCardType;

    CardFilter motm = CardPredicates::isMotm;

    CardFilter shapes = CardPredicates::isShapes;

    CardFilter shape2Or3 = CardPredicates::isShape2Or3;

    CardFilter levelUp = CardPredicates::isLevelUp;

    CardFilter winter = CardPredicates::isWinter;

    CardFilter futmas = CardPredicates::isFutmas;

    CardFilter totyHonourable = CardPredicates::isTotyHonourable;

    CardFilter fs = CardPredicates::isFs;

    CardFilter pinkOrFuttie2 = CardPredicates::isPinkOrFuttie2;

    CardFilter headOrHead2 = CardPredicates::isHeadOrHead2;

    CardFilter rttkFamily = CardPredicates::isRttkFamily;

    CardFilter rttfFamily = CardPredicates::isRttfFamily;

    CardFilter toty = CardPredicates::isToty;

    /**
     * The p, m and k non-special filters map to high, mid and low rated predicates; the short
     * field names do not say this, so read the reference.
     */
    CardFilter pNonSpecial = CardPredicates::isHighRatedNonSpecial;

    CardFilter mNonSpecial = CardPredicates::isMidRatedNonSpecial;

    CardFilter kNonSpecial = CardPredicates::isLowRatedNonSpecial;

    CardFilter legend = CardPredicates::isLegend;

    /**
     * The inSquad letters map to the bonus, second and third card checks (E, P and R), and the
     * combined filters to their own combined predicates.
     */
    CardFilter inSquadE = CardPredicates::isInBonusCards;

    CardFilter inSquadP = CardPredicates::isInSecondCards;

    CardFilter inSquadR = CardPredicates::isInThirdCards;

    CardFilter inSquadROrP = CardPredicates::isInThirdOrSecondCards;

    CardFilter inSquadROrLegendP = CardPredicates::isInThirdCardsOrLegendP;

    CardFilter legendP = CardPredicates::isLegendP;

    CardFilter scream = CardPredicates::isScream;

    CardFilter otwNonSpecial = CardPredicates::isOtwNonSpecial;

    CardFilter red = CardPredicates::isRed;

    CardFilter stdUclNonSpecial = CardPredicates::isStdUclNonSpecial;

    CardFilter uclOrEuropaTotgs = CardPredicates::isUclOrEuropaTotgs;

    CardFilter notInSquadSet = CardPredicates::isNotInSquadSet;

    /**
     * The three NameGroup filters delegate to primary, secondary and tertiary league predicates,
     * and lNonSpecial to a league-match one.
     */
    CardFilter firstNameGroupNonSpecial = CardPredicates::isPrimaryLeagueNonSpecial;

    CardFilter secondNameGroupNonSpecial = CardPredicates::isSecondaryLeagueNonSpecial;

    CardFilter lNonSpecial = CardPredicates::isLeagueMatchNonSpecial;

    CardFilter thirdNameGroupNonSpecial = CardPredicates::isTertiaryLeagueNonSpecial;

    /**
     * Field name and predicate name diverge here, as with rFlaggedOver60, totw and baseIcon below;
     * the behaviour is that of isRegularAndAncient.
     */
    CardFilter specialAndO = CardPredicates::isRegularAndAncient;

    CardFilter legendWithSpecialFrame = CardPredicates::isLegendWithSpecialFrame;

    CardFilter rFlaggedOver60 = CardPredicates::isFromSetOver60;

    CardFilter wcPlayer = CardPredicates::isWcPlayer;

    CardFilter wcPtg = CardPredicates::isWcPtg;

    CardFilter wcStar = CardPredicates::isWcStar;

    CardFilter wcTott = CardPredicates::isWcTott;

    CardFilter centurions = CardPredicates::isCenturions;

    CardFilter wcIcon = CardPredicates::isWcIcon;

    CardFilter roadToTheWc = CardPredicates::isRoadToTheWc;

    CardFilter wcStories = CardPredicates::isWcStories;

    CardFilter wcPhenoms = CardPredicates::isWcPhenoms;

    CardFilter legendShape = CardPredicates::isLegendShape;

    CardFilter totw = CardPredicates::isInform;

    CardFilter baseIcon = CardPredicates::isInTopCards;
}
