/*
 * Checks that the launcher activity comes up inside the app's own Application class and that its
 * layout shows the logo with a drawable and the main view.
 */
package com.solvenix.dogefut23.app;

import android.widget.ImageView;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherShowsTheSplashThroughTheApplication() {
        // No @Config names an application here, so the runner uses the manifest's class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof OpenPackApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView logo = splash.findViewById(R.id.bysmoq);
        // The logo's drawable must actually be loaded, not just the view inflated.
        assertNotNull(logo.getDrawable());
        assertNotNull(splash.findViewById(R.id.main));
    }
}
