// Stand-in for Cloud Firestore's FirebaseFirestoreException (see FirebaseFirestore): a failed read or write.
package com.google.firebase.firestore;

/**
 * This stub carries only a message, while Firestore's exception also carries a Code, read by
 * getCode().
 */
public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
