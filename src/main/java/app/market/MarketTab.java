/*
 * Describes the market screen for navigation: each behavior flag is answered by ScreenRules, and
 * getFragment builds a new MarketListFragment on every call.
 */
package app.market;

import androidx.fragment.app.Fragment;

import app.nav.Screen;
import app.nav.ScreenRules;

public class MarketTab implements Screen {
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
    public Fragment getFragment() {
        return new MarketListFragment();
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
