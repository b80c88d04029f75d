/*
 * An asynchronous leaderboard source: loadData reports the result through Callback.onLoaded.
 */
package predictor;

import app.predictor.PredictorLeaderboard;

/** Loads a who-wins group's leaderboard; the callback gets null when it could not be loaded. */
public interface LeaderboardLoader {

    void loadData(Callback callback);

    interface Callback {
        void onLoaded(PredictorLeaderboard leaderboard);
    }
}
