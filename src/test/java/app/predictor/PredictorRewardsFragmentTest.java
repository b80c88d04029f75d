/*
 * Checks that the rewards list in PredictorRewardsFragment clears a recycled row's badge image
 * when that row is bound again to an entry whose reward is null. The test starts the main activity
 * and adds the fragment with a supplier of two rows. It then calls the list adapter directly: row
 * 0 is built fresh, and that same view is passed back as the reused view for row 1.
 */
package app.predictor;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import app.menu.OthersMenuFragmentTest;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import rewards.Reward;

@RunWith(RobolectricTestRunner.class)
public class PredictorRewardsFragmentTest {

    /** A row that showed a reward's badge, bound again to a reward without one, shows no badge. */
    @Test
    public void aRecycledRowShowsNoBadgeForARewardWithout() {
        // A stub reward whose only non-empty answer is a 4 by 4 bitmap, so row 0 has a badge image
        // to show before the row is reused.
        Reward badge = new Reward() {
            @Override public Object grant(MainActivity activity) { return null; }
            @Override public void bind(MainActivity activity, ViewGroup container, boolean large) { }
            @Override public String getDescription(MainActivity activity) { return ""; }
            @Override public Bitmap getBitmap(MainActivity activity) { return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888); }
        };
        // Row 0 carries the stub reward and row 1 carries none, so binding row 1 into row 0's view
        // must remove the image.
        List<RewardRow> rewards = Arrays.asList(new RewardRow(badge, "11"), new RewardRow(null, "10"));
        MainActivity activity = OthersMenuFragmentTest.startMainActivity().get();
        PredictorRewardsFragment fragment = (PredictorRewardsFragment) PredictorRewardsFragment.newInstance(() -> rewards);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();

        ListView list = fragment.requireView().findViewById(R.id.striker_list);
        View row = list.getAdapter().getView(0, null, list);
        // The returned view is ignored on purpose: the assertion reads the view handed in, so it
        // only passes if the adapter reuses that view and clears its badge.
        list.getAdapter().getView(1, row, list);

        assertNull(((ImageView) row.findViewById(R.id.badge)).getDrawable());
    }
}
