// Stand-in for Firebase Cloud Messaging's service base (not served by the registries): an Android
// Service that binds to nothing; no messages come to it here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
