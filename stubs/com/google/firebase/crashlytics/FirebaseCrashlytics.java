// Stand-in for Firebase Crashlytics (the served 19.3.0 cannot start on firebase-common 20.0.0: see README
// "Stand-ins"): the exceptions and log lines it is given go nowhere. The first commit also calls it as
// a_2.a() (getInstance) and c(message) (log).
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
    }

    public void log(String message) {
    }
}
