/*
 * Stand-in for Fabric, the initializer of the Crashlytics kit. It keeps the kits it is given and
 * logs them; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static final String TAG = "Fabric";

    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    /**
     * Initializes once per process with the given kits; later calls return the same instance.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            // Kits are only kept, never started, while the real Fabric initializes each kit.
            singleton = new Fabric(Collections.unmodifiableList(Arrays.asList(kits)));
            Log.i(TAG, "Initialized with " + singleton.kits.size() + " kit(s)");
        }
        return singleton;
    }
}
