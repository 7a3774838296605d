/*
 * Stand-in for Firebase Instance ID. The instance id is made on the device; the token needs the
 * Firebase server, which can't be reached here, so there is none.
 */
package com.google.firebase.iid;

import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String TAG = "FirebaseInstanceId";

    private static FirebaseInstanceId instance;

    /**
     * A fresh random UUID for each process, unlike the real id, which persists across app
     * launches.
     */
    private final String id = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Returns this app instance's id, made once per process (under the short name the code calls).
     */
    public String Ln() {
        return id;
    }

    /**
     * Returns the messaging token: null, as no server has issued one (under the short name the
     * code calls).
     */
    public String Lo() {
        Log.w(TAG, "No token: the Firebase server can't be reached");
        return null;
    }
}
