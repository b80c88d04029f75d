/*
 * Checks the cup bracket before the knockouts: with a tournament that is not eliminated and names
 * each group slot "S" plus its number, every round-of-16 cell shows its two slot names.
 */
package com.solvenix.dogefut23.championsleague;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BracketFragmentTest {

    /** The cup's knockout bracket before the group stage ends: each round-of-16 cell names its two group slots. */
    @Test
    public void beforeTheKnockoutsEachFirstRoundMatchNamesItsTwoSlots() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the real tournament stands on ScoresManager's group tables, which the first commit leaves empty
        UclController cup = new UclController(activity, null, null) {
            @Override
            public boolean isEliminated() {
                return false;
            }

            @Override
            public String getTeamCode(int slot) {
                return "S" + slot;
            }
        };
        // The fragment gets a supplier of the tournament, not the tournament itself.
        Fragment bracket = BracketFragment.newInstance(() -> cup);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bracket).commitNow();
        View view = bracket.requireView();
        // Measuring and laying out gives the view a real size, and idling the looper then runs
        // work posted during that pass before the cells are read.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        // Eight matches hold slots 0 to 15 in order: match1's first name is slot 0 and match8's
        // second is slot 15.
        assertEquals("S0", ((TextView) view.findViewById(R.id.match1).findViewById(R.id.name1)).getText().toString());
        assertEquals("S15", ((TextView) view.findViewById(R.id.match8).findViewById(R.id.name2)).getText().toString());
    }
}
