/*
 * Gives a view press feedback. On touch down it plays a button sound and animates two properties
 * of the view to 0.98 over 50 ms. On release or cancel it animates them back to 1 over 50 ms.
 */
package app.nav;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.smoqgames.belvelin23.R;

import sound.SoundPlayer;
import text2.StringDecoder;

public class PressFeedback {

    public static View attachPressFeedback(View target) {
        // Installing this listener replaces any touch listener already set on the view.
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        SoundPlayer.playOnce(view.getContext(), R.raw.button);
                        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}), 0.98f);
                        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}), 0.98f);
                        scaleDownX.setDuration(50);
                        scaleDownY.setDuration(50);

                        AnimatorSet scaleDown = new AnimatorSet();
                        // Both animators run together as one set, so the two properties change in
                        // step.
                        scaleDown.play(scaleDownX).with(scaleDownY);
                        scaleDown.start();
                        break;
                    }
                    // Cancel is handled like up, so the view returns to full value when the
                    // gesture is taken away.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}), 1f);
                        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}), 1f);
                        scaleDownX.setDuration(50);
                        scaleDownY.setDuration(50);

                        AnimatorSet scaleDown = new AnimatorSet();
                        scaleDown.play(scaleDownX).with(scaleDownY);
                        scaleDown.start();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still receives it.
                return false;
            }
        });

        // Returns the same view so the call can wrap a view inline.
        return target;
    }

}
