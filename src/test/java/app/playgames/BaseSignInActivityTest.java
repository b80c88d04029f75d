/*
 * Starts a minimal BaseSignInActivity with the main layout and checks its state when no ad or Play
 * Games service answers. The top ad container must be hidden and the bottom one must hold an
 * AdView. No rewarded ad may be ready, and no one may be signed in.
 */
package app.playgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdView;

/** MainActivity's two bases with the ad and Play Games stand-ins, as MainActivity sets them up. */
@RunWith(RobolectricTestRunner.class)
public class BaseSignInActivityTest {

    public static class Host extends BaseSignInActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be set before setupBannerAd, which looks up the ad containers in it.
            setContentView(R.layout.activity_main);
            setupBannerAd();
            signInSilently();
        }
    }

    @Test
    public void adsFailThroughTheCallbacksAndNobodyIsSignedIn() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Runs the callbacks posted during setup, so the ad failure and the sign-in result are
        // delivered before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout banner = host.findViewById(R.id.ad_view_container_down);
        assertEquals(View.GONE, host.findViewById(R.id.ad_view_container_up).getVisibility());
        assertEquals(AdView.class, banner.getChildAt(0).getClass());
        assertFalse(host.isRewardedReady());
        assertFalse(host.isSignedIn());
    }
}
