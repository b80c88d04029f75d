package app.belvelin.ui;

import app.packs.SetupConfig;

import java.util.List;

public class PackMenuItem {

    private PackType packType;
    private boolean isLightingRound;
    private int titleRes;
    private List<SetupConfig> packs;

    public PackMenuItem(PackType packType, int titleRes, List<SetupConfig> packs) {
        this.packType = packType;
        this.titleRes = titleRes;
        this.packs = packs;
    }

    public PackMenuItem(int titleRes, List<SetupConfig> packs) {
        this.isLightingRound = true;
        this.titleRes = titleRes;
        this.packs = packs;
    }

    public PackType getPackType() {
        return packType;
    }

    public List<SetupConfig> getPacks() {
        return packs;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isLightingRoundItem() {
        return isLightingRound;
    }
}
