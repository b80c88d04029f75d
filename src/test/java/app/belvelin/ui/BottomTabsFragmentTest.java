/*
 * Hosts BottomTabsFragment in a real FragmentActivity with a two-page TabProvider. It checks the
 * tab buttons' labels, visibility and size, and their selection after a press.
 */
package app.belvelin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BottomTabsFragmentTest {

    /**
     * A two-tab screen (a season's objectives and rewards, a DrareNo match's two squads) shows its tabs at
     * a size with their labels, hides the other three, and pressing the second tab turns to its page.
     */
    @Test
    public void theTabsShowTheirLabelsAndASecondTabPressTurnsToItsPage() {
        List<Integer> selected = new ArrayList<>();
        // The provider gives two empty fragment pages with fixed labels and icons, starts on page
        // 0, and records every position it is told was selected.
        TabbedFragment.TabProvider tabs = new TabbedFragment.TabProvider() {
            public int getTabCount() { return 2; }
            public List<FragmentSource> getPages() { return Arrays.asList(new FragmentSource(new Fragment()), new FragmentSource(new Fragment())); }
            public String getLabel(int index) { return index == 0 ? "Objectives" : "Rewards"; }
            public int getSelectedIcon(int index) { return R.drawable.icon_ball_filled; }
            public int getIcon(int index) { return R.drawable.icon_ball; }
            public int getInitialPage() { return 0; }
            public void notifyPageSelected(int position) { selected.add(position); }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment screen = BottomTabsFragment.newInstance(tabs);
        // commitNow adds the fragment at once, so its view exists right after; the idle then runs
        // anything the fragment posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.requireView();

        assertEquals("Rewards", ((TextView) root.findViewById(R.id.text2)).getText().toString());
        // button3 is GONE because the provider asks for two tabs.
        assertEquals(View.GONE, root.findViewById(R.id.button3).getVisibility());
        View second = root.findViewById(R.id.button2);
        // A visible button with non-zero width and height shows that the tab was actually laid
        // out, not just present.
        assertTrue(second.isShown() && second.getWidth() > 0 && second.getHeight() > 0);
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last recorded position is checked, because earlier calls, such as one for the
        // initial page, may also have been recorded.
        assertEquals(Integer.valueOf(1), selected.get(selected.size() - 1));
        assertTrue(second.isSelected());
        // Selection moves with the press: the second button is now selected and the first no
        // longer is.
        assertFalse(root.findViewById(R.id.button1).isSelected());
    }
}
