/*
 * Sets up one separately named FirebaseApp from hand-built options and hands out Cloud Functions
 * and Firestore clients bound to it. Both getters first ask isEmulatorReady and call initializeApp
 * only when no app with the emulatorHost name exists yet, because Firebase rejects a second app
 * registered under a name already in use. The app is then fetched by that same name.
 */
package invite;

import android.app.Activity;

import text2.StringDecoder;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

public class FirebaseHelper {
    /**
     * Used as the FirebaseApp registration name, not as a network host, by every method below.
     */
    private static final String emulatorHost = StringDecoder.decode(new byte[]{});

    public static FirebaseOptions createSettings() {
        String project = StringDecoder.decode(new byte[]{});
        String suffix = StringDecoder.decode(new byte[]{});
        // The project and application ids are each joined from two decoded parts, and a fresh
        // options object is built on every call.
        return new FirebaseOptions.Builder()
                .setProjectId(StringDecoder.decode(new byte[]{}) + project)
                .setApplicationId(StringDecoder.decode(new byte[]{}) + suffix)
                .setApiKey(StringDecoder.decode(new byte[]{}))
                .setStorageBucket(StringDecoder.decode(new byte[]{}))
                .build();
    }

    public static FirebaseFunctions getFunctions(Activity activity) {
        if (!isEmulatorReady(activity)) {
            FirebaseApp.initializeApp(activity, createSettings(), emulatorHost);
        }
        return FirebaseFunctions.getInstance(FirebaseApp.getInstance(emulatorHost), StringDecoder.decode(new byte[]{}));
    }

    public static FirebaseFirestore getFirestore(Activity activity) {
        if (!isEmulatorReady(activity)) {
            FirebaseApp.initializeApp(activity, createSettings(), emulatorHost);
        }
        return FirebaseFirestore.getInstance(FirebaseApp.getInstance(emulatorHost));
    }

    // True when the separately named app instance has already been initialized
    public static boolean isEmulatorReady(Activity activity) {
        for (FirebaseApp app : FirebaseApp.getApps(activity)) {
            if (emulatorHost.equals(app.getName())) return true;
        }
        return false;
    }
}
