// Stand-in for Cloud Functions' HttpsCallableReference (see FirebaseFunctions): a call that fails as
// unavailable, since no game server is there to answer it.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        // This stub ignores data, while Firebase sends it as the request body.
        return Tasks.forException(new FirebaseFunctionsException(
                "Function " + name + " is unavailable: no server", FirebaseFunctionsException.Code.UNAVAILABLE, null));
    }
}
