package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

/** Builds the content of the app's common dialogs: a decision (ok/cancel) and a plain message. */
public final class DialogViews {
    private DialogViews() {
    }

    /** A text with an ok button (okLabel) and a cancel button (cancelLabel); each closes the dialog and runs its action. */
    public static View createDecisionView(Context context, Dialog2 dialog, ViewGroup container, String text, String okLabel,
                                          String cancelLabel, boolean coins, Runnable onConfirm, Runnable onCancel) {
        View view = LayoutInflater.from(context).inflate(coins ? R.layout.dialog_decision_coins : R.layout.dialog_decision_new, container, false);
        ((TextView) view.findViewById(R.id.decision_text)).setText(text);
        ((TextView) view.findViewById(R.id.ok_button_text)).setText(okLabel);
        View cancelButton = view.findViewById(R.id.cancel_button);
        if (cancelButton instanceof TextView) {
            ((TextView) cancelButton).setText(cancelLabel);
        }
        view.findViewById(R.id.ok_button).setOnClickListener(v -> close(dialog, onConfirm));
        cancelButton.setOnClickListener(v -> close(dialog, onCancel));
        return view;
    }

    /** A text with one button that closes the dialog. */
    public static View createMessageView(Context context, Dialog2 dialog, ViewGroup container, String message) {
        View view = createDecisionView(context, dialog, container, message, context.getString(android.R.string.ok), null, false, null, null);
        view.findViewById(R.id.cancel_button).setVisibility(View.GONE);
        return view;
    }

    private static void close(Dialog2 dialog, Runnable action) {
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }
}
