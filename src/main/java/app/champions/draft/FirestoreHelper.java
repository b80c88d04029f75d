/*
 * Provides a Firestore instance bound to a separately named FirebaseApp rather than the default
 * one. getFirestore creates that app from the options built here the first time it is missing,
 * then looks it up by name. It returns the Firestore instance for it. isAppInitialized scans the
 * registered apps by name so initialization happens only once per process.
 */
package app.champions.draft;

import android.app.Activity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import com.google.firebase.firestore.FirebaseFirestore;

import text2.StringDecoder;

public class FirestoreHelper {

    /**
     * Name under which the secondary FirebaseApp is registered and later looked up.
     */
    private static final String appName = StringDecoder.decode(new byte[]{});

    public static FirebaseOptions buildFirebaseOptions() {
        String firstSuffix = StringDecoder.decode(new byte[]{});
        String secondSuffix = StringDecoder.decode(new byte[]{});
        // Project and application ids are each built by concatenating a decoded prefix with a
        // decoded suffix.
        return new FirebaseOptions.Builder()
                .setProjectId(StringDecoder.decode(new byte[]{}) + firstSuffix)
                .setApplicationId(StringDecoder.decode(new byte[]{}) + secondSuffix)
                .setApiKey(StringDecoder.decode(new byte[]{}))
                .setStorageBucket(StringDecoder.decode(new byte[]{}))
                .build();
    }

    public static FirebaseFirestore getFirestore(Activity context) {
        if (!isAppInitialized(context)) {
            FirebaseOptions options = buildFirebaseOptions();
            // initializeApp with a name that is already registered would throw, which is why the
            // name is checked first.
            FirebaseApp.initializeApp(context, options, appName);
        }
        FirebaseApp firebaseApp = FirebaseApp.getInstance(appName);
        return FirebaseFirestore.getInstance(firebaseApp);
    }

    public static boolean isAppInitialized(Activity context) {
        // Matching is by exact app name, so the default app or other named apps never count as
        // initialized here.
        for (FirebaseApp app : FirebaseApp.getApps(context)) {
            if (appName.equals(app.getName())) {
                return true;
            }
        }
        return false;
    }

}
