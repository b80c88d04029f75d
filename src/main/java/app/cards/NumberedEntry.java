/*
 * Labelled, coded entry whose key must parse as an int for getNumericId.
 */
package app.cards;

public class NumberedEntry extends Keyed {
    public String label;

    public String code;

    public int getNumericId() {
        return Integer.valueOf(key);
    }

}
