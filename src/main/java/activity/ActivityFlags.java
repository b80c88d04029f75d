/*
 * Reads a boolean resource, so the banner's placement can differ by resource qualifier without any
 * change to the code.
 */
package activity;

import android.app.Activity;

import com.smoqgames.belvelin23.R;

/** The activity's layout switches: whether the banner sits above the screens (else below them). */
public class ActivityFlags {

    public static boolean of(Activity activity) {
        return activity.getResources().getBoolean(R.bool.banner_on_top);
    }
}
