/*
 * Lists the kinds of match event, pairing each with a drawable id and a string resource id used to
 * show it. @Keep stops shrinking tools from removing or renaming the constants.
 */
package com.solvenix.dogefut23.simulation.engine;

import androidx.annotation.Keep;

import com.smoqgames.belvelin23.R;

@Keep
public enum MatchEventType {
    GOAL(R.drawable.ball_scored, R.string.goal), FAILED_GOAL(R.drawable.tick, R.string.goal_situation),
    YELLOW_CARD(R.drawable.yellow_card, R.string.yellow_card), RED_CARD(R.drawable.red_card, R.string.red_card),
    /**
     * HALFTIME holds -1 instead of an R.drawable id, so code that loads getResId() as a drawable
     * must check for it first.
     */
    INJURY(R.drawable.injury, R.string.injury), HALFTIME(-1, R.string.halftime),
    INTERACTIVE_SITUATION(R.drawable.help_icon, R.string.situation), SUBSTITUTION(R.drawable.substitution_icon, R.string.substitution);

    private int textResId;
    private int resId;

    MatchEventType(int resId, int textResId) {
        this.resId = resId;
        this.textResId = textResId;
    }

    public int getResId() {
        return resId;
    }

    public int getTextResId() {
        return textResId;
    }
}
