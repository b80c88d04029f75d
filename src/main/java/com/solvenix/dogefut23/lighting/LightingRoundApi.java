/*
 * Asks a remote function for the current lighting-round state and hands the outcome to a
 * ResultCallback as a LightingRoundResult. fetchResult checks network availability first and
 * reports null at once when there is none; otherwise requestResult calls the function through
 * FunctionsClient and onRequestComplete unwraps the reply. The callback also receives null when
 * the call fails, so callers treat null as a network error.
 */
package com.solvenix.dogefut23.lighting;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import text2.StringDecoder;
import app.activity.FunctionsClient;
import app.activity.PrefsStore;
import app.market.MarketActions;
import app.util.JsonMapper;

import java.util.HashMap;
import java.util.Map;

public class LightingRoundApi {

    private FunctionsClient functions;
    private String userId;

    public interface ResultCallback {
        void onResult(LightingRoundResult product);
    }

    public LightingRoundApi(Activity activity, PrefsStore prefs) {
        this.activity = activity;
        this.userId = prefs.getUserToken();
        this.functions = new FunctionsClient();
    }

    private Activity activity;

    private void requestResult(ResultCallback callback) {
        Map<String, Object> args = new HashMap<>();
        args.put(StringDecoder.decode(new byte[]{}), 0);
        args.put(StringDecoder.decode(new byte[]{}), 595);
        // Passing the activity scopes the listener to it, so completion runs on the main thread
        // and is dropped once the activity stops.
        functions.callMap(
                StringDecoder.decode(new byte[]{}),
                args
        ).addOnCompleteListener(activity, task -> onRequestComplete(callback, task));
    }

    @SuppressWarnings("unchecked")
    private static void onRequestComplete(ResultCallback callback, Task task) {
        LightingRoundResult result = null;
        if (task.isSuccessful()) {
            // The reply is read as a map whose nested map under one key holds the result fields,
            // and JsonMapper maps those fields onto LightingRoundResult.
            Map<String, Object> resultMap = (Map<String, Object>) task.getResult();
            Map<String, Object> data = (Map<String, Object>) resultMap.get(StringDecoder.decode(new byte[]{}));
            result = JsonMapper.convert(data, LightingRoundResult.class);
        }
        callback.onResult(result);
    }

    public void fetchResult(ResultCallback callback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onResult(null);
            return;
        }

        requestResult(callback);
    }
}
