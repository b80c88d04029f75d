// Stand-in for Firebase Authentication (not served by the registries; a sign-in service is not rebuilt):
// anonymous sign-in makes a user of this process. Like the real one, getInstance() takes the default
// FirebaseApp. First-commit names: e getCurrentUser, h signInAnonymously, j signOut.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        FirebaseApp.getInstance();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        // Each call makes a new user; Firebase returns the anonymous user already signed in
        // instead.
        currentUser = new FirebaseUser();
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
