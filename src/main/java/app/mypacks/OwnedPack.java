package app.mypacks;

/** A pack the player owns and has not opened yet. */
public class OwnedPack {
    /** The pack's own number in the store. */
    public int id;
    /** The code of the pack's kind (its PackType value). */
    public String packId;
    /** The team the pack was chosen for, or null. */
    public String team;
}
