/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. No messaging server can be
 * reached here, so nothing delivers messages to onMessageReceived but a test.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called for each message received.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
