/*
 * Links a board position to its pair index and to which card of the pair it shows.
 */
package app.memory;

public class CardSlot {
    int pairId;
    boolean isFirst;

    public CardSlot(int pairId, boolean isFirst) {
        this.pairId = pairId;
        this.isFirst = isFirst;
    }

}
