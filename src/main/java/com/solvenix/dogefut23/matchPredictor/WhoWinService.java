/*
 * Wraps the server calls for the group list, a group's leaderboard, saving the user's picks and
 * fetching a score. Each public method first checks the network. If offline, it invokes its
 * callback with null at once and sends nothing. Otherwise a private request method builds a
 * parameter map and calls FunctionsClient. A static or instance parse method turns the completed
 * task into the callback value, using null for a failed task. Listeners are registered with the
 * activity, so results arrive on its main thread.
 */
package com.solvenix.dogefut23.matchPredictor;

import android.app.Activity;

import app.activity.PrefsStore;
import app.activity.FunctionsClient;
import app.cards.PackCatalog;
import app.market.MarketActions;
import app.predictor.PredictorLeaderboard;
import app.util.JsonMapper;

import com.solvenix.dogefut23.predictor.PredictorLeaderboardItem;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

public class WhoWinService {
    /**
     * Filled from getCoinsEarned and sent only with save requests.
     */
    private int version;
    private PackCatalog teamProvider;
    private Activity activity;
    private String userId;
    private FunctionsClient apiClient;
    private String token;

    public WhoWinService(Activity activity, PrefsStore userProfile, PackCatalog packProvider) {
        this.activity = activity;
        this.userId = userProfile.getUserToken();
        this.token = userProfile.getSanitizedUserId();
        this.version = userProfile.getCoinsEarned();
        this.teamProvider = packProvider;
        apiClient = new FunctionsClient();
    }

