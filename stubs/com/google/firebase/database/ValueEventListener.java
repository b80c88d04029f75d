// Stand-in for the realtime database's ValueEventListener (see FirebaseDatabase); the first commit names
// it wb.i_2, with a onCancelled and b onDataChange.
package com.google.firebase.database;

public interface ValueEventListener {
    void onCancelled(DatabaseError error);

    void onDataChange(DataSnapshot snapshot);
}
