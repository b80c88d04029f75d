// Stand-in for Firebase Crashlytics (not served by the registries): the exceptions and log lines it is
// given are kept in memory, nothing is sent. The first commit also calls it as a_2.a() (getInstance)
// and c(message) (log).
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private final List<Object> records = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        records.add(throwable);
    }

    public synchronized void log(String message) {
        records.add(message);
    }
}
