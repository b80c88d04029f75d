/*
 * Lists the kinds of pack as plain constants, with no fields or behavior.
 */
package app.belvelin.ui;

public enum PackType {

    CLASSIC_PACK,
    SCRATCH,
    CASE,
    PLAYER_PICK,
    LEAGUE_PACK,
    NATION_PACK,
    PLUS_PACK,
    FUNNY_PACK,
    ATTRIBUTES_PACK,
    SPECIAL_PACK,
    EVENT_PACK,
    ADS_PACK
}
