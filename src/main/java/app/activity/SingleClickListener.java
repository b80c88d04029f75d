/*
 * Passes only the first click to onSingleClick and ignores every later one until reset re-enables
 * it; a new listener starts enabled.
 */
package app.activity;

import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {
    private boolean enabled = true;

    public void reset() {
        this.enabled = true;
    }

    @Override
    public void onClick(View v) {
        if (enabled) {
            enabled = false;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
