/*
 * Makes one call to FirebaseApp.initializeApp, which has to run before any Firebase service is
 * used.
 */
package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Application-wide start-up, run once from OpenPackApplication.onCreate: starts the default Firebase app from
 * the Firebase settings in the resources (res/values/firebase.xml), as FirebaseApp reads them.
 */
public class AppInitializer {
    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
