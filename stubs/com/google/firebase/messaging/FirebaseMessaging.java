/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging. Topic subscription needs the
 * messaging server, which can't be reached here, so each subscription's task fails.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Returns a task that failed, as the messaging server can't be reached.
     */
    public Task<Void> subscribeToTopic(String topic) {
        Log.w(TAG, "subscribeToTopic " + topic + ": the messaging server can't be reached");
        // Always fails, where the real task succeeds once the server confirms the subscription.
        return new Task<Void>(new IOException("Messaging server can't be reached"));
    }
}
