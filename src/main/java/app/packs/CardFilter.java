package app.packs;

import app.cards.Card;
import app.cards.CardPool;

/**
 * A functional interface: any lambda or method reference taking a CardPool and a Card and
 * returning boolean works as a filter, not only the constants below.
 */
public interface CardFilter {
    /**
     * The pool is passed on every call, so rules that depend on it and rules that ignore it share
     * one signature.
     */
    boolean accepts(CardPool cardPool, Card card);

    /**
     * Interface fields are implicitly public static final, so each filter is one shared instance
     * created when the interface is first initialized, and two uses of the same filter are the
     * same object. Every referenced Conditions method must take (CardPool, Card) and return
     * boolean, or this stops compiling.
     */
    CardFilter rated85Plus = Conditions::isRated85Plus;

    CardFilter rated84Plus = Conditions::isRated84Plus;

    CardFilter rated83Plus = Conditions::isRated83Plus;

    CardFilter rated82Plus = Conditions::isRated82Plus;

    CardFilter rated81Plus = Conditions::isRated81Plus;

    CardFilter rated80Plus = Conditions::isRated80Plus;

    /**
     * Each field name is the Conditions method name without its "is" prefix; keep the two in step
     * when renaming either side.
     */
    CardFilter signatureSignings = Conditions::isSignatureSignings;

    CardFilter uclTotgs = Conditions::isUclTotgs;

    CardFilter heroClub = Conditions::isHeroClub;

    CardFilter heroWc = Conditions::isHeroWc;

    CardFilter adi = Conditions::isAdi;

    CardFilter nextGen = Conditions::isNextGen;

    CardFilter wildcard = Conditions::isWildcard;

    /**
     * Whether the pool is consulted is decided inside Conditions, not here; this declaration looks
     * like all the others.
     */
    CardFilter matchingNameInPool = Conditions::isMatchingNameInPool;

    CardFilter whatIfOrCustomHero1 = Conditions::isWhatIfOrCustomHero1;

    CardFilter captains = Conditions::isCaptains;

    CardFilter headOrHead2Type = Conditions::isHeadOrHead2Type;

    CardFilter rulebreakers = Conditions::isRulebreakers;

    CardFilter clubHeroesChemistry = Conditions::isClubHeroesChemistry;

    CardFilter flash = Conditions::isFlash;

    CardFilter playerMoment = Conditions::isPlayerMoment;

    /**
     * The digits in this and the following names are copied from the Conditions method names. The
     * rule itself lives in Conditions, so read it there before relying on the name.
     */
    CardFilter totsCodeRange571800 = Conditions::isTotsCodeRange571800;

    CardFilter totsCodeInList = Conditions::isTotsCodeInList;

    CardFilter totsCodeRange573812 = Conditions::isTotsCodeRange573812;


    CardFilter totsIndex11HighRated = Conditions::isTotsIndex11HighRated;

    CardFilter totsIndex1To5 = Conditions::isTotsIndex1To5;

    CardFilter totsIndex5HighRated = Conditions::isTotsIndex5HighRated;

    CardFilter totsIndex12HighRated = Conditions::isTotsIndex12HighRated;

    CardFilter totsIndex10HighRated = Conditions::isTotsIndex10HighRated;

    CardFilter totsIndex3HighRated = Conditions::isTotsIndex3HighRated;

    CardFilter totsIndex7HighRated = Conditions::isTotsIndex7HighRated;

    CardFilter totsIndex4HighRated = Conditions::isTotsIndex4HighRated;

    CardFilter totsIndex8HighRated = Conditions::isTotsIndex8HighRated;

    CardFilter totsIndex31HighRated = Conditions::isTotsIndex31HighRated;

    CardFilter totsIndex29HighRated = Conditions::isTotsIndex29HighRated;

    CardFilter totsIndex2HighRated = Conditions::isTotsIndex2HighRated;

    CardFilter totsIndex1HighRated = Conditions::isTotsIndex1HighRated;

