package com.solvenix.dogefut23.simulationmatch;

import androidx.annotation.Keep;

import com.google.firebase.firestore.e0_2;
import com.google.firebase.firestore.g_2;

import java.util.Date;

@Keep
public class FriendlyInvitation {

    public String uid;
    public int badgeId;
    public String name;
    public String responseKey;
    public int version;
    @e0_2
    public Date timestamp;

    private g_2 reference;

    public FriendlyInvitation() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FriendlyInvitation that = (FriendlyInvitation) o;
        return responseKey != null && responseKey.equals(that.responseKey);
    }

    public g_2 getReference() {
        return reference;
    }

    @Override
    public int hashCode() {
        return responseKey != null ? responseKey.hashCode() : 0;
    }

    public void setReference(g_2 reference) {
        this.reference = reference;
    }
}
