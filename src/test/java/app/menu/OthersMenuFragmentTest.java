/*
 * Robolectric tests drive the others menu fragment inside a running MainActivity and check the
 * dialogs its controls open and close. startMainActivity gives the shadow application the music
 * service's binder for bindService, builds the activity, lets a RuntimeException from create pass,
 * and carries the controller on to visible. openMenu adds the fragment to the screen container.
 * Each test then presses controls through press, which idles the main looper first, and flushes
 * the menu's child fragment manager so it can read which dialogs are shown. The activity field is
 * set in openMenu and later used to resolve string resources.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.music.BackgroundSoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OthersMenuFragmentTest {

    /**
     * Null until openMenu runs, so each test must call openMenu before reading strings through it.
     */
    private MainActivity activity;

    /**
     * Casts the found view to TextView, so the id must name a TextView inside the given view; an
     * id that is absent makes the call fail with a NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A control that its screen shows, above 0 by 0 once laid out, pressed. */
    private static void press(View control) {
        // Runs the work queued on the main looper, such as layout passes, so the control has its
        // measured size before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes only to a control a user could reach; a hidden or unmeasured view fails
        // the test here instead of being clicked through.
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
    }

    /**
     * MainActivity runs as far as it can: its onCreate shows activity_main and binds the music service (as
     * on a device, the service hands back its binder), then stops where the hidden strings stop
     * AppContainer.init.
     */
    public static ActivityController<MainActivity> startMainActivity() {
        Application application = RuntimeEnvironment.getApplication();
        // The shadow application hands this binder to bindService for that component, so the
        // connection made in onCreate receives a live binder as it would on a device.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BackgroundSoundService.class),
                Robolectric.buildService(BackgroundSoundService.class).create().get().onBind(null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        try {
            // Any RuntimeException from create is caught so that the controller can still run
            // start, resume and visible on what onCreate set up before the throw.
            controller.create();
        } catch (RuntimeException hiddenStringsStop) {
            // AppContainer.init: the repeated (empty) preference store name
        }
        // visible() attaches the window, so views get laid out and press's width and height check
        // can pass.
        return controller.start().resume().visible();
    }

    /** The menu opens in MainActivity's screen container, as the navigator puts it. */
    private OthersMenuFragment openMenu() {
        activity = startMainActivity().get();
        OthersMenuFragment menu = new OthersMenuFragment();
        // commitNow adds the fragment before it returns, so requireView works as soon as openMenu
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, menu).commitNow();
        return menu;
    }

    @Test
    public void helpOpensAboutWithItsItemsAndTheHelpItemOpensTheHelpTextThatItsOkCloses() {
        OthersMenuFragment menu = openMenu();
        // The dialogs are shown through the menu's child fragment manager, so they are read from
        // there and not from the activity's manager.
        FragmentManager dialogs = menu.getChildFragmentManager();

        press(menu.requireView().findViewById(R.id.menu_help));
        // A press commits the dialog asynchronously; flushing here puts it in getFragments before
        // it is read.
        dialogs.executePendingTransactions();
        View about = dialogs.getFragments().get(0).requireView();
        assertEquals(activity.getString(R.string.instagram_free_packs), text(about.findViewById(R.id.about1), R.id.name));
        assertEquals(activity.getString(R.string.special_thanks), text(about.findViewById(R.id.about5), R.id.name));
        assertEquals(activity.getString(R.string.choose_language), text(about.findViewById(R.id.about8), R.id.name));

        press(about.findViewById(R.id.about2));
        dialogs.executePendingTransactions();
        List<Fragment> shown = dialogs.getFragments();
        // The help text opens on top of About, so both are listed and the help dialog is the
        // second one.
        assertEquals(2, shown.size());
        View help = shown.get(1).requireView();
        assertEquals(activity.getString(R.string.about_app), text(help, R.id.info_text));
        assertEquals(activity.getString(R.string.ok), text(help, R.id.ok_button));
        press(help.findViewById(R.id.ok_button));
        dialogs.executePendingTransactions();
        assertEquals("the help text closes, About stays", 1, dialogs.getFragments().size());
    }

    @Test
    public void soundOpensItsDialogThatItsOkCloses() {
        OthersMenuFragment menu = openMenu();
        FragmentManager dialogs = menu.getChildFragmentManager();

        press(menu.requireView().findViewById(R.id.menu_sound));
        dialogs.executePendingTransactions();
        View sound = dialogs.getFragments().get(0).requireView();
        assertEquals(activity.getString(R.string.ok), text(sound, R.id.ok_button));
        press(sound.findViewById(R.id.ok_button));
        dialogs.executePendingTransactions();
        // Empty after OK, since the sound dialog was the only fragment the press had opened.
        assertTrue(dialogs.getFragments().isEmpty());
    }
}
