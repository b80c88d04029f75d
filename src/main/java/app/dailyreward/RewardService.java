/*
 * Sends three kinds of server calls through FunctionsClient.callMap: a claim, a counted claim and
 * a fetch of the pending amount. Each request map holds the user id, and the claims also hold the
 * day. Each public method first checks for a user id and network access. Replies are delivered
 * through listeners tied to the activity; static handlers turn each reply map into the value the
 * callback expects.
 */
package app.dailyreward;

import android.app.Activity;

import com.solvenix.dogefut23.app.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smoqgames.belvelin23.R;

import app.activity.FunctionsClient;

import app.market.MarketActions;

import app.toast.Toaster;

import text2.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class RewardService {

    public interface AmountCallback {
        void onAmount(Integer amount);
    }

    public interface BooleanCallback {
        void onResult(Boolean success);
    }

    public interface ResultCallback {
        void onResult(Boolean success, Integer timeoutSeconds);
    }

    private final Activity activity;
    private final String userId;
    private final FunctionsClient api;

    public RewardService(Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
        this.api = new FunctionsClient();
    }

    public void claim(int day, final BooleanCallback callback) {
        // A null user id shows the sign-in prompt and then falls through to report null, the same
        // result as having no network; only the network path returns before that.
        if (userId == null) {
            showLoginRequired();
        } else if (MarketActions.isNetworkAvailable(activity)) {
            sendClaim(day, callback);
            return;
        }
        callback.onResult(null);
    }

    /**
     * Unlike claim and fetchCoins, both failure paths here return false and never call the
     * callback.
     */
    public boolean claimWithCount(int day, final ResultCallback callback) {
        if (userId == null) {
            showLoginRequired();
            return false;
        } else if (!MarketActions.isNetworkAvailable(activity)) {
            return false;
        }
        sendClaimWithCount(day, callback);
        return true;
    }

    public void fetchCoins(final AmountCallback callback) {
        // Same guard order as claim: no user or no network reports null, which RewardController
        // turns into onError.
        if (userId == null) {
            showLoginRequired();
        } else if (MarketActions.isNetworkAvailable(activity)) {
            fetchPendingCoins(callback);
            return;
        }
        callback.onAmount(null);
    }


    /**
     * Builds a two-entry request of user id and day; the map keys and function name are kept as
     * encoded bytes.
     */
    private void sendClaim(int day, final BooleanCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), this.userId);
        data.put(StringDecoder.decode(new byte[]{}), day);
        // Registered with the activity, so the Tasks API removes the listener when the activity
        // stops and the callback then never runs.
        this.api.callMap(StringDecoder.decode(new byte[]{}), data).addOnCompleteListener(this.activity, new OnCompleteListener() {
            public void onComplete(Task task) {
                RewardService.onClaimComplete(callback, task);
            }
        });
    }

    private void sendClaimWithCount(int day, final ResultCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), this.userId);
        data.put(StringDecoder.decode(new byte[]{}), day);
        this.api.callMap(StringDecoder.decode(new byte[]{}), data).addOnCompleteListener(this.activity, new OnCompleteListener() {
            public void onComplete(Task task) {
                RewardService.onClaimWithCountComplete(callback, task);
            }
        });
    }

    private void fetchPendingCoins(final AmountCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), this.userId);
        this.api.callMap(StringDecoder.decode(new byte[]{}), data).addOnCompleteListener(this.activity, new OnCompleteListener() {
            public void onComplete(Task task) {
                RewardService.onFetchComplete(callback, task);
            }
        });
    }

    private static void onClaimComplete(BooleanCallback callback, Task task) {
        // A failed task gives null. Otherwise the flag is read from the reply map, and a missing
        // entry throws NullPointerException when Boolean.valueOf unboxes it.
        callback.onResult(task.isSuccessful() ? Boolean.valueOf((Boolean) ((Map) task.getResult()).get(StringDecoder.decode(new byte[]{}))) : null);
    }

    private static void onClaimWithCountComplete(ResultCallback callback, Task task) {
        if (task.isSuccessful()) {
            Map map = (Map) task.getResult();
            // The cast to boolean unboxes the flag, so a missing flag throws, while the count may
            // come back null.
            callback.onResult((boolean) (Boolean) map.get(StringDecoder.decode(new byte[]{})), (Integer) map.get(StringDecoder.decode(new byte[]{})));
            return;
        }
        callback.onResult(null, null);
    }

    /**
     * Folds two reply fields into one signed Integer, so amount 3 with a false flag becomes -3. An
     * amount of 0 stays 0 either way, which the caller reads as not granted.
     */
    private static void onFetchComplete(AmountCallback callback, Task task) {
        Integer result = null;
        if (task.isSuccessful()) {
            Map map = (Map) task.getResult();
            int amount = (Integer) map.get(StringDecoder.decode(new byte[]{}));
            // a negative value tells the caller that the reward was already granted
            result = (Boolean) map.get(StringDecoder.decode(new byte[]{})) ? Integer.valueOf(amount) : Integer.valueOf(-amount);
        }
        callback.onAmount(result);
    }

    private void showLoginRequired() {
        // Casts to MainActivity for the sign-in dialog, so this throws ClassCastException if the
        // service was built with any other Activity.
        Toaster.makeText(this.activity, R.string.not_logged, 0).show();
        ((MainActivity) this.activity).showSignInDialog();
    }
}
