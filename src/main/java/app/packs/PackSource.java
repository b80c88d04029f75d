/*
 * Four constants with no fields; their ordinals follow the declared order, SHOP first.
 */
package app.packs;

public enum PackSource {
    SHOP,
    LIGHTNING_ROUND,
    MY_PACKS,
    REWARD_VIDEO
}
