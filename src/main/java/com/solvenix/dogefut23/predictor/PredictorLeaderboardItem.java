/*
 * A plain data row; @Keep stops code shrinking from removing or renaming its fields.
 */
package com.solvenix.dogefut23.predictor;

import androidx.annotation.Keep;

/** A row of a predictor or who-wins leaderboard. */
@Keep
public class PredictorLeaderboardItem {
    public String name;
    public int badgeId;
    public int score;
}
