package app.champions.draft;

import android.app.Activity;

import bb.f_2;
import bb.n_2;

import com.google.firebase.firestore.FirebaseFirestore;

import text2.StringDecoder;

public class FirestoreHelper {

    private static final String appName = StringDecoder.decode(new byte[]{});

    public static n_2 buildFirebaseOptions() {
        String firstSuffix = StringDecoder.decode(new byte[]{});
        String secondSuffix = StringDecoder.decode(new byte[]{});
        return new n_2.b_2()
                .c(StringDecoder.decode(new byte[]{}) + firstSuffix)
                .b(StringDecoder.decode(new byte[]{}) + secondSuffix)
                .d(StringDecoder.decode(new byte[]{}))
                .e(StringDecoder.decode(new byte[]{}))
                .a();
    }

    public static FirebaseFirestore getFirestore(Activity context) {
        if (!isAppInitialized(context)) {
            n_2 options = buildFirebaseOptions();
            f_2.v(context, options, appName);
        }
        f_2 firebaseApp = f_2.o(appName);
        return FirebaseFirestore.e(firebaseApp);
    }

    public static boolean isAppInitialized(Activity context) {
        for (f_2 app : f_2.m(context)) {
            if (appName.equals(app.p())) {
                return true;
            }
        }
        return false;
    }

}
