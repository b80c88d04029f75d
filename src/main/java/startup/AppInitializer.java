package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/** Application-wide start-up, run once from OpenPackApplication.onCreate: starts the default Firebase app. */
public class AppInitializer {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    public static void init(Context context) {
        for (FirebaseApp app : FirebaseApp.getApps(context)) {
            if (DEFAULT_APP_NAME.equals(app.getName())) {
                return;
            }
        }
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().build(), DEFAULT_APP_NAME);
    }
}
