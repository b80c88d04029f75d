/*
 * Plain data holder that pairs a card with a team id and has no behaviour.
 */
package com.solvenix.dogefut23.championsleague;

import app.cards.Card;

public class PlayerSlot {
    public Card team;
    public int teamId;
}
