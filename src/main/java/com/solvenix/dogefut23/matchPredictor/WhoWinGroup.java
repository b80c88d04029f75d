/*
 * Holds one prediction group as read from a server map by JsonMapper. @Keep preserves the member
 * names the mapping relies on. The three methods report open state, user picks and real results by
 * null checks and the flag.
 */
package com.solvenix.dogefut23.matchPredictor;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WhoWinGroup {
    public long id;
    public String name;
    /**
     * Flat list of team ids in home/away pairs. WhoWinService turns it into whoWinMatches.
     */
    public List<Integer> matches;
    public long endTime;
    public List<WhoWinMatch> whoWinMatches;
    public boolean allowDraw;
    public String formation;
    public boolean opened;
    public Integer score;
    public boolean test;
    /**
     * Null until the user submits picks. Entry i is copied to match i's winnerOnLeft.
     */
    public List<Boolean> myWinners;
    public List<Integer> winners;
    public Long date;

    public boolean isOpened() {
        return opened;
    }

    public boolean winnersAdded() {
        return myWinners != null;
    }

    public boolean hasScore() {
        return winners != null;
    }
}
