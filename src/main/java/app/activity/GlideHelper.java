package app.activity;

import android.app.Activity;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    /**
     * Throws ClassCastException unless Glide returns this app's GlideRequestManager.
     */
    public static GlideRequestManager getManager(Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
