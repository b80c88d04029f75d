package app.drareno;

import android.app.Activity;

import cloud.CloudApp;
import cloud.CloudOptions;

import com.google.firebase.firestore.FirebaseFirestore;

import text2.StringDecoder;

public class FirestoreProvider {

    private static final String appName = StringDecoder.decode(new byte[]{});

    public static CloudOptions buildSettings() {
        String projectId = StringDecoder.decode(new byte[]{});
        String projectSuffix = StringDecoder.decode(new byte[]{});
        return new CloudOptions.Builder()
                .setProjectId(StringDecoder.decode(new byte[]{}) + projectId)
                .setApplicationId(StringDecoder.decode(new byte[]{}) + projectSuffix)
                .setApiKey(StringDecoder.decode(new byte[]{}))
                .setStorageBucket(StringDecoder.decode(new byte[]{}))
                .build();
    }

    public static FirebaseFirestore getFirestore(Activity activity) {
        if (!hasNamedApp(activity)) {
            CloudApp.initialize(activity, buildSettings(), appName);
        }
        return FirebaseFirestore.e(CloudApp.getInstance(appName));
    }

    public static boolean hasNamedApp(Activity activity) {
        for (CloudApp app : CloudApp.getApps(activity)) {
            if (appName.equals(app.getName())) {
                return true;
            }
        }
        return false;
    }

}
