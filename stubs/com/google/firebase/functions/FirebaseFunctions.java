// Stand-in for Cloud Functions for Firebase (not served by the registries): the functions are the game's
// server, which is not rebuilt, so every call completes with a FirebaseFunctionsException (UNAVAILABLE)
// and the callers' failure paths run. Like the real one, getInstance(region) takes the default FirebaseApp.
// The first commit also imports this class as m_2.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

public class FirebaseFunctions {
    public static FirebaseFunctions getInstance(String regionOrCustomDomain) {
        return getInstance(FirebaseApp.getInstance(), regionOrCustomDomain);
    }

    public static FirebaseFunctions getInstance(FirebaseApp app, String regionOrCustomDomain) {
        // This stub ignores app and region and makes a new instance each call, while Firebase
        // reuses one per pair.
        return new FirebaseFunctions();
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
