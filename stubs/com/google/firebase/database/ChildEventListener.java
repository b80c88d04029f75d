// Stand-in for the realtime database's ChildEventListener (see FirebaseDatabase); the first commit names
// it wb.a_2, with a onCancelled, b onChildChanged, c onChildAdded, d onChildMoved, e onChildRemoved.
package com.google.firebase.database;

public interface ChildEventListener {
    void onCancelled(DatabaseError error);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);
}
