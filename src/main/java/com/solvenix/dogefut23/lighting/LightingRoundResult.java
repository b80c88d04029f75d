/*
 * Round reply fields filled by JsonMapper; resolveStatus checks hasNeverVersion before
 * inLightingRound.
 */
package com.solvenix.dogefut23.lighting;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LightingRoundResult {
    public boolean inLightingRound;
    public String roundId;
    public int remaining;
    public List<LightingRoundPack> packs;
    public boolean hasNeverVersion;
}
