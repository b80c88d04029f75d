/*
 * Two constants, PACK and PLAYER_PICK, with no fields or methods.
 */
package app.packs;

public enum PackMode {
    PACK,
    PLAYER_PICK
}
