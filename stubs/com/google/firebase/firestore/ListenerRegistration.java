// Stand-in for Cloud Firestore's ListenerRegistration (see FirebaseFirestore): removes a snapshot
// listener. The first commit also imports it as s_2.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
