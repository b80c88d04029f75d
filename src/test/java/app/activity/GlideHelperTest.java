/*
 * Loads a drawable resource through the app's Glide manager into a real ImageView and waits until
 * Glide has set it.
 */
package app.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlideHelperTest {
    /** The path of a card's face picture (CardViews): the app's Glide requests load it into the view. */
    @Test
    public void theAppsGlideRequestsLoadAPictureIntoAView() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView face = new ImageView(activity);
        // A fixed 64 by 64 size gives Glide a target size, which it waits for before it loads.
        activity.setContentView(face, new ViewGroup.LayoutParams(64, 64));

        GlideHelper.getManager(activity).load(R.drawable.icon_coins).into(face);

        // Glide finishes off the main thread and posts the result. The loop therefore idles the
        // main looper and sleeps 20 ms, up to 250 times or about five seconds, until a drawable
        // appears.
        for (int waited = 0; waited < 250 && face.getDrawable() == null; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(face.getDrawable());
    }
}
