/*
 * Lists the kinds of pack shield, each tying a cell drawable, a title string resource and a code
 * string together. Each constant passes these three to the constructor, which stores them in
 * fields read only through the three getters. The fields are private and set only in the
 * constructor, so each constant's values are fixed once created. The code strings come from
 * StringDecoder during class initialization.
 */
package app.packs;

import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

public enum ShieldType {
    /**
     * Each entry's arguments are, in order, cell drawable, title string, code; keep that order
     * when adding entries, since all three ids are plain ints or a String and a swap would still
     * compile.
     */
    GOLD(com.smoqgames.belvelin23.R.drawable.gold_pack_cell, com.smoqgames.belvelin23.R.string.shield_gold, StringDecoder.decode(new byte[] {})),

    SILVER(com.smoqgames.belvelin23.R.drawable.silver_pack_cell, com.smoqgames.belvelin23.R.string.shield_silver, StringDecoder.decode(new byte[] {})),

    BRONZE(com.smoqgames.belvelin23.R.drawable.bronze_pack_cell, com.smoqgames.belvelin23.R.string.shield_bronze, StringDecoder.decode(new byte[] {})),

    /**
     * ICON, MID, PRIME and BASE all use the same icon_pack_cell drawable and differ only in title
     * and code, so the cell drawable cannot identify a type.
     */
    ICON(com.smoqgames.belvelin23.R.drawable.icon_pack_cell, com.smoqgames.belvelin23.R.string.shield_icon, StringDecoder.decode(new byte[] {})),

    MID(com.smoqgames.belvelin23.R.drawable.icon_pack_cell, com.smoqgames.belvelin23.R.string.shield_mid, StringDecoder.decode(new byte[] {})),

    PRIME(com.smoqgames.belvelin23.R.drawable.icon_pack_cell, com.smoqgames.belvelin23.R.string.shield_prime, StringDecoder.decode(new byte[] {})),

    BASE(com.smoqgames.belvelin23.R.drawable.icon_pack_cell, com.smoqgames.belvelin23.R.string.shield_base, StringDecoder.decode(new byte[] {})),

    /**
     * Declaration order fixes ordinal() and the order of values(), so inserting or moving entries
     * changes both.
     */
    EVENT(com.smoqgames.belvelin23.R.drawable.event_cell, com.smoqgames.belvelin23.R.string.shield_event, StringDecoder.decode(new byte[] {})),

    SUDAMERICANA(com.smoqgames.belvelin23.R.drawable.cell_sudamericana, com.smoqgames.belvelin23.R.string.shield_sudamericana, StringDecoder.decode(new byte[] {})),

    LIBERTADORES(com.smoqgames.belvelin23.R.drawable.cell_lib, com.smoqgames.belvelin23.R.string.shield_libertadores, StringDecoder.decode(new byte[] {})),

    TOTW(com.smoqgames.belvelin23.R.drawable.cell_totw, com.smoqgames.belvelin23.R.string.shield_totw, StringDecoder.decode(new byte[] {})),

    OTW(com.smoqgames.belvelin23.R.drawable.otw_cell, com.smoqgames.belvelin23.R.string.shield_otw, StringDecoder.decode(new byte[] {})),

    RARE(com.smoqgames.belvelin23.R.drawable.rare_pack_cell, com.smoqgames.belvelin23.R.string.shield_rare, StringDecoder.decode(new byte[] {})),

    UCL(com.smoqgames.belvelin23.R.drawable.ucl_pack_cell, com.smoqgames.belvelin23.R.string.shield_ucl, StringDecoder.decode(new byte[] {})),

    RED(com.smoqgames.belvelin23.R.drawable.cell_red, com.smoqgames.belvelin23.R.string.shield_red, StringDecoder.decode(new byte[] {})),

    RULEBREAKERS(com.smoqgames.belvelin23.R.drawable.cell_rb, com.smoqgames.belvelin23.R.string.shield_rulebreakers, StringDecoder.decode(new byte[] {})),

    HEROES(com.smoqgames.belvelin23.R.drawable.heroes_cell, com.smoqgames.belvelin23.R.string.shield_heroes, StringDecoder.decode(new byte[] {})),

    WCHEROES(com.smoqgames.belvelin23.R.drawable.cell_wc_heroes, com.smoqgames.belvelin23.R.string.shield_wc_heroes, StringDecoder.decode(new byte[] {})),

    WCPLAYER(com.smoqgames.belvelin23.R.drawable.cell_wc_player, com.smoqgames.belvelin23.R.string.shield_wc_player, StringDecoder.decode(new byte[] {})),

    WCPTG(com.smoqgames.belvelin23.R.drawable.cell_wc_ptg, com.smoqgames.belvelin23.R.string.shield_wc_ptg, StringDecoder.decode(new byte[] {})),

    WCSTAR(com.smoqgames.belvelin23.R.drawable.cell_wc_star, com.smoqgames.belvelin23.R.string.shield_wc_star, StringDecoder.decode(new byte[] {})),

    /**
     * WCICON shares cell_wc_icon with BIRTHDAY_ICON, TOTY_ICON and SHAPE_ICON further down.
     */
    WCICON(com.smoqgames.belvelin23.R.drawable.cell_wc_icon, com.smoqgames.belvelin23.R.string.shield_wc_icon, StringDecoder.decode(new byte[] {})),

    RTTK(com.smoqgames.belvelin23.R.drawable.rttk_pack_cell, com.smoqgames.belvelin23.R.string.shield_rttk, StringDecoder.decode(new byte[] {})),

