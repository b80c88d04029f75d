package app.menu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OthersMenuFragmentTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * MainActivity runs as far as it can: its onCreate shows activity_main, then stops where the hidden
     * strings stop AppContainer.init. The menu opens in its screen container, as the navigator puts it.
     */
    @Test
    public void helpOpensAboutWithItsItemsAndTheHelpItemOpensTheHelpText() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            controller.create();
        } catch (RuntimeException hiddenStringsStop) {
            // AppContainer.init: the repeated (empty) preference store name
        }
        MainActivity activity = controller.start().get();
        OthersMenuFragment menu = new OthersMenuFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, menu).commitNow();
        FragmentManager dialogs = menu.getChildFragmentManager();

        menu.requireView().findViewById(R.id.menu_help).performClick();
        dialogs.executePendingTransactions();
        View about = dialogs.getFragments().get(0).requireView();
        assertEquals(activity.getString(R.string.instagram_free_packs), text(about.findViewById(R.id.about1), R.id.name));
        assertEquals(activity.getString(R.string.special_thanks), text(about.findViewById(R.id.about5), R.id.name));
        assertEquals(activity.getString(R.string.choose_language), text(about.findViewById(R.id.about8), R.id.name));

        about.findViewById(R.id.about2).performClick();
        dialogs.executePendingTransactions();
        List<Fragment> shown = dialogs.getFragments();
        assertEquals(2, shown.size());
        assertEquals(activity.getString(R.string.about_app), text(shown.get(1).requireView(), R.id.info_text));
    }
}
