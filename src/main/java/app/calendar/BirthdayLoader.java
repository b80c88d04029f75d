/*
 * Fetches a server timestamp through a callable function and hands it to a DateCallback. It passes
 * null when there is no network or the call fails.
 */
package app.calendar;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import app.activity.FunctionsClient;

import app.market.MarketActions;

import text2.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class BirthdayLoader {

    private static void onFetchComplete(DateCallback callback, Task task) {
        Long date = null;
        if(task.isSuccessful()) {
            // The result is read as a map, and the value under the decoded key is cast to Long; a
            // missing key also yields null.
            date = (Long)((Map) task.getResult()).get(StringDecoder.decode(new byte[]{}));
        }
        else {
            Log.e(StringDecoder.decode(new byte[]{}), task.getException().toString());
        }
        callback.onResult(date);
    }

    public interface DateCallback {
        void onResult(Long millis);
    }

    public static void load(Activity activity, DateCallback callback) {
        if(!MarketActions.isNetworkAvailable(activity)) {
            callback.onResult(null);
        } else {
            launchFetchRequest(activity, callback);
        }
    }

    private static void launchFetchRequest(Activity activity, DateCallback callback) {
        // The listener is bound to the activity, so Play services drops it if the activity stops
        // before the call completes.
        new FunctionsClient().callMap(StringDecoder.decode(new byte[]{}), new HashMap<>()).addOnCompleteListener(activity, task -> onFetchComplete(callback, task));
    }
}
