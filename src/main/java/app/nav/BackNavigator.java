/*
 * Keeps a stack of Screen entries for an activity and turns pushes and back presses into fragment
 * changes through a FragmentSlot, fading the main and chevron top bars to match each screen.
 * navigateTo pushes a screen, shows its fragment and sets both bars. popScreen drops the top
 * screen and re-shows the nearest restorable one below it. When no fragment is current, a back
 * press shows an exit toast, and a second press within two seconds goes through to the system.
 */
package app.nav;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.Stack;

import text2.StringDecoder;
import app.toast.Toaster;
import app.util.AnimUtils;

public class BackNavigator {

    /**
     * The top of the stack is the screen on display; entries below it are shown again only if
     * isRestorable returns true.
     */
    private Stack<Screen> screenStack = new Stack<>();
    private FragmentSlot fragmentSlot;
    private AppCompatActivity activity;
    /**
     * Time of the last press that showed the exit toast. It is 0 until then, so 0 + 2000 is in the
     * past and the first such press always shows the toast.
     */
    private long lastBackPress;

    public BackNavigator(AppCompatActivity activity, int containerId, int overlayContainerId) {
        fragmentSlot = new FragmentSlot(activity, containerId, overlayContainerId);
        this.activity = activity;
    }

    private void hideChevronBar() {
        ViewGroup topBar = activity.findViewById(R.id.activity_chevron_top_bar);
        if (topBar != null) {
            if (topBar.getAlpha() == 1) {
                AnimUtils.fadeOut(topBar, 200).start();
            }
        }
    }

    /**
     * If the top screen consumes back, nothing changes. Otherwise the top is dropped and lower
     * entries are popped until a restorable one is found. For example, with [A restorable, B, C],
     * C and B are discarded, and A is popped and pushed back by navigateTo. If none is found, the
     * bars are reset and the slot switches back to the overlay container.
     */
    private void popScreen() {
        if (!screenStack.isEmpty()) {
            Screen screen = screenStack.peek();
            if (screen.consumesBack()) {
                return;
            }

            screenStack.pop();
            while (!screenStack.isEmpty()) {
                screen = screenStack.pop();
                if (screen.isRestorable()) {
                    navigateTo(screen, false);
                    return;
                }
            }

            showMainTopBar();
            hideChevronBar();
        }

        fragmentSlot.reset();
    }

    private void showFragment(Fragment fragment, boolean canPop) {
        fragmentSlot.showFragment(fragment, canPop);
    }

    private void showChevronBar() {
        ViewGroup topBar = activity.findViewById(R.id.activity_chevron_top_bar);
        if (topBar != null) {
            if (topBar.getAlpha() != 1) {
                AnimUtils.fadeIn(topBar, 200).start();
            }
        }
    }

    private void hideMainTopBar() {
        ViewGroup topBar = activity.findViewById(R.id.activity_main_top_bar);
        if (topBar != null) {
            if (topBar.getAlpha() == 1) {
                AnimUtils.fadeOut(topBar, 200).start();
            }
        }
    }

    private void showMainTopBar() {
        ViewGroup topBar = activity.findViewById(R.id.activity_main_top_bar);
        if (topBar != null) {
            if (topBar.getAlpha() != 1) {
                AnimUtils.fadeIn(topBar, 200).start();
            }
        }
    }

    public void clearStack() {
        screenStack.clear();
    }

    public Fragment getCurrentFragment() {
        return fragmentSlot.current;
    }

    public Screen peekScreen() {
        if (screenStack.empty()) {
            return null;
        } else {
            return screenStack.peek();
        }
    }

    public void pushScreen(Screen screen) {
        navigateTo(screen, true);
    }

    public void navigateTo(Screen screen, boolean canPop) {
        // A screen that the current top reports as a duplicate is ignored, so nothing is shown and
        // the stack stays as it was.
        if (!screenStack.empty() && screenStack.peek().isDuplicateOf(screen)) {
            return;
        }

        screenStack.add(screen);

        showFragment(screen.getFragment(), canPop);

        if (screen.hidesMainBar()) {
            hideMainTopBar();
        } else {
            showMainTopBar();
        }

        if (screen.hidesChevronBar()) {
            hideChevronBar();
        } else {
            showChevronBar();
        }
    }

    public void setRootFragment(Fragment fragment) {
        fragmentSlot.clearAll();
        fragmentSlot.addOverlay(fragment);
    }

    /**
     * Returns true when the press is handled here and false to let the activity's default back
     * handling run.
     */
    public boolean onBackPressed() {
        if (fragmentSlot.current != null) {
            popScreen();
        } else {
            // a second press within two seconds is left to the system
            if (lastBackPress + 2000 > System.currentTimeMillis()) {
                return false;
            }
            ((MainActivity) activity).analytics.logEvent(StringDecoder.decode(new byte[]{}), new Bundle());
            Toaster.makeText(activity, R.string.tap_back_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPress = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Dropping the top entry does not touch the fragment; pushScreen then shows the new screen,
     * checking it for duplicates against the entry below.
     */
    public void replaceTopScreen(Screen screen) {
        if (!screenStack.empty()) {
            screenStack.pop();
        }
        pushScreen(screen);
    }

    public void setOnShown(Runnable callback) {
        fragmentSlot.setOnShown(callback);
    }
}
