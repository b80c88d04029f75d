/*
 * Queues notification items and shows them one at a time in the given container, replacing each
 * after a fixed pause and hiding the container once the queue is empty. add starts the chain only
 * when nothing is on screen. After that, each showNext posts the next showNext to the main thread,
 * so that self-rescheduling step drains the queue, not add. Everything runs on the main looper, so
 * add is expected to be called there too.
 */
package com.solvenix.dogefut23.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Queue;

/** MainActivity's top toast sheet: shows the queued notifications (e.g. unlocked achievements) one after another. */
public class NotificationMessages {
    private static final long SHOW_MILLIS = 3000;

    private final ViewGroup content;
    private final MainActivity activity;
    private final Queue<NotificationItem> items = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment an item is shown until showNext finds the queue empty, so add never
     * starts a second, overlapping chain.
     */
    private boolean showing;

    public static class NotificationItem {
        public final String text;
        public final int iconRes;
        public final boolean highlighted;

        public NotificationItem(String text, int iconRes, boolean highlighted) {
            this.text = text;
            this.iconRes = iconRes;
            this.highlighted = highlighted;
        }
    }

    public NotificationMessages(ViewGroup content, MainActivity activity) {
        this.content = content;
        this.activity = activity;
        content.setVisibility(View.GONE);
    }

    public void add(NotificationItem item) {
        items.add(item);
        if (!showing) {
            showNext();
        }
    }

    private void showNext() {
        NotificationItem item = items.poll();
        // When the activity is finishing, the chain stops and hides the container. The polled item
        // is dropped and any later items stay queued until the next add restarts the chain.
        if (item == null || activity.isFinishing()) {
            showing = false;
            content.setVisibility(View.GONE);
            return;
        }
        showing = true;
        // Only one TextView is ever in the container, so the previous notification disappears the
        // moment the next one is shown.
        content.removeAllViews();
        TextView text = new TextView(activity);
        text.setText(item.text);
        text.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        content.addView(text);
        content.setVisibility(View.VISIBLE);
        handler.postDelayed(this::showNext, SHOW_MILLIS);
    }
}
