/*
 * Creates SbcBuilder instances that share one set of dependencies, each preset as a child, parent
 * or single challenge. The factory holds the resolver, callback and repositories and passes them
 * to every builder it makes. It then writes the package-visible fields and the shield directly, so
 * callers only chain the add and set methods and call build.
 */
package app.sbc;

import app.cards.CardLookup;
import app.cards.CodedList;
import app.cards.PackCatalog;
import app.cards.RewardList;
import com.solvenix.dogefut23.sbc.SBCBuilderType;
import com.solvenix.dogefut23.sbc.SBCChildType;
import com.solvenix.dogefut23.sbc.SBCSubType;
import rewards.Reward;

public class SbcBuilderFactory {
    private final StringResolver stringResolver;
    private final BuilderCallback validator;
    private final CodedList nationRepository;
    private final RewardList leagueRepository;
    private final PackCatalog clubRepository;
    private final CardLookup playerRepository;

    public SbcBuilderFactory(StringResolver stringResolver,
                             BuilderCallback validator,
                             CodedList nationRepository,
                             RewardList leagueRepository,
                             PackCatalog clubRepository, CardLookup playerRepository) {
        this.nationRepository = nationRepository;
        this.leagueRepository = leagueRepository;
        this.clubRepository = clubRepository;
        this.stringResolver = stringResolver;
        this.validator = validator;
        this.playerRepository = playerRepository;
    }

    /**
     * Child builders carry a child type, which decides what addClub, addLeague, addNation,
     * setCardTypeCount and addTotwFeature fill in; no sub type is set, so their configs have a
     * null subType.
     */
    public SbcBuilder createChild(String key,
                                  Integer overall,
                                  Integer stat,
                                  Reward item,
                                  Integer shieldResId, SBCChildType type) {
        SbcBuilder builder = new SbcBuilder(stringResolver, validator, nationRepository, leagueRepository, clubRepository, playerRepository);
        builder.builderType = SBCBuilderType.CHILD;
        builder.childType = type;
        builder.key = key;
        builder.overall = overall;
        builder.stat = stat;
        builder.source = item;
        // setShield keeps a null or 0 id without marking hasShield; build swaps in the empty small
        // shield only for null.
        builder.setShield(shieldResId);
        return builder;
    }

    /**
     * Parents have no overall, stat or child type, and build skips the requirement step for them,
     * filling only texts, reward and shield.
     */
    public SbcBuilder createParent(String key, SBCSubType subType, Reward item, int shieldResId) {
        SbcBuilder builder = new SbcBuilder(stringResolver, validator, nationRepository, leagueRepository, clubRepository, playerRepository);
        builder.builderType = SBCBuilderType.PARENT;
        builder.subType = subType;
        builder.key = key;
        builder.source = item;
        // The int is boxed, so a 0 is stored as 0 and is not replaced by the empty shield in
        // build.
        builder.setShield(shieldResId);
        return builder;
    }

    /**
     * Single builders get both the card-name fallback and the rating, chemistry and player-count
     * requirements in build.
     */
    public SbcBuilder createSingle(String key, SBCSubType subType, Integer overall, Integer stat, Reward item, int shieldResId) {
        SbcBuilder builder = new SbcBuilder(stringResolver, validator, nationRepository, leagueRepository, clubRepository, playerRepository);
        builder.builderType = SBCBuilderType.SINGLE;
        builder.key = key;
        builder.subType = subType;
        builder.overall = overall;
        builder.stat = stat;
        builder.source = item;
        builder.setShield(shieldResId);
        return builder;
    }
}
