// Stand-in for Cloud Storage for Firebase (not served by the registries): no file is stored here, so every
// download fails as a missing object does. Like the real one, getInstance() takes the default FirebaseApp.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        FirebaseApp.getInstance();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
