/*
 * Adapts RewardService callbacks to two listener interfaces. claimWithListener turns the nullable
 * Boolean into three events, and fetchAndClaim turns the signed amount into an already-granted
 * flag plus a positive value. fetchAndClaim only fetches; claims are sent by the claim methods.
 */
package app.dailyreward;

import android.app.Activity;

public class RewardController {

    public interface ClaimStatusListener {
        void onAlreadyGranted();

        void onClaimed();

        void onError();
    }

    public interface RewardListener {
        /**
         * The dialog treats the second argument as the pending day number, 1 to 5.
         */
        void onAvailable(boolean alreadyGranted, int pendingAmount);

        void onError();
    }

    private final Activity activity;
    private final RewardService service;

    public RewardController(Activity activity, String userId) {
        this.activity = activity;
        this.service = new RewardService(activity, userId);
    }

    public void claimWithListener(int day, final ClaimStatusListener listener) {
        this.service.claim(day, new RewardService.BooleanCallback() {
            public void onResult(Boolean success) {
                // null means the request could not be sent or failed, true a fresh claim, and
                // false a day already claimed.
                if (success == null) {
                    listener.onError();
                } else if (success) {
                    listener.onClaimed();
                } else {
                    listener.onAlreadyGranted();
                }
            }
        });
    }

    public void claimSilently(int day) {
        this.service.claimWithCount(day, new RewardService.ResultCallback() {
            public void onResult(Boolean success, Integer timeoutSeconds) {
                if (success != null && success) {
                }
            }
        });
    }

    /**
     * Passes the callback through and drops the boolean from claimWithCount, so with no user or no
     * network the callback is never called.
     */
    public void claimWithCallback(int day, RewardService.ResultCallback callback) {
        this.service.claimWithCount(day, callback);
    }

    public void fetchAndClaim(final RewardListener listener) {
        this.service.fetchCoins(new RewardService.AmountCallback() {
            public void onAmount(Integer amount) {
                if (amount == null) {
                    listener.onError();
                } else if (amount < 0) {
                    if (!RewardController.this.activity.isFinishing()) {
                        listener.onAvailable(true, -amount);
                    }
                } else if (!RewardController.this.activity.isFinishing()) {
                    listener.onAvailable(false, amount);
                }
            }
        });
    }
}
