/*
 * Adds OnlineMenuFragment to a running activity whose callbacks only record which action was asked
 * for, then clicks each of the menu's three buttons. Each button must be visible with a non-zero
 * size after layout. The recorded names must come back in click order, which ties each button to
 * exactly one callback.
 */
package app.playgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.smoqgames.belvelin23.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnlineMenuFragmentTest {

    /** The friendly match menu's three buttons are shown at a size and each reaches its own action. */
    @Test
    public void eachShownButtonOpensItsAction() {
        List<String> opened = new ArrayList<>();
        OnlineMenuFragment.MenuCallbacks menu = new OnlineMenuFragment.MenuCallbacks() {
            // Each action records its name and returns true; the image and text getters give real
            // drawables and labels so the view can be built.
            public boolean onInvitePlayers() { opened.add("invite"); return true; }
            public boolean onShowInvitations() { opened.add("invitations"); return true; }
            public String getUpperName() { return "Friendly match"; }
            public boolean onQuickGame() { opened.add("quick game"); return true; }
            public void onActivityResult(int requestCode, int resultCode, Intent intent) { }
            public int getInvitationsImageRes() { return R.drawable.see_invitations; }
            public int getPlayImageRes() { return R.drawable.play; }
            public int getInviteImageRes() { return R.drawable.invite_friends; }
            public String getQuickGameText() { return "Friendly match"; }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnlineMenuFragment fragment = OnlineMenuFragment.newInstance(menu);
        // commitNow attaches the fragment at once, and idling the looper then runs the layout so
        // the buttons get their sizes.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View view = fragment.requireView();

        for (int id : new int[]{R.id.button_quick_game, R.id.button_see_invitations, R.id.button_invite_players}) {
            View button = view.findViewById(id);
            assertTrue("shown at a size", button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
            // The expected list below depends on clicking the buttons in this order.
            button.performClick();
        }
        assertEquals(Arrays.asList("quick game", "invitations", "invite"), opened);
    }
}
