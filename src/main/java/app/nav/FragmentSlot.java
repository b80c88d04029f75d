/*
 * Manages two containers in an activity: a primary one for the current navigation fragment and an
 * overlay one for a root fragment. The first fragment shown while none is current switches
 * visibility from overlay to primary once its transaction commits. reset removes the current
 * fragment and switches back, running an optional callback first. current tracks the fragment last
 * shown and is cleared by clearAll and removeCurrent.
 */
package app.nav;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentSlot {

    private AppCompatActivity activity;
    /**
     * Null means the overlay side is in view; BackNavigator reads this to choose between popping a
     * screen and prompting to exit.
     */
    public Fragment current;
    private int containerId;
    private View primaryView;
    private View secondaryView;
    private Runnable onShown;
    private int overlayContainerId;

    public FragmentSlot(AppCompatActivity activity, int containerId, int overlayContainerId) {
        this.activity = activity;
        this.primaryView = activity.findViewById(containerId);
        this.containerId = containerId;
        this.overlayContainerId = overlayContainerId;
        this.secondaryView = activity.findViewById(overlayContainerId);
    }

    private void hideSecondary() {
        secondaryView.setVisibility(View.GONE);
    }

    private void showPrimary() {
        primaryView.setVisibility(View.VISIBLE);
    }

    /**
     * The callback runs before the overlay container is made visible.
     */
    private void revealSecondary() {
        if (onShown != null) {
            onShown.run();
        }
        secondaryView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes every fragment the manager holds, in both containers, each in its own transaction.
     */
    public void clearAll() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
        current = null;
    }

    public void removeCurrent() {
        Fragment old = activity.getSupportFragmentManager().findFragmentById(containerId);
        if (old != null) {
            FragmentTransaction removeTransaction = activity.getSupportFragmentManager().beginTransaction();
            removeTransaction.remove(old);
            removeTransaction.commitAllowingStateLoss();
        }
        current = null;
    }

    public void reset() {
        removeCurrent();
        hidePrimary();
        revealSecondary();
    }

    public void hidePrimary() {
        primaryView.setVisibility(View.GONE);
    }

    public void showFragment(Fragment fragment, boolean canPop) {
        // Nothing happens while the activity is finishing, and current keeps its old value.
        if (!activity.isFinishing()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

            // Only a swap between two fragments fades; the first fragment appears as its container
            // is switched in.
            if (current != null) {
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            transaction.replace(containerId, fragment);
            transaction.commitAllowingStateLoss();

            // Visibility is switched only for the first fragment, when coming from the overlay
            // side.
            if (current == null) {
                transaction.runOnCommit(new Runnable() {
                    @Override
                    public void run() {
                        hideSecondary();
                        showPrimary();
                    }
                });
            }

            current = fragment;
        }
    }

    public void addOverlay(Fragment fragment) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(overlayContainerId, fragment);
        // Unlike the other transactions this uses commit, which throws if the activity state has
        // already been saved.
        transaction.commit();
    }

    public void setOnShown(Runnable onShown) {
        this.onShown = onShown;
    }
}
