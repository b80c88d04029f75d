package app.activity;

import android.app.Activity;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    /**
     * The app's requests: Glide builds them through com.bumptech.glide.GeneratedAppGlideModuleImpl.
     */
    public static GlideRequestManager getManager(Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
