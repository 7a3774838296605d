/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: the sender, the data payload and the
 * notification part of a message.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * notification is null for a data-only message.
     */
    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    /**
     * Returns the sender (under the short name the code calls).
     */
    public String LS() {
        return from;
    }

    public Map<String, String> getData() {
        // Returns the map as passed, null included, while the real getData never returns null.
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * The notification part of a message.
     */
    public static class Notification {

        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
