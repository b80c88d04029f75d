/*
 * Mutable record for one pack, filled first by the catalog and then by the loader.
 */
package com.solvenix.dogefut23.logoquiz;

import rewards.Reward;

public class LogoPackEntry {
    public boolean unlocked;
    public int threshold;
    public Reward reward;
    public int levelCount;
    public int coins;
}
