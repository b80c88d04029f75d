/*
 * Holds one menu entry: a title resource, its packs, and either a pack type or a lightning-round
 * flag.
 */
package app.belvelin.ui;

import app.packs.CollectionStats;

import java.util.List;

public class PackMenuItem {

    private PackType packType;
    private boolean isLightingRound;
    private int titleRes;
    /**
     * May be null for a category with no packs.
     */
    private List<CollectionStats> packs;

    public PackMenuItem(PackType packType, int titleRes, List<CollectionStats> packs) {
        this.packType = packType;
        this.titleRes = titleRes;
        this.packs = packs;
    }

    /**
     * In the lightning-round constructor the pack type stays null, so callers check
     * isLightingRoundItem before using it.
     */
    public PackMenuItem(int titleRes, List<CollectionStats> packs) {
        this.isLightingRound = true;
        this.titleRes = titleRes;
        this.packs = packs;
    }

    public PackType getPackType() {
        return packType;
    }

    public List<CollectionStats> getPacks() {
        return packs;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isLightingRoundItem() {
        return isLightingRound;
    }
}
