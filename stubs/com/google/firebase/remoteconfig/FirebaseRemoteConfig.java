/*
 * Stand-in for Firebase Remote Config. Defaults come from the XML resource the code passes
 * (<defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>). A fetch reaches no
 * server here, so its task fails, nothing is fetched or activated, and the getters return the
 * defaults.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<String, String>();
    private FirebaseRemoteConfigSettings configSettings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings configSettings) {
        // Stored but never read, so settings such as developer mode change nothing here.
        this.configSettings = configSettings;
    }

    /**
     * Reads the key and value of each entry of the XML resource, from the app's resources.
     */
    public void setDefaults(int resourceId) {
        Context context = ActivityThread.currentApplication();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        Map<String, String> read = new HashMap<String, String>();
        try {
            String tag = null;
            String key = null;
            StringBuilder value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    } else if ("value".equals(tag)) {
                        value = new StringBuilder();
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag) && value != null) {
                        value.append(parser.getText());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        read.put(key, value.toString());
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } catch (Exception ex) {
            Log.e(TAG, "setDefaults() could not read resource " + resourceId, ex);
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(read);
        }
    }

    /**
     * Returns a task that failed, as the Remote Config server can't be reached.
     */
    public Task<Void> fetch() {
        Log.w(TAG, "fetch(): the Remote Config server can't be reached");
        return new Task<Void>(new IOException("Remote Config server can't be reached"));
    }

    /**
     * Activates the fetched values (under the short name the code calls). Nothing is ever fetched
     * here, so there is nothing to activate and it returns false.
     */
    public boolean LX() {
        return false;
    }

    /**
     * The default for key read as a boolean; false when there is none.
     */
    public synchronized boolean getBoolean(String key) {
        // Only "true", in any case, reads as true here; the real getBoolean also accepts values
        // such as 1, yes and on.
        return Boolean.parseBoolean(defaults.get(key));
    }

    /**
     * The default for key; "" when there is none.
     */
    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }
}
