package app.nav;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentSlot {

    private AppCompatActivity activity;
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

    private void revealSecondary() {
        if (onShown != null) {
            onShown.run();
        }
        secondaryView.setVisibility(View.VISIBLE);
    }

    public void clearAll() {
        List<Fragment> fragments = activity.x().t0();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    activity.x().l().o(fragment).h();
                }
            }
        }
        current = null;
    }

    public void removeCurrent() {
        Fragment old = activity.x().h0(containerId);
        if (old != null) {
            FragmentTransaction removeTransaction = activity.x().l();
            removeTransaction.o(old);
            removeTransaction.h();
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
        if (!activity.isFinishing()) {
            FragmentTransaction transaction = activity.x().l();

            if (current != null) {
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            transaction.p(containerId, fragment);
            transaction.h();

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
        FragmentTransaction transaction = activity.x().l();
        transaction.p(overlayContainerId, fragment);
        transaction.g();
    }

    public void setOnShown(Runnable onShown) {
        this.onShown = onShown;
    }
}
