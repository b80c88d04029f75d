// Stand-in for the realtime database's DatabaseError (see FirebaseDatabase); the first commit names it
// wb.b_2. The in-process tree never fails, so none is made.
package com.google.firebase.database;

public class DatabaseError {
}
