/*
 * Shows a challenges list in MainActivity, using a host that supplies one open and one completed
 * challenge. It then binds a single row holder first to the open one and then to the completed
 * one, as the RecyclerView does when it reuses a row, and checks that the tick is shown.
 */
package app.challenges;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.OthersMenuFragmentTest;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rewards.Reward;

@RunWith(RobolectricTestRunner.class)
public class ChallengesFragmentTest {

    /**
     * The reward's methods do nothing, and completed is set directly on the item, so only the
     * row's completed display is under test.
     */
    private static ChallengeItem challenge(boolean completed) {
        ChallengeItem item = new ChallengeItem(new Reward() {
            @Override public Object grant(MainActivity activity) { return null; }
            @Override public void bind(MainActivity activity, ViewGroup container, boolean large) { }
            @Override public String getDescription(MainActivity activity) { return ""; }
            @Override public Bitmap getBitmap(MainActivity activity) { return null; }
        }, R.string.app_name, "", 0, 1, new int[0]);
        item.completed = completed;
        return item;
    }

    /** A row that showed an open challenge, bound again to a finished one, shows the tick. */
    @Test
    public void aRecycledRowShowsTheTickOfAFinishedChallenge() {
        List<ChallengeItem> challenges = new ArrayList<>();
        challenges.add(challenge(false));
        challenges.add(challenge(true));
        // The host's state and navigation methods are empty; only getChallenges supplies data.
        ChallengesFragment.ChallengesHost host = new ChallengesFragment.ChallengesHost() {
            @Override public List<ChallengeItem> getChallenges() { return challenges; }
            @Override public void restoreState(Parcelable state) { }
            @Override public Parcelable saveState() { return null; }
            @Override public void openChallenge(int index, ChallengeItem challenge) { }
            @Override public int getLevel() { return 0; }
        };
        MainActivity activity = OthersMenuFragmentTest.startMainActivity().get();
        ChallengesFragment fragment = ChallengesFragment.newInstance(host);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();

        RecyclerView list = fragment.requireView().findViewById(R.id.list);
        ChallengesAdapter adapter = (ChallengesAdapter) list.getAdapter();
        // One holder is created by hand and bound to position 0 and then to position 1, so
        // position 1 sees whatever binding position 0 left.
        ChallengesAdapter.ChallengeViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        // After the second binding, the completed challenge's lockImage must be visible.
        assertEquals(View.VISIBLE, row.lockImage.getVisibility());
    }
}
