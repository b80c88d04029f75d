/*
 * Describes each kind of card and how it is drawn. Fixed checks sort the constants into regular,
 * rare, inform, red, legend, hero and event groups, partly by declaration order and partly by the
 * CONCEPT_ name prefix. Each constant also carries mutable display settings (colours, banner text,
 * grain and smoke drawables). These start at built-in defaults and are replaced when updateValues
 * is given a downloaded AdditionalCardType. The image helpers hand out the same placeholder
 * drawables for every type.
 */
package com.solvenix.dogefut23.gamemodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.smoqgames.belvelin23.R;

import com.solvenix.dogefut23.updatechecker.AdditionalCardType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of card. The six regular types (rare and non-rare bronze, silver and gold) come
 * first, then the inform (TOTW) and red tiers, the special and event types, and last the
 * CONCEPT_* types that CardParser gives cards made for display.
 */
public enum CardType {
    NONRARE_BRONZE,
    RARE_BRONZE,
    NONRARE_SILVER,
    RARE_SILVER,
    NONRARE_GOLD,
    RARE_GOLD,
    TOTW_BRONZE,
    TOTW_SILVER,
    TOTW_GOLD,
    RED_BRONZE,
    RED_SILVER,
    RED_GOLD,
    ADI,
    BIR,
    BIRICO,
    CAPTAINS,
    CAPTAINS_HERO,
    CENTURIONS,
    CONEMBOL_TOTGS,
    CONFERENCE,
    CONFERENCE_RTTF,
    CUSTOM_HERO_1,
    CUSTOM_HERO_2,
    CUSTOM_LEGEND,
    EUROPA_TOTGS,
    EURORTTF,
    EURORTTK,
    FLASH,
    FS,
    FUTMAS,
    FUTMAS2,
    FUTTIE2,
    HEAD,
    HEAD2,
    HERO_CLUB,
    HERO_WC,
    LEGEND,
    LEGENDP,
    LEGEND_SHAPE,
    LEVEL_UP,
    LEVEL_UP_PREMIUM,
    LIB,
    LIB_KO,
    LIB_MOTM,
    LIB_SUDA,
    LIB_TOTGS,
    MOTM,
    NEXT_GEN,
    NONRARE_CHAMP,
    OTW,
    PINK,
    PLAYER_MOMENT,
    PRO,
    PTG,
    PTGS,
    RARE_CHAMP,
    ROAD_TO_THE_WC,
    RTTF,
    RTTK,
    RULEBREAKERS,
    SCREAM,
    SEASON_REWARD,
    SHAPE2,
    SHAPE3,
    SHAPES,
    SHAPES_HERO,
    SIGNATURE_SIGNINGS,
    TOTS_BRONZE,
    TOTS_GOLD,
    TOTS_MOMENTS,
    TOTS_RED,
    TOTS_SILVER,
    TOTW_MOMENTS,
    TOTW_MOMENTS_SILVER,
    TOTY,
    TOTYN,
    TOTY_HONOURABLE,
    TOTY_ICON,
    TROPHY_TITANS_ICON,
    UCL_MOMENTS,
    UCL_TOTGS,
    WC_ICON,
    WC_PHENOMS,
    WC_PLAYER,
    WC_PTG,
    WC_STAR,
    WC_STORIES,
    WC_TOTT,
    WHATIF,
    WILDCARD,
    WINTER,
    CONCEPT_NONRARE,
    CONCEPT_RARE,
    CONCEPT_TOTW,
    CONCEPT_ICON,
    CONCEPT_ICON_MOMENTS;

    /**
     * Arrays.asList gives a fixed-size list, and every caller of getStandardCardList shares this
     * one instance; it allows set but throws on add or remove.
     */
    private static final List<CardType> STANDARD = Arrays.asList(NONRARE_BRONZE, RARE_BRONZE, NONRARE_SILVER,
            RARE_SILVER, NONRARE_GOLD, RARE_GOLD, TOTW_BRONZE, TOTW_SILVER, TOTW_GOLD);

    /** The regular and inform types, in the order the collection lists them. */
    public static List<CardType> getStandardCardList() {
        return STANDARD;
    }

    /** Placeholder art: one card image for every type. */
    public static void setCardImage(ImageView imageView, CardType cardType) {
        imageView.setImageResource(R.drawable.empty_card);
    }

    /** Placeholder art for the small (squad builder) card. */
    public static void setSBCardImage(ImageView imageView, CardType cardType) {
        imageView.setImageResource(R.drawable.empty_card_sbc);
    }

    public String getName() {
        return name();
    }

    public boolean isRegular() {
        // Relies on declaration order: the six constants up to RARE_GOLD are regular, so
        // RARE_SILVER (ordinal 3) is regular and TOTW_BRONZE (ordinal 6) is not. Adding a constant
        // above RARE_GOLD would change this.
        return ordinal() <= RARE_GOLD.ordinal();
    }

    public boolean isRare() {
        // CONCEPT_RARE counts as rare, so rare styling also applies to display-only concept cards.
        return this == RARE_BRONZE || this == RARE_SILVER || this == RARE_GOLD || this == CONCEPT_RARE;
    }

    public boolean isInform() {
        // Inform covers the three TOTW tiers, their concept counterpart and both TOTW moments
        // types, which also keeps TOTW_MOMENTS out of isEventCardType.
        return this == TOTW_BRONZE || this == TOTW_SILVER || this == TOTW_GOLD || this == CONCEPT_TOTW
                || this == TOTW_MOMENTS || this == TOTW_MOMENTS_SILVER;
    }

