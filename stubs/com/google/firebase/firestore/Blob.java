// Stand-in for Cloud Firestore's Blob (see FirebaseFirestore): bytes kept in a document. The first
// commit also imports it as a_2, with p() for toBytes().
package com.google.firebase.firestore;

import java.util.Arrays;

public class Blob {
    private final byte[] bytes;

    private Blob(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public static Blob fromBytes(byte[] bytes) {
        return new Blob(bytes);
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Blob && Arrays.equals(bytes, ((Blob) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
