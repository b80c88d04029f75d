/*
 * Navigation screen that opens the badge picker, TransferItemsFragment. Every display and
 * back-stack flag is decided by passing this instance to ScreenRules.
 */
package app.market;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;

public class BadgesMenuItem implements Screen {
    public BadgesMenuItem() {
    }

    @Override
    public Fragment getFragment() {
        // Each call builds a new fragment, so no picker state carries over from an earlier
        // opening.
        return new TransferItemsFragment();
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