    public boolean isRed() {
        // TOTS_RED joins the three red tiers here, so it is not an event type either.
        return this == RED_BRONZE || this == RED_SILVER || this == RED_GOLD || this == TOTS_RED;
    }

    public boolean isLegend() {
        // Icons of every kind count as legends, including the two display-only concept icon types.
        switch (this) {
            case LEGEND:
            case LEGENDP:
            case CUSTOM_LEGEND:
            case LEGEND_SHAPE:
            case TOTY_ICON:
            case TROPHY_TITANS_ICON:
            case WC_ICON:
            case CONCEPT_ICON:
            case CONCEPT_ICON_MOMENTS:
                return true;
            default:
                return false;
        }
    }

    /** Club heroes link with every player of their league instead of their club. */
    public boolean clubHeroesChemistry() {
        switch (this) {
            case HERO_CLUB:
            case HERO_WC:
            case SHAPES_HERO:
            case CAPTAINS_HERO:
            case CUSTOM_HERO_1:
            case CUSTOM_HERO_2:
                return true;
            default:
                return false;
        }
    }

    public boolean hasPremiumChemistry() {
        return this == LEVEL_UP_PREMIUM;
    }

    public boolean isStdUCL() {
        return this == RARE_CHAMP || this == NONRARE_CHAMP;
    }

    /** Every type that is neither regular, inform, red nor a concept type. */
    public boolean isEventCardType() {
        // Worked cases: LEGEND is an event type; TOTW_MOMENTS (inform) and TOTS_RED (red) are not;
        // CONCEPT_ICON is excluded by its prefix even though isLegend holds for it.
        return !isRegular() && !isInform() && !isRed() && !name().startsWith("CONCEPT_");
    }

    /** Season rewards cannot be sold or dropped. */
    public boolean isUnDropable() {
        return this == SEASON_REWARD;
    }

    /** No type is old by itself: CardPool marks a player's older regular cards. */
    public boolean isAncient() {
        return false;
    }

    public boolean isTradable() {
        // Season rewards and every CONCEPT_ type are not tradable; all others are, event types
        // included.
        return !isUnDropable() && !name().startsWith("CONCEPT_");
    }

    /** 0: the card uses the default grain. */
    public int getGrainId() {
        return grainId;
    }

    public int getClubResourceId() {
        return R.drawable.empty_card;
    }

    public int getSBClubResourceId() {
        return R.drawable.empty_card_sbc;
    }

    // The colours, banner and effects of the type's card; a downloaded AdditionalCardType
    // (CardUpdateChecker.applyCardType) replaces them through updateValues.
    private String nameColor = "#000000";
    private String overallAndPositionColor = "#000000";
    private String propertiesColor = "#000000";
    private String sbPositionColor = "#000000";
    private String bannerColor = "#D4AF37";
    private String stepColor = "#FFFFFF";
    private String textColorBanner = "#FFFFFF";
    /**
     * name() works here because the Enum constructor sets the name before field initializers run,
     * so the default banner is the constant's own name, e.g. RARE_GOLD.
     */
    private String bannerText = name();
    /**
     * Drawable resource ids stay 0 until updateValues resolves them.
     */
    private int grainId;
    private int smokeId;

    public String getColorForCardName() {
        return nameColor;
    }

    public String getOverallAndPositionColor() {
        return overallAndPositionColor;
    }

    public String getPropertiesColor() {
        return propertiesColor;
    }

    public String getSBPositionColor() {
        return sbPositionColor;
    }

    public String getBannerColor() {
        return bannerColor;
    }

    public String getStepColor() {
        return stepColor;
    }

    public String getTextColorBanner() {
        return textColorBanner;
    }

    public String getBannerText() {
        return bannerText;
    }

    /** 0: no smoke behind the revealed card. */
    public int getSmokeId() {
        return smokeId;
    }

    // The rewards for collecting every card of the type (CardListFragment's rewards button): no
    // type is given any, so the button stays hidden.
    public <T> List<T> getRewards() {
        return Collections.emptyList();
    }

    public boolean hasReward() {
        return !getRewards().isEmpty();
    }

    /** Placeholder art for the small (squad builder) card, as a drawable. */
    public static Drawable getSBDrawable(Context context, CardType cardType) {
        return ContextCompat.getDrawable(context, R.drawable.empty_card_sbc);
    }

    public void updateValues(Context context, AdditionalCardType type) {
        // Each enum constant exists once per process, so these writes change the look of every
        // card of this type for the rest of the process. A null field in the downloaded type keeps
        // the current value.
        if (type.nameColor != null) nameColor = type.nameColor;
        if (type.overallAndPositionColor != null) overallAndPositionColor = type.overallAndPositionColor;
        if (type.propertiesColor != null) propertiesColor = type.propertiesColor;
        if (type.sbPositionColor != null) sbPositionColor = type.sbPositionColor;
        if (type.bannerColor != null) bannerColor = type.bannerColor;
        if (type.stepColor != null) stepColor = type.stepColor;
        if (type.textColorBanner != null) textColorBanner = type.textColorBanner;
        if (type.bannerText != null) bannerText = type.bannerText;
        // Unlike the colours, grain and smoke are always overwritten: a null or unknown name
        // resets them to 0 (default grain, no smoke).
        grainId = drawableId(context, type.grain);
        smokeId = drawableId(context, type.smoke);
    }

    private static int drawableId(Context context, String name) {
        // Resources.getIdentifier looks the name up among the app package's drawables and returns
        // 0 when none matches, so 0 means both "not given" and "not found".
        return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
