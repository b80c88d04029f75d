/*
 * Plain server data kept by @Keep. The helpers read the squad's progress from which card lists are
 * present.
 */
package com.solvenix.dogefut23.predictor;

import androidx.annotation.Keep;

import java.util.List;

/** A predictor squad as the server sends it: the user's cards once sent, and the right cards once scored. */
@Keep
public class PredictorSquad {
    public long id;
    public String name;
    public String formation;
    public int type;
    public Integer leagueId;
    public long endTime;
    public boolean opened;
    public Integer score;
    public List<Integer> myCardIds;
    public List<Integer> cardIds;

    public boolean isOpened() {
        return opened;
    }

    public boolean squadAdded() {
        return myCardIds != null;
    }

    public boolean hasScore() {
        // Whether a squad is scored follows cardIds, not the score field.
        return cardIds != null;
    }

    public PredictorSquadType getPredictorSquadType() {
        // type is an index into the enum's order: 0 GUESS_THE_PLAYER, 1 TOTS, 2 TOTY. Any other
        // value throws ArrayIndexOutOfBoundsException.
        return PredictorSquadType.values()[type];
    }

    public Integer getLeagueId() {
        return leagueId;
    }
}
