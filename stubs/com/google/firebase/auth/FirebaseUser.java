// Stand-in for Firebase Authentication's FirebaseUser (see FirebaseAuth): the signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