    RTTWC(com.smoqgames.belvelin23.R.drawable.rttwc_pack_cell, com.smoqgames.belvelin23.R.string.shield_rttwc, StringDecoder.decode(new byte[] {})),

    WC_STORIES(com.smoqgames.belvelin23.R.drawable.wc_stories_pack_cell, com.smoqgames.belvelin23.R.string.shield_stories, StringDecoder.decode(new byte[] {})),

    PHENOMS(com.smoqgames.belvelin23.R.drawable.phenoms_pack_cell, com.smoqgames.belvelin23.R.string.shield_phenoms, StringDecoder.decode(new byte[] {})),

    TOTT(com.smoqgames.belvelin23.R.drawable.cell_wc_tott, com.smoqgames.belvelin23.R.string.shield_wc_tott, StringDecoder.decode(new byte[] {})),

    TOTY(com.smoqgames.belvelin23.R.drawable.toty_pack_cell, com.smoqgames.belvelin23.R.string.shield_toty, StringDecoder.decode(new byte[] {})),

    CENTURION(com.smoqgames.belvelin23.R.drawable.centurion_pack_cell, com.smoqgames.belvelin23.R.string.shield_centurions, StringDecoder.decode(new byte[] {})),

    TOTS(com.smoqgames.belvelin23.R.drawable.cell_tots, com.smoqgames.belvelin23.R.string.shield_tots, StringDecoder.decode(new byte[] {})),

    /**
     * TOTS_RED takes its title from shield_tots_champ, a name that does not follow the constant,
     * so search by resource when looking for it.
     */
    TOTS_RED(com.smoqgames.belvelin23.R.drawable.cell_tots_championw, com.smoqgames.belvelin23.R.string.shield_tots_champ, StringDecoder.decode(new byte[] {})),

    FUTURE(com.smoqgames.belvelin23.R.drawable.fs_cell, com.smoqgames.belvelin23.R.string.shield_future, StringDecoder.decode(new byte[] {})),

    WHAT(com.smoqgames.belvelin23.R.drawable.cell_fantasy, com.smoqgames.belvelin23.R.string.shield_what, StringDecoder.decode(new byte[] {})),

    SHAPESHIFTERS(com.smoqgames.belvelin23.R.drawable.cell_oop, com.smoqgames.belvelin23.R.string.shield_shapeshifters, StringDecoder.decode(new byte[] {})),

    SHAPE(com.smoqgames.belvelin23.R.drawable.cell_shape, com.smoqgames.belvelin23.R.string.shield_shape, StringDecoder.decode(new byte[] {})),

    LEVELUP(com.smoqgames.belvelin23.R.drawable.cell_level_up, com.smoqgames.belvelin23.R.string.shield_levelup, StringDecoder.decode(new byte[] {})),

    WINTER_WILDCARD(com.smoqgames.belvelin23.R.drawable.cell_winter_wildcard, com.smoqgames.belvelin23.R.string.shield_winter_wildcard, StringDecoder.decode(new byte[] {})),

    BIRTHDAY(com.smoqgames.belvelin23.R.drawable.cell_birthday, com.smoqgames.belvelin23.R.string.shield_birthday, StringDecoder.decode(new byte[] {})),

    TROPHY_TITANS(com.smoqgames.belvelin23.R.drawable.cell_trophy_titans, com.smoqgames.belvelin23.R.string.shield_tropthy_titans, StringDecoder.decode(new byte[] {})),

    /**
     * BIRTHDAY_ICON, TOTY_ICON and SHAPE_ICON reuse WCICON's drawable, so they look alike and
     * differ by title and code.
     */
    BIRTHDAY_ICON(com.smoqgames.belvelin23.R.drawable.cell_wc_icon, com.smoqgames.belvelin23.R.string.shield_birthday_icon, StringDecoder.decode(new byte[] {})),

    TOTY_ICON(com.smoqgames.belvelin23.R.drawable.cell_wc_icon, com.smoqgames.belvelin23.R.string.shield_toty_icon, StringDecoder.decode(new byte[] {})),

    SHAPE_ICON(com.smoqgames.belvelin23.R.drawable.cell_wc_icon, com.smoqgames.belvelin23.R.string.shield_shape_icon, StringDecoder.decode(new byte[] {})),

    FUTTIES(com.smoqgames.belvelin23.R.drawable.cell_futties, com.smoqgames.belvelin23.R.string.shield_futties, StringDecoder.decode(new byte[] {})),

    /**
     * RTTF is the only entry that uses the imported R class rather than the fully qualified name;
     * both refer to the same generated resources.
     */
    RTTF(R.drawable.rttf_cell, com.smoqgames.belvelin23.R.string.shield_rttf, StringDecoder.decode(new byte[] {}));

    /**
     * Nothing here checks that codes differ between constants.
     */
    private String code;
    /**
     * Drawable resource id for the pack cell; shared by several constants.
     */
    private int cellRes;
    /**
     * String resource id for the shield's display title, to be resolved through a Context.
     */
    private int titleRes;

    /**
     * Enum constructors run once per constant during class initialization, so an exception from
     * StringDecoder here would stop the whole enum from loading.
     */
    ShieldType(int cellRes, int titleRes, String code) {
        this.cellRes = cellRes;
        this.titleRes = titleRes;
        this.code = code;
    }

    /**
     * Returns the string produced when the constant was created; it is not decoded again on each
     * call.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns a drawable id; several constants return the same one.
     */
    public int getCellRes() {
        return cellRes;
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    public int getTitleRes() {
        return titleRes;
    }
}
