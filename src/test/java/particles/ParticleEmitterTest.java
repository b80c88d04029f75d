/*
 * Checks that ParticleEmitter adds one overlay view to the activity's content frame when it emits
 * from a view, and removes it once its particles are gone. The test advances the main looper's
 * clock by two seconds to run the animation through to its end.
 */
package particles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParticleEmitterTest {
    @Test
    public void aTimedEffectLaysItsOverlayOnTheScreenAndTakesItAwayWhenTheLastParticleDies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View coin = new View(activity);
        activity.setContentView(coin);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counted after setContentView, so the check compares against the frame as it already is.
        int before = content.getChildCount();
        ParticleEmitter emitter = new ParticleEmitter(activity, 20, R.drawable.icon_coins, 1000);
        emitter.setSpeedRange(0.1f, 0.3f);

        emitter.emit(coin, 50, 500);
        // A single overlay view is added for the whole effect, not one per particle.
        assertEquals(before + 1, content.getChildCount());

        // idleFor moves the looper's clock forward and runs every frame and callback due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(before, content.getChildCount());
    }
}
