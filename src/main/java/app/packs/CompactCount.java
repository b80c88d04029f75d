/*
 * Immutable count shown in the UI. It is tied to a ShieldType owner and formatted either as exact
 * digits or in an abbreviated form.
 */
package app.packs;

import text2.StringDecoder;

public class CompactCount {
    private ShieldType owner;
    private int amount;
    private boolean abbreviated;

    private CompactCount(int amount, boolean abbreviated, ShieldType owner) {
        this.amount = amount;
        this.abbreviated = abbreviated;
        this.owner = owner;
    }



    public static CompactCount ofExact(ShieldType owner,int amount) {
        return new CompactCount(amount, false, owner);
    }

    public static CompactCount ofAbbreviated(ShieldType owner, int amount) {
        return new CompactCount(amount, true, owner);
    }

    /**
     * Only the abbreviated form passes through StringDecoder; the exact form is String.valueOf of
     * the amount, so 1250 becomes "1250".
     */
    public String format() {
        if (abbreviated) {
            return amount + StringDecoder.decode(new byte[]{});
        } else {
            return String.valueOf(amount);
        }
    }

    public ShieldType getOwner() {
        return owner;
    }

}
