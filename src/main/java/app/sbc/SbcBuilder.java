/*
 * Mutable builder that gathers the fields and requirements of one squad building challenge and
 * turns them into an SbcConfig. A factory first sets the builder type, child type and basic
 * values; the add and set methods then append requirements and, for a matching child type, fill
 * name, description and shield. build copies these into a new config, falls back to the rewarded
 * card for names in parents and singles, and adds rating, chemistry and player-count requirements
 * for children and singles. It then hands the config to the callback and builds any sub-builders
 * into a keyed map. Because the add methods read childType, it must be set before they are called.
 */
package app.sbc;

import app.cards.Card;
import app.cards.CardLookup;
import app.cards.CodedList;
import app.cards.NumberedEntry;
import app.cards.PackCatalog;
import app.cards.RewardList;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.sbc.SBCBuilderType;
import com.solvenix.dogefut23.sbc.SBCChildType;
import com.solvenix.dogefut23.sbc.SBCSubType;
import com.smoqgames.belvelin23.R;
import rewards.ItemReward;
import rewards.Reward;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SbcBuilder {
    String key;

    boolean hasName = false;
    boolean hasDescription = false;
    /**
     * True only after setShield receives a non-null, non-zero id; getShieldResId returns null
     * otherwise.
     */
    boolean hasShield = false;

    private String description;
    /**
     * Zero means no name resource; build uses that to decide whether to fall back to the card
     * name.
     */
    private int nameResId;
    private int descriptionResId;
    /**
     * Null makes build use the empty small shield.
     */
    private Integer shieldResId;

    SBCChildType childType;
    SBCBuilderType builderType;
    SBCSubType subType;
    Integer overall;
    Integer stat;
    Reward source;
    String name;
    private Integer leagueId;
    private Integer nationId;
    /**
     * Requirements gathered by the add methods in call order; only children and singles copy them
     * into the config.
     */
    private List<Requirement> requirements = new ArrayList<>();
    private Integer clubId;
    private Integer numberRequired;
    private Integer ratingRequirement;
    /**
     * Default 11 means a full squad; any other value adds a MinPlayersRequirement and reports
     * fullSquad false to the callback.
     */
    private int requiredCount = 11;
    private Integer ratingValue;
    /**
     * Last id and count passed to addLeague, addClub and addNation; a later call overwrites the
     * earlier values, though each call still adds its own requirement.
     */
    private Integer leagueQueryId;
    private Integer leagueQueryCount;
    private Integer clubQueryId;
    private Integer clubQueryCount;
    private Integer nationQueryId;
    private Integer nationQueryCount;

    private final StringResolver stringResolver;
    private final BuilderCallback validator;
    private final CodedList nationRepository;
    private final RewardList leagueRepository;
    private final PackCatalog clubRepository;
    private final CardLookup playerRepository;
    /**
     * Null unless withSubBuilders is called; each sub-builder is built with this config's
     * subConfigs map as its collector.
     */
    private SbcBuilder[] subBuilders;

    public SbcBuilder(StringResolver stringResolver,
                      BuilderCallback validator,
                      CodedList nationRepository,
                      RewardList leagueRepository,
                      PackCatalog clubRepository,
                      CardLookup playerRepository) {
        this.validator = validator;
        this.nationRepository = nationRepository;
        this.leagueRepository = leagueRepository;
        this.clubRepository = clubRepository;
        this.stringResolver = stringResolver;
        this.playerRepository = playerRepository;
    }

    /**
     * Replaces any earlier array rather than appending to it.
     */
    public SbcBuilder withSubBuilders(SbcBuilder... subBuilders) {
        this.subBuilders = subBuilders;
        return this;
    }

    public SbcConfig build() {
        // Builds without a collector, so the callback receives null.
        return build(null);
    }

    public SbcConfig build(Map<String, SbcConfig> subResultCollector) {
        SbcConfig subConfig = new SbcConfig();

        // Overall children take generated texts from the overall value; these overwrite any name
        // or description set before build.
        if (childType == SBCChildType.OVERALL && overall != null) {
            name = stringResolver.format(R.string.sbc_generic_name_overall, overall);
            description = stringResolver.format(R.string.sbc_generic_desc_overall, overall);
            subConfig.maxChemistry = overall;
        }
        if (childType == SBCChildType.NUMBER) {
            // numberRequired is set only by setCardTypeCount.
            subConfig.targetCount = numberRequired;
        }

        subConfig.key = key;
        subConfig.name = name;
        subConfig.subType = subType;
        subConfig.description = description;
        subConfig.reward = source;

        // Only null falls back to the empty small shield; a 0 passed through setShield is kept as
        // 0.
        subConfig.maxValue = shieldResId != null ? shieldResId : R.drawable.sbc_shield_small_empty;
        // The name resource id goes to minValue and is kept in the local maxRating, which the
        // fallback below tests; the description resource id goes to count.
        int maxRating = subConfig.minValue = nameResId;
        subConfig.count = descriptionResId;
        // League, nation and club ids from the matching add methods land in maxRating,
        // minChemistry and minRating; they stay null unless that child type was used.
        subConfig.maxRating = leagueId;
        subConfig.minChemistry = nationId;
        subConfig.minRating = clubId;

        // Without explicit texts, name and description fall back to the rewarded player
        if (builderType == SBCBuilderType.PARENT || builderType == SBCBuilderType.SINGLE) {
            // A name resource of 0 and no text yet lead to the rewarded card's name, found by card
            // id; other reward kinds leave the name null.
            if (maxRating == 0) {
                if (subConfig.name == null) {
                    if(source instanceof ItemReward) {
                        subConfig.name = playerRepository.findCard(((ItemReward) source).getCardId()).name;
                    }
                }
            }

            if (subConfig.count == 0) {
                if (subConfig.description == null) {
                    if(source instanceof ItemReward) {
                        Card card = playerRepository.findCard(((ItemReward) source).getCardId());
                        // Formats the card type's name and the card's name into the generic player
                        // description.
                        subConfig.description = stringResolver.format(R.string.sbc_generic_desc_player, card.type.getName(), card.name);
                    }
                }
            }
        }

        if (builderType == SBCBuilderType.CHILD || builderType == SBCBuilderType.SINGLE) {
            // A fresh list means requirements added to the builder after this build do not reach
            // this config.
            subConfig.requirements = new ArrayList<>();
            subConfig.requirements.addAll(requirements);

            // Null values or values outside 1 to 100 add nothing; for example overall 84 adds
            // MinTeamRating(84), while 0 adds none.
            if (overall != null && overall > 0 && overall <= 100) {
                subConfig.requirements.add(new MinTeamRating(overall));
            }
            if (stat != null && stat > 0 && stat <= 100) {
                subConfig.requirements.add(new MinChemistry(stat));
            }
            if (requiredCount != 11) {
                subConfig.requirements.add(new MinPlayersRequirement(requiredCount));
            }
        }

        // Runs after requirements are set and before sub-builders, so the callback sees this
        // config without subConfigs; fullSquad is true only when requiredCount is 11.
        validator.apply(this, subResultCollector, subConfig, requiredCount == 11);

        if (subBuilders != null) {
            // LinkedHashMap keeps sub-challenges in builder order; build never puts into the map
            // itself, so filling it is left to the callback each sub-builder receives.
            subConfig.subConfigs = new LinkedHashMap<String, SbcConfig>();
            for (SbcBuilder subBuilder : subBuilders) {
                subBuilder.build(subConfig.subConfigs);
            }
        }

        return subConfig;
    }

    public SbcBuilder addCardTypeRequirement(CardType cardType, int count) {
        // Unlike setCardTypeCount, this only adds the requirement and never touches name,
        // description or shield.
        requirements.add(new CardTypeCountRequirement(cardType, count));
        return this;
    }

    public SbcBuilder addRatingRequirement(int rating) {
        requirements.add(new MinChemistryPerPlayerRequirement(rating));
        ratingValue = rating;
        return this;
    }

    public SbcBuilder addClub(int clubId, int count) {
        requirements.add(new SingleClubRequirement(clubId, count, clubRepository));
        clubQueryCount = count;
        clubQueryId = clubId;

        // Only CLUB children take their name, description, club id and empty shield from the club;
        // others just get the requirement.
        if (childType == SBCChildType.CLUB) {
            this.clubId = clubId;
            shieldResId = R.drawable.sbc_shield_small_empty;
            // The name comes from the pack catalog entry's label for this id.
            name = clubRepository.getPack(clubId).label;
            description = stringResolver.format(R.string.sbc_generic_desc_club, name);
        }
        return this;
    }

    public SbcBuilder setDescriptionResId(int descriptionResId) {
        hasDescription = true;
        this.descriptionResId = descriptionResId;
        return this;
    }

    public SbcBuilder addEmptyRequirement() {
        requirements.add(new OnlyBronzeRequirement());
        return this;
    }

    public SbcBuilder addRareCountRequirement(int count) {
        requirements.add(new RareRequirement(count));
        return this;
    }

    public SbcBuilder addSilverRequirement() {
        requirements.add(new SilverRequirement());
        return this;
    }

    public Integer getShieldResId() {
        // Gives null unless setShield marked a real id, even when a child-type method has set
        // shieldResId directly.
        return hasShield ? shieldResId : null;
    }

    public SbcBuilder addLeague(int leagueId, int count) {
        requirements.add(new MinLeaguePlayers(count, leagueId, leagueRepository));
        leagueQueryCount = count;
        leagueQueryId = leagueId;

        if (childType == SBCChildType.LEAGUE) {
            this.leagueId = leagueId;
            shieldResId = R.drawable.sbc_shield_small_empty;
            // The name comes from the reward list entry's title for this league id.
            name = leagueRepository.getReward(leagueId).title;
            description = stringResolver.format(R.string.sbc_generic_desc_league, name);
        }

        return this;
    }

    public SbcBuilder addRatingCountRequirement(int count) {
        requirements.add(new MinRarePlayers(count));
        return this;
    }

    public SbcBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    public SbcBuilder setNameResId(int nameResId) {
        hasName = true;
        this.nameResId = nameResId;
        return this;
    }

    public SbcBuilder addNation(int nationId, int count) {
        requirements.add(new SingleCountryRequirement(nationId, count, nationRepository));
        nationQueryCount = count;
        nationQueryId = nationId;

        if (childType == SBCChildType.NATION) {
            this.nationId = nationId;
            shieldResId = R.drawable.sbc_shield_small_empty;
            // The nation name is looked up from the entry's code through the string resolver.
            NumberedEntry nation = nationRepository.getById(nationId);
            name = stringResolver.lookup(nation.code);
            description = stringResolver.format(R.string.sbc_generic_desc_nation, name);
        }

        return this;
    }

    public SbcBuilder setRequiredCount(int requiredCount) {
        this.requiredCount = requiredCount;
        return this;
    }

    public void setShield(Integer shieldId) {
        this.shieldResId = shieldId;
        // Null and 0 still overwrite shieldResId but leave hasShield as it was.
        if (shieldId != null && shieldId != 0) {
            hasShield = true;
        }
    }

    public SbcBuilder addRequirement(Requirement requirement) {
        requirements.add(requirement);
        return this;
    }

    public SbcBuilder setCardTypeCount(CardType type, int count) {
        requirements.add(new CardTypeCountRequirement(type, count));

        // For NUMBER children the count also becomes targetCount in build, with a description
        // built from the type name and the count.
        if (childType == SBCChildType.NUMBER) {
            numberRequired = count;
            shieldResId = R.drawable.sbc_shield_small_empty;
            description = stringResolver.format(R.string.req_exactly_card_type, type.getName(), count);
        }

        return this;
    }

    public SbcBuilder addTotwFeature(int count) {
        requirements.add(new MinTotwPlayers(count));
        ratingRequirement = count;

        // TOTW children switch to fixed name, description and shooting-shield resources;
        // ratingRequirement keeps the count either way.
        if (childType == SBCChildType.TOTW) {
            nameResId = R.string.sbc_name_top_form;
            shieldResId = R.drawable.sbc_shield_small_player_shooting;
            descriptionResId = R.string.sbc_desc_featuring_totw;
        }

        return this;
    }
}
