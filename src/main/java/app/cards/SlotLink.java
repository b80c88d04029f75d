/*
 * Public mutable data: a slot index, a position string and a list of neighbour integers.
 */
package app.cards;

import java.util.List;

public class SlotLink {
    public int slot;
    public String position;
    public List<Integer> neighbours;
}
