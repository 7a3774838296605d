/*
 * Stand-in for AdMob's AdRequest, an ad service that is not rebuilt here. A request keeps the test
 * devices and network extras it was built with.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {

    private final List<String> testDevices;
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        testDevices = new ArrayList<String>(builder.testDevices);
        networkExtras = new HashMap<Class<?>, Bundle>(builder.networkExtras);
    }

    @Override
    public String toString() {
        return "AdRequest{testDevices=" + testDevices + ", networkExtras=" + networkExtras + "}";
    }

    public static class Builder {

        private final List<String> testDevices = new ArrayList<String>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();

        /**
         * Adds a test device (under the short name the code calls).
         */
        public Builder aP(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /**
         * Adds the extras bundle for an ad network adapter (under the short name the code calls).
         */
        public Builder a(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
