/*
 * Drives FlagAnimationView the way its two callers do and reads the result through a recording
 * Canvas rather than pixels. A flag animator from PackRevealFragment is started and run to its
 * end. A pick entry from PickSetAnimator is advanced in small clock steps on a paused
 * choreographer. Each check draws the view into Shown and compares the clip's bottom edge, which
 * tells how far down the view is revealed, and the destination rectangles of the drawn strips.
 */
package app.packs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.cards.FlagAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.activity.BaseFragment;
import belvelin.pick.PickSetAnimator;

/** The reveal animations, fed as their callers feed them: a card's flag (0 to 100) and a pick's cover (100 to 0). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RevealAnimationTest {

    /** Records how much of the view is shown (the clip's bottom) and where each strip lands. */
    private static class Shown extends Canvas {
        /**
         * Stays -1 if the view draws without clipping, so a missing clip fails the equality checks
         * instead of passing as 0.
         */
        float bottom = -1;
        final List<Rect> strips = new ArrayList<>();

        @Override
        public boolean clipRect(float left, float top, float right, float bottom) {
            this.bottom = bottom;
            return true;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            // Stores a copy, so later changes to the caller's Rect cannot alter the record.
            strips.add(new Rect(dst));
        }
    }

    private static Shown draw(View view) {
        Shown canvas = new Shown();
        view.draw(canvas);
        return canvas;
    }

    private static FlagAnimationView addView(Activity activity, ViewGroup root, int id) {
        FlagAnimationView view = new FlagAnimationView(activity, null);
        view.setId(id);
        root.addView(view);
        // A fixed 160 by 100 layout gives the view a size without a layout pass, so a full reveal
        // clips at a bottom of 100.
        view.layout(0, 0, 160, 100);
        return view;
    }

    @Test
    public void aCardsFlagEndsWholeAndStillAtTheValueItsRevealFeeds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FlagAnimationView flag = addView(activity, root, R.id.flag_left);
        flag.setBitmap(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));

        ValueAnimator reveal = PackRevealFragment.createFlagAnimator(root, R.id.flag_left);
        // Before start the flag draws fully hidden at a bottom of 0; once idle has run the
        // animator out, the clip reaches 100, the whole height.
        assertEquals(0f, draw(flag).bottom, 0f);
        reveal.start();
        shadowOf(Looper.getMainLooper()).idle();

        Shown end = draw(flag);
        assertEquals(100f, end.bottom, 0f);
        // All 16 strips span the full 0 to 100 height, so none is left offset once the animation
        // has ended.
        assertEquals(16, end.strips.size());
        for (Rect strip : end.strips) {
            assertEquals(0, strip.top);
            assertEquals(100, strip.bottom);
        }
    }

    @Test
    public void aPicksCoverShowsWholeUntilRevealedThenShrinksAwayWithTheValueItsAnimatorFeeds() {
        // Pausing the choreographer makes animation frames follow the looper clock that step
        // advances, so the middle of the reveal can be observed.
        ShadowChoreographer.setPaused(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FlagAnimationView cover = addView(activity, root, R.id.pick1);
        View flare = new View(activity);
        flare.setId(R.id.flare1);
        root.addView(flare);
        BaseFragment fragment = new BaseFragment() {
            public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) { return null; }
            protected void setupView() { }
        };

        // Pick number 1 makes the animator work on the views with ids pick1 and flare1 that were
        // added above.
        Animator entry = new PickSetAnimator(fragment, activity.getResources())
                .startPickAnimation(root, new FrameLayout(activity), 1, null);
        assertEquals(100f, draw(cover).bottom, 0f);
        entry.start();
        // the entry (500 ms, its scaling held back 500 ms), then half-way through the 600 ms reveal that
        // CardRevealAnimator feeds from 100 to 0
        step(1000 + 300);
        float halfWay = draw(cover).bottom;
        assertTrue(String.valueOf(halfWay), halfWay > 20 && halfWay < 80);
        step(600);
        assertEquals(0f, draw(cover).bottom, 0f);
    }

    private static void step(long ms) {
        // Advances main-looper time in 10 ms slices, so frame callbacks due within the span run in
        // time order as the clock moves.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
