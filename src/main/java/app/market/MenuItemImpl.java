/*
 * Navigation screen for the transfer market menu. It acts as TransferMenuFragment's Host and
 * passes itself to newInstance. All display and back-stack flags are decided by ScreenRules from
 * this instance.
 */
package app.market;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

public class MenuItemImpl implements Screen, TransferMenuFragment.Host {
    private MainActivity activity;

    public MenuItemImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Fragment getFragment() {
        // Each call builds a new menu fragment bound to this item as its host.
        return TransferMenuFragment.newInstance(this);
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
