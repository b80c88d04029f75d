/*
 * Creates and reuses a separate, named Firebase app for the match backend, leaving the default
 * Firebase app untouched. getFirestore builds options with buildSettings only when hasNamedApp
 * finds no app under that name, then returns the Firestore instance bound to the named app.
 */
package app.drareno;

import android.app.Activity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import com.google.firebase.firestore.FirebaseFirestore;

import text2.StringDecoder;

public class FirestoreProvider {

    private static final String appName = StringDecoder.decode(new byte[]{});

    public static FirebaseOptions buildSettings() {
        String projectId = StringDecoder.decode(new byte[]{});
        String projectSuffix = StringDecoder.decode(new byte[]{});
        return new FirebaseOptions.Builder()
                .setProjectId(StringDecoder.decode(new byte[]{}) + projectId)
                .setApplicationId(StringDecoder.decode(new byte[]{}) + projectSuffix)
                .setApiKey(StringDecoder.decode(new byte[]{}))
                .setStorageBucket(StringDecoder.decode(new byte[]{}))
                .build();
    }

    /**
     * Checking hasNamedApp first means repeated calls initialise only once, since initialising the
     * same app name twice would throw.
     */
    public static FirebaseFirestore getFirestore(Activity activity) {
        if (!hasNamedApp(activity)) {
            FirebaseApp.initializeApp(activity, buildSettings(), appName);
        }
        return FirebaseFirestore.getInstance(FirebaseApp.getInstance(appName));
    }

    public static boolean hasNamedApp(Activity activity) {
        for (FirebaseApp app : FirebaseApp.getApps(activity)) {
            if (appName.equals(app.getName())) {
                return true;
            }
        }
        return false;
    }

}
