/*
 * One pack offered in a round, with count capping how many of it can be bought in that round.
 */
package com.solvenix.dogefut23.lighting;

import androidx.annotation.Keep;

@Keep
public class LightingRoundPack {
    public String pack;
    public int count;
}
