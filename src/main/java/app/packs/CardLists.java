/*
 * Result of pack generation: the generated cards and the pack entries, with a debug string joining
 * both.
 */
package app.packs;

import app.cards.Card;
import app.cards.Pack;

import java.util.List;

import text2.StringDecoder;

public class CardLists {
    public List<Card> cards;
    public List<Pack> entries;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}) + cards + StringDecoder.decode(new byte[]{}) + entries;
    }
}
