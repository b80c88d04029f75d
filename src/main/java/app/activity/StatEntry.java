/*
 * Holds one labelled value row for StatsAdapter. toString prints the label and then the value,
 * each after its own prefix and wrapped in single quotes.
 */
package app.activity;

public class StatEntry {

    /**
     * The constructor does not set rank, so it stays 0 until assigned.
     */
    int rank;
    String label;
    String value;

    public StatEntry(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return text2.StringDecoder.decode(new byte[]{})+ label + "'" +text2.StringDecoder.decode(new byte[]{})+ value + "'";
    }
}
