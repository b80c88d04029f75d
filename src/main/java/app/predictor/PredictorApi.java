/*
 * Wraps four remote calls of a prediction game (leaderboard, squad list, entry count and squad
 * submission) behind small callback interfaces. Each public method first checks network
 * availability. When offline, it answers its callback with null at once. Otherwise a private fetch
 * method builds a parameter map, calls a function through the shared FunctionsClient, and passes
 * the completed Task to a static parser. Each parser casts the response map into a typed result
 * and reports null when the Task failed, so a null result can mean either offline or a failed
 * call. The user id goes into every request; the version and seasonId values are sent only with a
 * submission.
 */
package app.predictor;

import android.app.Activity;

import app.activity.FunctionsClient;
import app.activity.PrefsStore;
import com.solvenix.dogefut23.predictor.PredictorLeaderboardItem;
import com.solvenix.dogefut23.predictor.PredictorSquad;
import com.solvenix.dogefut23.predictor.PredictorSquadsResult;
import com.google.android.gms.tasks.Task;
import app.market.MarketActions;
import text2.StringDecoder;
import app.util.JsonMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PredictorApi {
    private final Activity activity;
    private final String userId;
    /**
     * One client, created in the constructor, serves every call made by this instance.
     */
    private final FunctionsClient requestClient;
    private final String version;
    private int seasonId;

    /**
     * The three prefs values are read once here, so later changes in PrefsStore do not reach
     * requests made by this instance.
     */
    public PredictorApi(Activity activity, PrefsStore prefsStore) {
        this.activity = activity;
        this.userId = prefsStore.getUserToken();
        this.version = prefsStore.getSanitizedUserId();
        this.seasonId = prefsStore.getCoinsEarned();
        this.requestClient = new FunctionsClient();
    }

    /**
     * Receives the parsed leaderboard, or null when offline or when the call failed.
     */
    public interface LeaderboardCallback {
        void onResult(PredictorLeaderboard result);
    }

    public interface SquadsResultCallback {
        void onResult(PredictorSquadsResult result);
    }

    public interface NumberCallback {
        void onResult(Integer value);
    }

    public interface CountCallback {
        void onResult(Integer count);
    }

    /**
     * When offline the callback runs synchronously before this method returns; otherwise it runs
     * later from the Task completion listener.
     */
    public void getLeaderboard(long eventId, LeaderboardCallback callback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onResult(null);
            return;
        }
        fetchLeaderboard(eventId, callback);
    }

    public void getSquads(SquadsResultCallback callback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onResult(null);
            return;
        }
        fetchSquads(callback);
    }

    public void getEntryCount(long eventId, NumberCallback callback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onResult(null);
            return;
        }
        fetchEntryCount(eventId, callback);
    }

    /**
     * The first-eleven and bench id lists are forwarded unchanged with no size check, so the
     * caller must supply the lineup it means to enter.
     */
    public void submit(long eventId, List<Integer> idsFirst11, List<Integer> idsBench3, CountCallback callback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onResult(null);
            return;
        }
        submitSquads(eventId, idsFirst11, idsBench3, callback);
    }

    /**
     * Passing the activity to addOnCompleteListener scopes the listener to that activity's
     * lifecycle, so a result arriving after the activity stops is not delivered.
     */
    private void fetchLeaderboard(long eventId, LeaderboardCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}), userId);
        params.put(StringDecoder.decode(new byte[]{}), eventId);
        requestClient.callMap(StringDecoder.decode(new byte[]{}), params)
                .addOnCompleteListener(activity, task -> parseLeaderboard(callback, task));
    }

    /**
     * Rank and the enabled flag sit at the top level of the response, while the entry list is
     * nested one level down inside a leaderboard map. Each entry map is converted to a
     * PredictorLeaderboardItem through JsonMapper, keeping server order.
     */
    private static void parseLeaderboard(LeaderboardCallback callback, Task<Map<String, Object>> task) {
        if (task.isSuccessful()) {
            Integer rank = (Integer) task.getResult().get(StringDecoder.decode(new byte[]{}));
            @SuppressWarnings("unchecked")
            Map<String, Object> leaderboardMap = (Map<String, Object>) task.getResult().get(StringDecoder.decode(new byte[]{}));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) leaderboardMap.get(StringDecoder.decode(new byte[]{}));

            List<PredictorLeaderboardItem> parsed = new ArrayList<>();
            for (Map<String, Object> item : items) {
                parsed.add(JsonMapper.fromMap(item, PredictorLeaderboardItem.class));
            }

            PredictorLeaderboard result = new PredictorLeaderboard();
            result.items = parsed;
            // The Boolean is unboxed into a primitive field, so a successful response must contain
            // this key.
            result.enabled = (Boolean) task.getResult().get(StringDecoder.decode(new byte[]{}));
            // Rank stays boxed, so a missing value reaches the caller as null.
            result.rank = rank;
            callback.onResult(result);
        } else {
            callback.onResult(null);
        }
    }

    /**
     * Unlike the other requests, this one carries no event id; it sends the user id and the fixed
     * integer 595.
     */
    private void fetchSquads(SquadsResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}), userId);
        params.put(StringDecoder.decode(new byte[]{}), 595);
        requestClient.callMap(StringDecoder.decode(new byte[]{}), params)
                .addOnCompleteListener(activity, task -> parseSquads(callback, task));
    }

    private static void parseSquads(SquadsResultCallback callback, Task<Map<String, Object>> task) {
        if (task.isSuccessful()) {
            // Both states are detected by whether their keys are present, not by their values.
            boolean maintenance = task.getResult().containsKey(StringDecoder.decode(new byte[]{}));
            boolean wrongVersion = task.getResult().containsKey(StringDecoder.decode(new byte[]{}));

            PredictorSquadsResult result = new PredictorSquadsResult();
            // The early return leaves squads and currentTime unset, so callers must check the two
            // flags before reading them.
            if (maintenance || wrongVersion) {
                result.maintenance = maintenance;
                result.wrongVersion = wrongVersion;
                callback.onResult(result);
                return;
            }

            // The timestamp is cast to Long and unboxed, so the key must be present in a normal
            // response.
            long currentTime = (Long) task.getResult().get(StringDecoder.decode(new byte[]{}));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> squads = (List<Map<String, Object>>) task.getResult().get(StringDecoder.decode(new byte[]{}));

            List<PredictorSquad> parsed = new ArrayList<>();
            for (Map<String, Object> item : squads) {
                parsed.add(JsonMapper.fromMap(item, PredictorSquad.class));
            }

            result.squads = parsed;
            result.currentTime = currentTime;
            callback.onResult(result);
        } else {
            callback.onResult(null);
        }
    }

    private void fetchEntryCount(long eventId, NumberCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}), userId);
        params.put(StringDecoder.decode(new byte[]{}), eventId);
        requestClient.callMap(StringDecoder.decode(new byte[]{}), params)
                .addOnCompleteListener(activity, task -> parseNumber(callback, task));
    }

    /**
     * A failed task yields null, and the boxed cast also passes a missing key on as null.
     */
    private static void parseNumber(NumberCallback callback, Task<Map<String, Object>> task) {
        Integer value = task.isSuccessful()
                ? (Integer) task.getResult().get(StringDecoder.decode(new byte[]{}))
                : null;
        callback.onResult(value);
    }

    /**
     * Sends the lineup together with the user id, the event id, the version string and the
     * seasonId value; the reply is a count read by parseCountResult.
     */
    private void submitSquads(final long eventId, final List<Integer> ids, final List<Integer> benchIds, final CountCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}), userId);
        params.put(StringDecoder.decode(new byte[]{}), eventId);
        params.put(StringDecoder.decode(new byte[]{}), ids);
        params.put(StringDecoder.decode(new byte[]{}), benchIds);
        params.put(StringDecoder.decode(new byte[]{}), version);
        params.put(StringDecoder.decode(new byte[]{}), seasonId);
        requestClient.callMap(StringDecoder.decode(new byte[]{}), params)
            .addOnCompleteListener(activity, task -> parseCountResult(callback, task));
    }

    private static void parseCountResult(CountCallback callback, Task<Map<String, Object>> task) {
        Integer count;
        if (task.isSuccessful()) {
            // Unlike parseNumber, this unboxes the value, so a successful response must contain
            // the count key.
            count = ((Integer) task.getResult().get(StringDecoder.decode(new byte[]{}))).intValue();
        } else {
            count = null;
        }
        callback.onResult(count);
    }
}
