/*
 * Checks connectivity before making any request, then calls a server function through
 * FunctionsClient with a one-entry map and turns the integer it returns into a Boolean for the
 * caller.
 */
package app.market;

import android.app.Activity;

import app.activity.FunctionsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import text2.StringDecoder;

// Asks the server for a flag; the callback gets null when offline or on failure.
public class RemoteFlagChecker {

    /**
     * The listener is tied to the activity, so under the Tasks API it is removed when the activity
     * stops, and the callback may then not run.
     */
    private static void requestFlag(Activity activity, final BooleanCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put(
            StringDecoder.decode(new byte[]{}),
            595
        );

        FunctionsClient functionsClient = new FunctionsClient();
        functionsClient.callInteger(StringDecoder.decode(new byte[]{}), data)
            .addOnCompleteListener(activity, new OnCompleteListener<Integer>() {
                @Override
                public void onComplete(Task<Integer> task) {
                    // Only a result of exactly 1 maps to true; any other integer, such as 0 or 2,
                    // maps to false.
                    if (task.isSuccessful() && task.getResult() != null) {
                        int result = task.getResult();
                        callback.onResult(Boolean.valueOf(result == 1));
                    } else {
                        callback.onResult(null);
                    }
                }
            });
    }

    public static void check(Activity activity, final BooleanCallback callback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            callback.onResult(null);
        } else {
            requestFlag(activity, callback);
        }
    }

    /**
     * The result is a boxed Boolean so it can carry three states: true, false, and null for no
     * answer.
     */
    public interface BooleanCallback {
        void onResult(Boolean result);
    }
}
