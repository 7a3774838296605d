/*
 * Stand-in for Firebase Instance ID's FirebaseInstanceIdService, the service told of token
 * changes. No server issues tokens here, so nothing calls onTokenRefresh but a test.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the instance ID token changes.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