    CardFilter ptgs = Conditions::isPtgs;

    CardFilter ptg = Conditions::isPtg;

    CardFilter totsHighRated = Conditions::isTotsHighRated;

    CardFilter totsRedHighRated = Conditions::isTotsRedHighRated;

    CardFilter bir = Conditions::isBir;

    CardFilter trophyTitansOrCustomHero2 = Conditions::isTrophyTitansOrCustomHero2;

    CardFilter totyIcon = Conditions::isTotyIcon;

    CardFilter extraPromo = Conditions::isExtraPromo;

    CardFilter birico = Conditions::isBirico;

    CardFilter libKo = Conditions::isLibKo;

    CardFilter lib = Conditions::isLib;

    CardFilter libSuda = Conditions::isLibSuda;

    CardFilter eventCardType = Conditions::isEventCardType;

    CardFilter motm = Conditions::isMotm;

    CardFilter shapes = Conditions::isShapes;

    CardFilter shape2Or3 = Conditions::isShape2Or3;

    CardFilter levelUp = Conditions::isLevelUp;

    CardFilter winter = Conditions::isWinter;

    CardFilter futmas = Conditions::isFutmas;

    CardFilter totyHonourable = Conditions::isTotyHonourable;

    CardFilter fs = Conditions::isFs;

    CardFilter pinkOrFuttie2 = Conditions::isPinkOrFuttie2;

    CardFilter headOrHead2 = Conditions::isHeadOrHead2;

    CardFilter rttkFamily = Conditions::isRttkFamily;

    CardFilter rttfFamily = Conditions::isRttfFamily;

    CardFilter toty = Conditions::isToty;

    CardFilter pNonSpecial = Conditions::isPNonSpecial;

    CardFilter mNonSpecial = Conditions::isMNonSpecial;

    CardFilter kNonSpecial = Conditions::isKNonSpecial;

    CardFilter legend = Conditions::isLegend;

    CardFilter inSquadE = Conditions::isInSquadE;

    CardFilter inSquadP = Conditions::isInSquadP;

    CardFilter inSquadR = Conditions::isInSquadR;

    CardFilter inSquadROrP = Conditions::isInSquadROrP;

    CardFilter inSquadROrLegendP = Conditions::isInSquadROrLegendP;

    CardFilter legendP = Conditions::isLegendP;

    CardFilter scream = Conditions::isScream;

    CardFilter otwNonSpecial = Conditions::isOtwNonSpecial;

    CardFilter red = Conditions::isRed;

    CardFilter stdUclNonSpecial = Conditions::isStdUclNonSpecial;

    CardFilter uclOrEuropaTotgs = Conditions::isUclOrEuropaTotgs;

    CardFilter notInSquadSet = Conditions::isNotInSquadSet;

    CardFilter firstNameGroupNonSpecial = Conditions::isFirstNameGroupNonSpecial;

    CardFilter secondNameGroupNonSpecial = Conditions::isSecondNameGroupNonSpecial;

    CardFilter lNonSpecial = Conditions::isLNonSpecial;

    CardFilter thirdNameGroupNonSpecial = Conditions::isThirdNameGroupNonSpecial;

    CardFilter specialAndO = Conditions::isSpecialAndO;

    CardFilter legendWithSpecialFrame = Conditions::isLegendWithSpecialFrame;

    CardFilter rFlaggedOver60 = Conditions::isRFlaggedOver60;

    CardFilter wcPlayer = Conditions::isWcPlayer;

    CardFilter wcPtg = Conditions::isWcPtg;

    CardFilter wcStar = Conditions::isWcStar;

    CardFilter wcTott = Conditions::isWcTott;

    CardFilter centurions = Conditions::isCenturions;

    CardFilter wcIcon = Conditions::isWcIcon;

    CardFilter roadToTheWc = Conditions::isRoadToTheWc;

    CardFilter wcStories = Conditions::isWcStories;

    CardFilter wcPhenoms = Conditions::isWcPhenoms;
}
