/*
 * Shows a DialogFragment whose content a DialogViewFactory builds inside a frame, with a hidden
 * message line under it. show creates the dialog on a fragment's child manager, and onCreateView
 * asks the factory for the content. Every dismissal runs the onDismiss action and then the onClose
 * action.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/** The app's dialog: a DialogFragment whose content a DialogViewFactory builds, shown over a fragment. */
public class Dialog2 extends DialogFragment {
    /**
     * The factory is held only in a field, not in the arguments. A dialog that Android recreates
     * therefore has no factory and dismisses itself in onCreateView.
     */
    private DialogViewFactory factory;
    private Runnable onDismiss;
    private Runnable onClose;
    private FrameLayout container;
    private TextView messageText;

    public interface DialogViewFactory {
        View createView(ViewGroup container, Dialog2 dialog);
    }

    /** Shows the factory's view in a new dialog, or returns null when the fragment is not on screen. */
    public static Dialog2 show(Fragment fragment, DialogViewFactory factory) {
        // Showing once state is saved would make the fragment transaction throw, so such calls
        // return null and callers must allow for that.
        if (fragment == null || !fragment.isAdded() || fragment.isRemoving() || fragment.isStateSaved()) {
            return null;
        }
        Dialog2 dialog = new Dialog2();
        dialog.factory = factory;
        dialog.show(fragment.getChildFragmentManager(), null);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(inflater.getContext());
        messageText = new TextView(inflater.getContext());
        messageText.setVisibility(View.GONE);
        root.addView(container);
        root.addView(messageText);
        if (factory == null) {
            dismissAllowingStateLoss();
            return root;
        }
        View view = factory.createView(container, this);
        // A view that the factory already attached to container is left as it is; adding it again
        // would throw.
        if (view != null && view.getParent() == null) {
            container.addView(view);
        }
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Both actions run on every dismissal, whether it comes through close, cancel or the
        // system.
        run(onDismiss);
        run(onClose);
    }

    private static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    public void setOnDismiss(Runnable runnable) {
        this.onDismiss = runnable;
    }

    public void setOnClose(Runnable runnable) {
        this.onClose = runnable;
    }

    public FrameLayout getContainer() {
        return container;
    }

    /** Shows a line of text under the dialog's content. */
    public void showMessage(String message) {
        showText(message, Color.WHITE);
    }

    public void showError(String message) {
        showText(message, Color.RED);
    }

    private void showText(String message, int color) {
        // messageText exists only after onCreateView, so messages must wait until the view is
        // made.
        messageText.setText(message);
        messageText.setTextColor(color);
        messageText.setVisibility(View.VISIBLE);
    }

    /** Lays the view over the dialog's content for the given time. */
    public void showOverlay(View view, long durationMs) {
        container.addView(view);
        // The removal is posted on the overlay itself, so it runs on the main thread after the
        // given delay.
        view.postDelayed(() -> container.removeView(view), durationMs);
    }

    public void close() {
        dismissAllowingStateLoss();
    }

    public void cancel() {
        dismissAllowingStateLoss();
    }

    /** Keeps the dialog open until one of its own buttons closes it. */
    public void prepare() {
        setCancelable(false);
    }
}
