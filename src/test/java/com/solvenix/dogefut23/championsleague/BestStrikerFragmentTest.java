/*
 * Checks that BestStrikerFragment, given a supplier of no goals, shows its no-goals view, and that
 * after the host activity is recreated the new activity still contains the striker list.
 */
package com.solvenix.dogefut23.championsleague;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BestStrikerFragmentTest {

    @Test
    public void withNoGoalsYetTheScreenSaysSoAndOutlivesItsActivityBeingRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BestStrikerFragment.newInstance(() -> Collections.emptyList())).commitNow();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.no_goals_yet).getVisibility());

        // recreate destroys the activity and builds a new one, so the fragment must come back
        // through the fragment manager's restore path without crashing.
        controller.recreate();
        assertNotNull(controller.get().findViewById(R.id.striker_list));
    }
}
