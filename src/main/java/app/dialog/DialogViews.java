/*
 * Builds dialog content from one decision layout holding a text, an ok button and a cancel button.
 * Each builder inflates the layout through inflateDecision and then wires the buttons. The
 * DialogViews.Dialog variants leave closing to that interface, while createDecisionView and
 * createMessageView dismiss the Dialog2 before running the button's action.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

/** Builds the content of the app's common dialogs: decisions (ok/cancel), confirmations and a plain message. */
public final class DialogViews {
    private DialogViews() {
    }

    /** A dialog whose opened view ends: closing it, or going back from the view. */
    public interface Dialog {
        void finish(boolean close, String message);
    }

    public interface Callback {
        void onPressed(Dialog dialog);
    }

    /** A question (title) with ok and cancel: ok hands the dialog to the callback, cancel goes back. */
    public static View create(Context context, Dialog dialog, ViewGroup container, String title, Callback callback) {
        // Always uses the plain layout, with the platform's own ok and cancel labels.
        View view = inflateDecision(context, container, title, context.getString(android.R.string.ok), context.getString(android.R.string.cancel), false);
        // Ok does not end the dialog here; the callback gets the dialog and must call finish
        // itself.
        view.findViewById(R.id.ok_button).setOnClickListener(v -> callback.onPressed(dialog));
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> dialog.finish(false, null));
        return view;
    }

    /** Like createDecisionView for a dialog that goes back on cancel; ok runs onConfirm, cancel runs onCancel and goes back. */
    public static View createConfirmView(Context context, Dialog dialog, ViewGroup container, String text, String okLabel,
                                         String cancelLabel, boolean coins, Runnable onConfirm, Runnable onCancel) {
        View view = inflateDecision(context, container, text, okLabel, cancelLabel, coins);
        // Ok runs onConfirm and leaves the dialog as it is.
        view.findViewById(R.id.ok_button).setOnClickListener(v -> run(onConfirm));
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> {
            // onCancel runs before finish, so it still sees the dialog open.
            run(onCancel);
            dialog.finish(false, null);
        });
        return view;
    }

    /** A text with an ok button (okLabel) and a cancel button (cancelLabel); each closes the dialog and runs its action. */
    public static View createDecisionView(Context context, Dialog2 dialog, ViewGroup container, String text, String okLabel,
                                          String cancelLabel, boolean coins, Runnable onConfirm, Runnable onCancel) {
        View view = inflateDecision(context, container, text, okLabel, cancelLabel, coins);
        view.findViewById(R.id.ok_button).setOnClickListener(v -> close(dialog, onConfirm));
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> close(dialog, onCancel));
        return view;
    }

    private static View inflateDecision(Context context, ViewGroup container, String text, String okLabel, String cancelLabel, boolean coins) {
        // coins picks the coin layout; both layouts must share the ids looked up below.
        View view = LayoutInflater.from(context).inflate(coins ? R.layout.dialog_decision_coins : R.layout.dialog_decision_new, container, false);
        ((TextView) view.findViewById(R.id.decision_text)).setText(text);
        ((TextView) view.findViewById(R.id.ok_button_text)).setText(okLabel);
        View cancelButton = view.findViewById(R.id.cancel_button);
        // cancelLabel is used only when the layout's cancel button is itself a TextView; otherwise
        // it is ignored.
        if (cancelButton instanceof TextView) {
            ((TextView) cancelButton).setText(cancelLabel);
        }
        return view;
    }

    /** A text with one button that closes the dialog. */
    public static View createMessageView(Context context, Dialog2 dialog, ViewGroup container, String message) {
        // run skips the null actions and the cancel button is hidden below, so pressing ok just
        // closes the dialog.
        View view = createDecisionView(context, dialog, container, message, context.getString(android.R.string.ok), null, false, null, null);
        view.findViewById(R.id.cancel_button).setVisibility(View.GONE);
        return view;
    }

    private static void close(Dialog2 dialog, Runnable action) {
        // The dialog is dismissed before the action runs, so an action that opens another dialog
        // does so while this one is already closing.
        dialog.dismiss();
        run(action);
    }

    private static void run(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
