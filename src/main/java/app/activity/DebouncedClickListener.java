/*
 * Forwards a click only when more than 600 ms of uptime have passed since the previous click,
 * whether or not that one was forwarded, so steady rapid tapping stays ignored.
 */
package app.activity;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime;

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        long diff = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (diff > 600) {
            onDebouncedClick(v);
        }
    }
}
