/*
 * An immutable record keyed by cardId: every field is final and set once, in the constructor.
 */
package app.activity;

/** A walkout GIF of one card: its asset file name and the side of the reveal it plays on. */
public class GifEntry {
    public final int cardId;
    public final String fileName;
    public final boolean leftSide;

    public GifEntry(int cardId, String fileName, boolean leftSide) {
        this.cardId = cardId;
        this.fileName = fileName;
        this.leftSide = leftSide;
    }
}
