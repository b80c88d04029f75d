/*
 * Public mutable data: a name, a list of position strings and a list of SlotLink entries, none of
 * it checked.
 */
package app.cards;

import java.util.List;

public class CardSet {
    public String name;
    public List<String> positions;
    public List<SlotLink> links;
}
