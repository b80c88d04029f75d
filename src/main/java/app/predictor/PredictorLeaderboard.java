/*
 * Plain holder filled by PredictorApi.parseLeaderboard with the entries, the enabled flag and the
 * caller's rank.
 */
package app.predictor;

import com.solvenix.dogefut23.predictor.PredictorLeaderboardItem;

import java.util.List;

public class PredictorLeaderboard {
    public List<PredictorLeaderboardItem> items;
    public boolean enabled;
    public Integer rank;
}
