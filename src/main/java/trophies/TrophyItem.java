/*
 * A mutable trophy record; the constructor only copies its three arguments into the public fields
 * that TrophyAdapter reads.
 */
package trophies;

/** A tournament trophy: its icon id, its name and how many times the user won it. */
public class TrophyItem {
    public String id;
    public String name;
    public int count;

    public TrophyItem(String id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }
}