    /**
     * Sends user id, group id, the pick list, token and version in one map.
     */
    private void requestSaveWinners(long groupId, List<Boolean> winners, WinnersCallback resultCallback) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), userId);
        data.put(StringDecoder.decode(new byte[]{}), groupId);
        data.put(StringDecoder.decode(new byte[]{}), winners);
        data.put(StringDecoder.decode(new byte[]{}), token);
        data.put(StringDecoder.decode(new byte[]{}), version);
        apiClient
                .callMap(StringDecoder.decode(new byte[]{}), data)
                .addOnCompleteListener(activity, task -> parseSaveResult(resultCallback, task));
    }

    /**
     * On success the value is unboxed with intValue(), so it must be present. A missing entry
     * throws NullPointerException here, whereas parseScore passes a missing value on as null.
     */
    private static void parseSaveResult(WinnersCallback resultCallback, Task<Map<String, Object>> task) {
        Integer maxScore = null;
        if (task.isSuccessful()) {
            Map<String, Object> result = task.getResult();
            maxScore = ((Integer) result.get(StringDecoder.decode(new byte[]{}))).intValue();
        }
        resultCallback.onSaved(maxScore);
    }

    private void requestScore(long groupId, ScoreCallback resultCallback) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), userId);
        data.put(StringDecoder.decode(new byte[]{}), groupId);
        apiClient
                .callMap(StringDecoder.decode(new byte[]{}), data)
                .addOnCompleteListener(activity, task -> parseScore(resultCallback, task));
    }

    /**
     * Yields null both for a failed task and for a missing value.
     */
    private static void parseScore(ScoreCallback resultCallback, Task<Map<String, Object>> task) {
        Integer maxScore = null;
        if (task.isSuccessful()) {
            Map<String, Object> result = task.getResult();
            maxScore = ((Integer) result.get(StringDecoder.decode(new byte[]{})));
        }
        resultCallback.onScore(maxScore);
    }

    /**
     * The request carries the user id and a fixed numeric parameter.
     */
    private void requestGroups(WhoWinGroupsCallback groupsCallback) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), userId);
        data.put(StringDecoder.decode(new byte[]{}), 595);
        apiClient
                .callMap(StringDecoder.decode(new byte[]{}), data)
                .addOnCompleteListener(activity, task -> parseGroups(groupsCallback, task));
    }

    /**
     * Reads rank from the top level. The entries list is nested one map deeper, and each entry is
     * mapped to a PredictorLeaderboardItem. A missing nested map or list throws inside this
     * listener instead of reporting null.
     */
    private static void parseGroupDetail(ResultCallback resultCallback, Task<Map<String, Object>> task) {
        if (task.isSuccessful()) {
            Integer rank = (Integer) task.getResult().get(StringDecoder.decode(new byte[]{}));
            List<Map<String, Object>> entries = (List<Map<String, Object>>) (((Map<String, Object>) task.getResult().get(StringDecoder.decode(new byte[]{})))).get(StringDecoder.decode(new byte[]{}));
            List<PredictorLeaderboardItem> items = new ArrayList<>();
            for (Map entry : entries) {
                items.add((JsonMapper.fromMap(entry, PredictorLeaderboardItem.class)));
            }
            PredictorLeaderboard predictorLeaderboard = new PredictorLeaderboard();
            predictorLeaderboard.items = items;
            predictorLeaderboard.enabled = (Boolean) task.getResult().get(StringDecoder.decode(new byte[]{}));
            predictorLeaderboard.rank = rank;
            resultCallback.onResult(predictorLeaderboard);
        } else {
            resultCallback.onResult(null);
        }
    }

    /**
     * Maintenance and update are detected by key presence alone, whatever the value. When either
     * is set, groups stays null and serverTime stays 0, so callers must check the flags before
     * reading them.
     */
    private void parseGroups(WhoWinGroupsCallback groupsCallback, Task<Map<String, Object>> task) {
        if (task.isSuccessful()) {
            boolean maintenance = task.getResult().containsKey(StringDecoder.decode(new byte[]{}));
            boolean updateRequired = task.getResult().containsKey(StringDecoder.decode(new byte[]{}));
            WhoWinGroupsResult groupsResult = new WhoWinGroupsResult();

            if (updateRequired || maintenance) {
                groupsResult.maintenance = maintenance;
                groupsResult.updateRequired = updateRequired;
            } else {
                long serverTime = (Long) task.getResult().get(StringDecoder.decode(new byte[]{}));
                List<Map<String, Object>> groups = (List<Map<String, Object>>) task.getResult().get(StringDecoder.decode(new byte[]{}));
                List<WhoWinGroup> result = new ArrayList<>();
                for (Map entry : groups) {
                    WhoWinGroup group = JsonMapper.fromMap(entry, WhoWinGroup.class);
                    // Groups flagged test are dropped entirely, and their matches are never built.
                    if (!group.test) {
                        result.add(group);
                        List<WhoWinMatch> matches = new ArrayList<>();
                        // Pairs consecutive ids. For example, [10, 20, 30, 40] gives matches 10 vs
                        // 20 and 30 vs 40. With five ids, 5 / 2 = 2 matches are built and the last
                        // id is ignored.
                        for (int i = 0; i < group.matches.size() / 2; i++) {
                            int homeTeamId = group.matches.get(i * 2);
                            int awayTeamId = group.matches.get(i * 2 + 1);
                            WhoWinMatch match = new WhoWinMatch(homeTeamId, teamProvider.getPack(homeTeamId).label, awayTeamId, teamProvider.getPack(awayTeamId).label);
                            // Picks and real winners are copied only when the list reaches index i
                            // and the entry is non-null. Shorter lists leave later matches at
                            // their defaults.
                            if (group.myWinners != null && group.myWinners.size() > i && group.myWinners.get(i) != null) {
                                match.winnerOnLeft = group.myWinners.get(i);
                            }
                            if (group.winners != null && group.winners.size() > i && group.winners.get(i) != null) {
                                match.realWinnerOnLeft = group.winners.get(i);
                            }
                            matches.add(match);
                        }
                        group.whoWinMatches = matches;
                    }
                }
                groupsResult.groups = result;
                groupsResult.serverTime = serverTime;
            }
            groupsCallback.onGroups(groupsResult);

        } else {
            groupsCallback.onGroups(null);
        }
    }

    /**
     * Offline produces the same null result as a failed request, delivered before this method
     * returns.
     */
    public void loadGroups(WhoWinGroupsCallback groupsCallback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            groupsCallback.onGroups(null);
            return;
        }
        requestGroups(groupsCallback);
    }

    private void requestGroupDetail(long groupId, ResultCallback resultCallback) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), userId);
        data.put(StringDecoder.decode(new byte[]{}), groupId);
        apiClient
                .callMap(StringDecoder.decode(new byte[]{}), data)
                .addOnCompleteListener(activity, task -> parseGroupDetail(resultCallback, task));
    }

    public void loadGroupDetail(long groupId, ResultCallback resultCallback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            resultCallback.onResult(null);
            return;
        }
        requestGroupDetail(groupId, resultCallback);
    }

    public void saveWinners(long groupId, List<Boolean> winners, WinnersCallback resultCallback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            resultCallback.onSaved(null);
            return;
        }
        requestSaveWinners(groupId, winners, resultCallback);
    }

    public void loadScore(long groupId, ScoreCallback resultCallback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            resultCallback.onScore(null);
            return;
        }
        requestScore(groupId, resultCallback);
    }

    public interface ResultCallback {
        void onResult(PredictorLeaderboard predictorLeaderboard);
    }

    public interface WinnersCallback {
        void onSaved(Integer score);
    }

    public interface ScoreCallback {
        void onScore(Integer score);
    }

    public interface WhoWinGroupsCallback {
        void onGroups(WhoWinGroupsResult groupsList);
    }
}
