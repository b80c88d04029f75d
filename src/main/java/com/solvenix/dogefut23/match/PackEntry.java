/*
 * Plain mutable holder for a card, a count, a name, a source lineup, and start and end times.
 */
package com.solvenix.dogefut23.match;

import app.cards.Card;
import app.draft.Lineup;

public class PackEntry {
    public Card category;
    public int count;

    public long endTime;
    public String name;
    public Lineup source;

    public long startTime;
}
