/*
 * One pack of the server's update response; the update check copies all but cardType, messageImg
 * and messageLink into an UpgradePack, handling those three separately.
 */
package com.solvenix.dogefut23.updatechecker;

import androidx.annotation.Keep;

@Keep
public class UpgradeRequestPack {
    public UpgradeRequestCardType cardType;

    public String players;
    public AdditionalSBC[] sbcs;
    public int seasonNum;
    public AdditionalObjective[] objs;
    public int[] informs;
    public int version;

    public String messageImg;
    public String messageLink;

    public String caption1;
    public String caption2;
    public int[] mainCards;
    public int[] squad1;
    public int[] squad2;
}
