/*
 * Firestore-mapped friendly invitation whose identity is its responseKey alone. equals and
 * hashCode ignore every other field, so sets and maps treat invitations with the same key as one
 * entry. The empty constructor lets Firestore create instances before it fills in the fields.
 */
package com.solvenix.dogefut23.simulationmatch;

import androidx.annotation.Keep;

import com.google.firebase.firestore.ServerTimestamp;
import com.google.firebase.firestore.DocumentReference;

import java.util.Date;

@Keep
public class FriendlyInvitation {

    public String uid;
    public int badgeId;
    public String name;
    public String responseKey;
    public int version;
    /**
     * When this field is null at write time, Firestore fills it with the server's time.
     */
    @ServerTimestamp
    public Date timestamp;

    private DocumentReference reference;

    public FriendlyInvitation() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FriendlyInvitation that = (FriendlyInvitation) o;
        // Two distinct objects whose responseKey is null are never equal, yet both hash to 0,
        // which keeps hashCode consistent with equals.
        return responseKey != null && responseKey.equals(that.responseKey);
    }

    public DocumentReference getReference() {
        return reference;
    }

    @Override
    public int hashCode() {
        return responseKey != null ? responseKey.hashCode() : 0;
    }

    public void setReference(DocumentReference reference) {
        this.reference = reference;
    }
}
