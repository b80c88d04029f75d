/*
 * Lists the ways a goal can be scored, pairing each with a drawable id for its icon and a string
 * resource id for its label. Unlike MatchEventType, every constant here carries an R.drawable id.
 */
package com.solvenix.dogefut23.simulation.engine;

import androidx.annotation.Keep;

import com.smoqgames.belvelin23.R;

@Keep
public enum MatchGoalType {
    ACTION(R.drawable.goal_icon_situation, R.string.situation), PENALTY(R.drawable.goal_icon_penalty, R.string.penalty),
    CORNER(R.drawable.goal_icon_corner, R.string.corner_kick), FREEKICK(R.drawable.goal_icon_freekick, R.string.freekick),
    OWN_GOAL(R.drawable.ball_own_goal, R.string.own_goal);

    private int resId;
    private int textResId;

    MatchGoalType(int resId, int textResId) {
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
