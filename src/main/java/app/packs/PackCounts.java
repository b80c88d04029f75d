/*
 * Plain holder of three counters, one each for silver, gold and bronze.
 */
package app.packs;

public class PackCounts {
    public int silver;
    public int gold;
    public int bronze;
}
