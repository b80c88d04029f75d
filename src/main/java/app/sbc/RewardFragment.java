/*
 * Shows a reward screen driven by a RewardCallback, which supplies the heading text and shield
 * image. From the root layout listener, the fragment starts the finished-text, bounce and fade
 * animations, passes a raw resource to showProgress, and schedules onFinished 3000 ms later. The
 * callback must be set through newInstance before setupView runs, since setupView calls it
 * directly.
 */
package app.sbc;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import app.activity.BaseFragment;
import text2.StringDecoder;
import app.util.AnimUtils;
import com.smoqgames.belvelin23.R;

public class RewardFragment extends BaseFragment {

    private RewardCallback callback;
    private Handler handler;

    public interface RewardCallback {
        String getText();

        int getShieldRes();

        void onFinished();
    }

    public static RewardFragment newInstance(RewardCallback callback) {
        RewardFragment rewardFragment = new RewardFragment();
        rewardFragment.callback = callback;
        return rewardFragment;
    }


    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.reward_layout_sbc_shield, container, false);
    }

    @Override
    public void setupView() {
        TextView topText = (TextView) rootView.findViewById(R.id.top_text);
        topText.setText(callback.getText());
        ImageView shield = (ImageView) rootView.findViewById(R.id.shield);
        shield.setImageResource(callback.getShieldRes());

        TextView finishedText = (TextView) rootView.findViewById(R.id.finished_text);

        finishedText.setText(R.string.sbc_shield_finished_text);


        // The reveal runs from the listener passed to addRootLayoutListener; animateFinishedText
        // reads finishedLayout.getHeight(), which is 0 until the view has been laid out.
        addRootLayoutListener(() -> animateReveal(shield, topText));
    }

    private void animateReveal(ImageView shield, TextView topText) {
        animateFinishedText();
        showProgress(R.raw.dzwiek_sbc);
        AnimUtils.bounceIn(1500, shield, 0).start();
        AnimUtils.fadeInAll(1000, topText).start();
        // Kept in a field so onDestroyView can cancel the pending onFinished call.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFinished();
            }
        }
                , 3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing all callbacks stops onFinished from firing after the view is gone; handler
        // stays null if the reveal never ran.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void animateFinishedText() {
        View finishedLayout = rootView.findViewById(R.id.finished_container);
        ObjectAnimator animator = ObjectAnimator.ofFloat(finishedLayout, StringDecoder.decode(new byte[]{}), 0, finishedLayout.getHeight());
        animator.setDuration(1000);
        animator.start();
    }
}
