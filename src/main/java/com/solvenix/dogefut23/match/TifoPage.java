/*
 * Works as the navigation screen for picking a tifo, and also as the TifoFragment's listener. The
 * fragment saves and reads its scroll state here, and a tap sends the index on to an optional
 * SelectionListener, then pops the fragment. Screen flags come from ScreenRules, as for other
 * screens.
 */
package com.solvenix.dogefut23.match;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

public class TifoPage implements Screen, TifoFragment.TifoListener {

    public interface SelectionListener {
        void onSelected(Integer tifo);
    }

    private MainActivity activity;
    private SelectionListener selectionListener;
    // Shared across instances so the list position survives re-opening the page
    private static Parcelable savedState;

    /**
     * No selection listener is set here; call setSelectionListener before the grid is shown to get
     * the pick.
     */
    public TifoPage(MainActivity activity) {
        this.activity = activity;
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
    public Fragment getFragment() {
        // Each call makes a fragment that calls back into this page.
        return TifoFragment.newInstance(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public void saveState(Parcelable stateRecyclerView) {
        // Written to the static field, so a later TifoPage opens at the scroll position the last
        // one left.
        TifoPage.savedState = stateRecyclerView;
    }

    @Override
    public Parcelable getSavedState() {
        return TifoPage.savedState;
    }

    @Override
    public void onItemSelected(int index) {
        if (selectionListener != null) {
            // The int index is boxed to Integer for the callback.
            selectionListener.onSelected(index);
        }

        // The page is popped even with no listener set, so a tap always closes the chooser.
        activity.popFragment();
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

}
