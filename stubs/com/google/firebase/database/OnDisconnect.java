// Stand-in for the realtime database's OnDisconnect (see FirebaseDatabase): the in-process tree has no
// connection to lose, so the removal it is asked for is accepted and never comes due.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {
    public Task<Void> removeValue() {
        return Tasks.forResult(null);
    }
}
