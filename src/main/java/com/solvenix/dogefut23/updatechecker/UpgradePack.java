/*
 * Stored form of one update pack: the request pack's fields minus card type and message, saved as
 * JSON under its version.
 */
package com.solvenix.dogefut23.updatechecker;

import androidx.annotation.Keep;

@Keep
public class UpgradePack {
    public String players;
    public AdditionalSBC[] sbcs;

    public int seasonNum;
    public AdditionalObjective[] objs;
    public int[] informs;
    public int version;

    public String caption1;
    public String caption2;

    public int[] mainCards;
    public int[] squad1;
    public int[] squad2;
}
