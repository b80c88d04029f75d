/*
 * Runs a five-day daily reward dialog. showDailyReward builds and shows the dialog with a spinner,
 * then asks RewardController which day is pending, and showDayRewards fills the day strip and the
 * two claim options for that day. The click listeners it installs reach back into this object for
 * the dialog, the busy flag, the progress views and the controller, so they only work after
 * showDailyReward has run. The double option goes through a rewarded ad and the normal option
 * through a direct claim, and both end by dismissing the dialog and calling showRewardResult.
 */
package app.dailyreward;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.CoinSource;

import app.packs.PackType;

import app.util.ViewUtils;

import text2.StringDecoder;

import rewards.CurrencyReward;
import rewards.PackReward;
import rewards.Reward;

public class DailyRewardDialog {

    /**
     * Ordered day 1 to day 5; index i here pairs with rewardTypes[i], and both arrays hold five
     * entries, which the day-strip loop relies on.
     */
    private static int[] dayIds = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5};

    final MainActivity activity;
    AlertDialog dialog;
    private ViewGroup dialogView;
    final RewardController rewardController;
    /**
     * Indexed by day minus one and shared by every dialog instance, so day 2 maps to 30000 coins
     * and day 4 to 60000 coins, while days 1, 3 and 5 are packs.
     */
    private static final Reward[] rewardTypes = {new PackReward(PackType.PLUS_86), new CurrencyReward(30000, CoinSource.DAILY_REWARD), new PackReward(PackType.PLUS_88), new CurrencyReward(60000, CoinSource.DAILY_REWARD), new PackReward(PackType.PLUS_90)};

    /**
     * Spinners for the normal (progressView2) and double (progressView3) options; set in
     * showDailyReward and started only by the click listeners.
     */
    ImageView progressView2;
    ImageView progressView3;
    /**
     * Set to true by the first accepted click on either option, so a second tap cannot send
     * another claim; nothing in these classes sets it back to false.
     */
    boolean busy = false;

    public DailyRewardDialog(MainActivity activity) {
        this.activity = activity;
        // The controller and its service keep this user id for every request; when it is null,
        // each service call shows the sign-in prompt instead of contacting the server.
        this.rewardController = new RewardController(activity, activity.getUserProfile().getSanitizedUserId());
    }

    /**
     * Called after a grant by both claim paths; refreshes the coin label, then records the claim,
     * and on day 5 also records the five-day achievement.
     */
    final void showRewardResult(int day) {
        this.activity.refreshCoinsLabel();
        AchievementTracker achievementTracker = new AchievementTracker(this.activity);
        achievementTracker.onDailyRewardsClaimed();
        if (day == 5) {
            achievementTracker.onDailyRewardsFive();
        }
    }

    private void showDialog() {
        // Feature 1 is Window.FEATURE_NO_TITLE and the transparent background lets the inflated
        // layout draw its own frame; both must be set before show().
        this.dialog.requestWindowFeature(1);
        this.dialog.setView(this.dialogView);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }
        this.dialog.show();
    }

    public void createDialog() {
        // Replaces any earlier dialog and view, so a dismiss listener set on the old dialog is not
        // carried over.
        this.dialog = new AlertDialog.Builder(this.activity).create();
        this.dialogView = (ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.layout_daily_reward, null);
    }

    /**
     * Binds to the dialog that exists now, so call it after showDailyReward; calling it before
     * createDialog has run fails because the dialog field is still null.
     */
    public void setOnDismissAction(final Runnable action) {
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                action.run();
            }
        });
    }

    /**
     * Does nothing unless the dialog is already showing and todayReward is between 1 and 5, so it
     * must follow showDialog.
     */
    public void showDayRewards(int todayReward) {
        if (this.dialog.isShowing()) {
            if (todayReward < 1 || todayReward > 5) {
                return;
            }
            if (this.dialog == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}));
            }
            // For example todayReward 4 gives index 3, the 60000-coin reward.
            Reward reward = rewardTypes[todayReward - 1];
            final ViewGroup doubleContainer = (ViewGroup) this.dialogView.findViewById(R.id.double_reward_container);
            final ViewGroup normalContainer = (ViewGroup) this.dialogView.findViewById(R.id.normal_reward_container);
            final ViewGroup reward1Container = (ViewGroup) this.dialogView.findViewById(R.id.double_reward1);
            final ViewGroup reward2Container = (ViewGroup) this.dialogView.findViewById(R.id.double_reward2);
            final ViewGroup normalRewardContainer = (ViewGroup) this.dialogView.findViewById(R.id.normal_reward1);
            final ImageView imgCoinDouble = (ImageView) this.dialogView.findViewById(R.id.double_reward_coins);
            ImageView imgCoinNormal = (ImageView) this.dialogView.findViewById(R.id.normal_reward_coins);
            final TextView textDouble = (TextView) this.dialogView.findViewById(R.id.double_reward_desc);
            final TextView textNormal = (TextView) this.dialogView.findViewById(R.id.normal_reward_desc);
            // Each listener captures this reward and day, so a click claims exactly what is
            // displayed.
            doubleContainer.setOnClickListener(new DoubleRewardClickListener(this, reward1Container, reward2Container, imgCoinDouble, imgCoinNormal, todayReward, reward));
            normalContainer.setOnClickListener(new NormalRewardClickListener(this, normalRewardContainer, imgCoinNormal, todayReward, reward));
            // Coin rewards show the coin icons and text; the double text shows twice the amount,
            // so 30000 becomes 60000 before formatting.
            if (reward instanceof CurrencyReward) {
                imgCoinDouble.setVisibility(0);
                imgCoinNormal.setVisibility(0);
                reward1Container.setVisibility(8);
                reward2Container.setVisibility(8);
                normalRewardContainer.setVisibility(8);
                textNormal.setText(reward.getDescription(this.activity) + StringDecoder.decode(new byte[]{}) + this.activity.getString(R.string.coins));
                textDouble.setText(ViewUtils.formatLongNumber(((CurrencyReward) reward).getAmount() * 2) + StringDecoder.decode(new byte[]{}) + this.activity.getString(R.string.coins));
            } else {
                // Pack rewards are drawn into all three containers and the coin icons hidden, the
                // reverse of the coin branch.
                reward.bind(this.activity, reward1Container, false);
                reward.bind(this.activity, reward2Container, false);
                reward.bind(this.activity, normalRewardContainer, false);
                reward1Container.setVisibility(0);
                reward2Container.setVisibility(0);
                normalRewardContainer.setVisibility(0);
                imgCoinDouble.setVisibility(8);
                imgCoinNormal.setVisibility(8);
                textNormal.setText(reward.getDescription(this.activity));
                textDouble.setText(StringDecoder.decode(new byte[]{}) + reward.getDescription(this.activity));
            }
            // Both holders animate to 1.05 over 600 ms; repeat count -1 is infinite and mode 2
            // reverses, so the double option pulses until the view goes away.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(doubleContainer, PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1.05f), PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1.05f));
            animator.setDuration(600);
            animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            animator.setRepeatCount(-1);
            animator.setRepeatMode(2);
            animator.start();
            // Labels each day tile, binds its reward, and highlights today's tile with the "on"
            // background and a 1.2 scale.
            for (int dayIndex = 0; dayIndex < dayIds.length; dayIndex++) {
                int day = dayIndex + 1;
                ViewGroup dayLayout = (ViewGroup) this.dialogView.findViewById(dayIds[dayIndex]);
                ViewGroup rewardLayout = (ViewGroup) dayLayout.findViewById(R.id.reward);
                ((TextView) dayLayout.findViewById(R.id.day_text)).setText(this.activity.getString(R.string.reward_day, day));
                rewardTypes[dayIndex].bind(this.activity, rewardLayout, false);
                ViewGroup mainLayout = (ViewGroup) dayLayout.findViewById(R.id.day1_container);
                if (day == todayReward) {
                    mainLayout.setBackgroundResource(R.drawable.daily_rewards_day_on);
                    dayLayout.setScaleX(1.2f);
                    dayLayout.setScaleY(1.2f);
                } else {
                    mainLayout.setBackgroundResource(R.drawable.daily_rewards_day_off);
                }
            }
        }
    }

    /**
     * Both sections start INVISIBLE (4), keeping their layout space. The listener's error path
     * shows the error label; an already-granted result shows that message instead; otherwise the
     * sections appear and the pending day is drawn.
     */
    public void showDailyReward() {
        createDialog();
        final ImageView progressView = (ImageView) this.dialogView.findViewById(R.id.progress);
        this.progressView2 = (ImageView) this.dialogView.findViewById(R.id.progress2);
        this.progressView3 = (ImageView) this.dialogView.findViewById(R.id.progress3);
        final View container2 = this.dialogView.findViewById(R.id.container2);
        final TextView txtConnecting = (TextView) this.dialogView.findViewById(R.id.connecting_text);
        final TextView errorLabel = (TextView) this.dialogView.findViewById(R.id.error_text);
        container2.setVisibility(4);
        final View next = this.dialogView.findViewById(R.id.container_next_rewards);
        next.setVisibility(4);
        // Must come before showDayRewards can run, since that method returns early unless the
        // dialog is showing.
        showDialog();
        ViewUtils.startProgressAnimation(progressView);
        this.rewardController.fetchAndClaim(new RewardController.RewardListener() {
            public void onError() {
                progressView.setVisibility(8);
                txtConnecting.setVisibility(8);
                errorLabel.setVisibility(View.VISIBLE);
            }

            public void onAvailable(boolean alreadyGranted, int pendingDay) {
                progressView.setVisibility(8);
                txtConnecting.setVisibility(8);
                if (alreadyGranted) {
                    errorLabel.setText(R.string.reward_already_granted);
                    errorLabel.setVisibility(View.VISIBLE);
                    return;
                }
                container2.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);

                showDayRewards(pendingDay);
            }
        });
    }
}
