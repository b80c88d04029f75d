/*
 * Data holder for a friendly match between two sides, with fields paired as 1 and 2. Firestore
 * maps it by its public field names, and the squads are stored as Blobs.
 */
package com.solvenix.dogefut23.simulationfirebase.model;

import androidx.annotation.Keep;

import com.google.firebase.firestore.Blob;

@Keep
public class FriendlyMatch {

    public int ovr1;
    public int ovr2;

    public int badge1;
    public int badge2;

    public long kit1;
    public long kit2;

    public long kitCd1;
    public long kitCd2;

    public String nam1;
    public String nam2;

    public Blob squad1;
    public Blob squad2;

    public int seed;

}
