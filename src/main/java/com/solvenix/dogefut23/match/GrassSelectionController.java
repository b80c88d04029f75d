/*
 * Screen that opens GrassPickerFragment and acts as its host, forwarding the chosen index to an
 * optional IntegerConsumer and then popping itself off the activity. It also keeps the picker's
 * scroll state in a static field, so the grid comes back at the same position the next time any
 * instance is opened.
 */
package com.solvenix.dogefut23.match;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.nav.Screen;
import app.nav.ScreenRules;

public class GrassSelectionController implements Screen,
    GrassPickerFragment.GrassPickerHost {
    public interface IntegerConsumer {
        void onSelected(Integer value);
    }

    private MainActivity activity;

    private IntegerConsumer listener;

    /**
     * Static, so the state outlives this controller; restoreState writes it and saveState returns
     * it, and it is null until a picker first stops.
     */
    private static Parcelable savedState;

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
    public Fragment getFragment() {
        GrassPickerFragment formationsScreen = GrassPickerFragment.newInstance(this);
        return formationsScreen;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    public GrassSelectionController(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void restoreState(Parcelable state) {
        savedState = state;
    }

    @Override
    public Parcelable saveState() {
        return savedState;
    }

    @Override
    public void onGrassSelected(int index) {
        // The listener is optional; the screen is popped whether or not one was set.
        if (listener != null) {
            listener.onSelected(index);
        }
        activity.popFragment();
    }

    public void setListener(IntegerConsumer listener) {
        this.listener = listener;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
