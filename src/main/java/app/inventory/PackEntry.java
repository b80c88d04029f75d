package app.inventory;

/** The owned packs of one kind, as the my-packs page lists them. */
public class PackEntry {
    /** The code of the pack's kind (its PackType value). */
    public String packId;
    /** The store number of the first owned pack of this kind: the one that opens next. */
    public Integer cardType;
    /** How many packs of this kind the player owns. */
    public int count;
}
