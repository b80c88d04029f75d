/*
 * Checks how ChampionsSearchFragment handles the queue, through a recording host. On showing, the
 * fragment checks login and registers a queue listener, and an opponent arriving on that listener
 * is handed to the host. Leaving the screen cancels the search once and cuts off later results.
 */
package app.champions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.champions.draft.DraftMatchmaker;
import opponent.OpponentInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChampionsSearchFragmentTest {

    /** The search screen's host as ChampionsOnlineMatchObjective is one: login, queue, cancel, found. */
    private static class Host implements ChampionsSearchFragment.ChampionsSearchHost {
        /**
         * startSearch is the only method that writes "cancel", so each "cancel" in the expected
         * lists is a startSearch call.
         */
        final List<String> calls = new ArrayList<>();
        DraftMatchmaker.DraftViewListener listener;
        OpponentInfo found;

        @Override public void startSearch() { calls.add("cancel"); }
        @Override public void onOpponentFound(OpponentInfo info) { found = info; }
        /**
         * checkLogin answers true at once on the calling thread, so the fragment can go straight
         * on to register its listener.
         */
        @Override public void checkLogin(DraftMatchmaker.BooleanCallback callback) { callback.onInitialized(true); }
        @Override public void registerListener(DraftMatchmaker.DraftViewListener l) { calls.add("queue"); listener = l; }
        @Override public void goBack() { calls.add("back"); }
    }

    /**
     * Attaches the fragment synchronously to a set-up activity and returns the controller, so a
     * test can drive the lifecycle further.
     */
    private static ActivityController<FragmentActivity> show(Host host) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ChampionsSearchFragment.newInstance(host)).commitNow();
        return controller;
    }

    @Test
    public void searchJoinsTheQueueAndHandsOnTheOpponentFound() {
        Host host = new Host();
        show(host);
        OpponentInfo opponent = new OpponentInfo();
        host.listener.onOpponentInfo(opponent);
        assertSame(opponent, host.found);
        assertEquals(List.of("queue"), host.calls);
    }

    @Test
    public void leavingTheScreenWhileSearchingCancelsTheQueueOnce() {
        Host host = new Host();
        ActivityController<FragmentActivity> controller = show(host);
        // The screen is left, shown again and left again. A single "queue" and a single "cancel"
        // mean the restart neither re-joins the queue nor cancels twice.
        controller.pause().stop().start().resume().pause().stop();
        host.listener.onOpponentInfo(new OpponentInfo()); // too late: the search is over
        assertEquals(List.of("queue", "cancel"), host.calls);
        assertEquals(null, host.found);
    }
}
