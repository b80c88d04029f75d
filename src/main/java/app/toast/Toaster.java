/*
 * Wraps one Android Toast, created when the Toaster is made. Every static factory ends in one of
 * the two makeText methods, with the resource ones looking up the string first, and show displays
 * the wrapped toast. The duration goes straight to Toast, so Toast.LENGTH_SHORT or
 * Toast.LENGTH_LONG is expected.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

/** The app's toast: a short message over the screen, made and shown like Toast. */
public class Toaster {
    private final Toast toast;

    private Toaster(Toast toast) {
        this.toast = toast;
    }

    public static Toaster makeText(Context context, CharSequence text, int duration) {
        return new Toaster(Toast.makeText(context, text, duration));
    }

    public static Toaster makeText(Context context, int resId, int duration) {
        // The resource id is resolved with the given context before the toast is made, so an
        // unknown id throws here.
        return makeText(context, context.getString(resId), duration);
    }

    public static Toaster make(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toaster make(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toaster create(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toaster fromText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toaster ofText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toaster fromResource(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toaster ofResource(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toaster makeToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public void show() {
        // Every call shows the same wrapped toast.
        toast.show();
    }
}
