/*
 * Stand-in for Google Play services Analytics' HitBuilders: builders of the hit maps a Tracker
 * sends (here, logs).
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Builds a screen hit for the tracker's current screen (the builder the code calls "d").
     */
    public static class d {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hitType", "screenview");
            return hit;
        }
    }

    /**
     * Builds a screen hit for the tracker's current screen (the builder the code calls "e_2").
     */
    public static class e_2 {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hitType", "screenview");
            return hit;
        }
    }

    /**
     * Builds an event hit: category, action, label and value.
     */
    public static class EventBuilder {

        private final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder() {
            // Hit keys here are plain names; the real builders use parameter keys such as &t, &ec,
            // &ea, &el and &ev. Code reading a built map therefore sees different keys.
            hit.put("hitType", "event");
        }

        /**
         * Sets the event category.
         */
        public EventBuilder aZ(String category) {
            hit.put("category", category);
            return this;
        }

        /**
         * Sets the event action.
         */
        public EventBuilder ba(String action) {
            hit.put("action", action);
            return this;
        }

        /**
         * Sets the event label.
         */
        public EventBuilder bb(String label) {
            hit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("value", String.valueOf(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }
}
