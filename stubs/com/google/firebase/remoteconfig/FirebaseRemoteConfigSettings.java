/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings. The code sets none, so it
 * holds nothing.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public FirebaseRemoteConfigSettings build() {
            // The Builder has no setters, so developer mode can't be set here.
            return new FirebaseRemoteConfigSettings();
        }
    }
}
