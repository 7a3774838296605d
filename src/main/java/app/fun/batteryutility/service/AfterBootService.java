/*
 * Handles the start intent it gets after a device boot on a worker thread. It checks that the
 * application object exists, sends a "Reboot" analytics event, then passes the intent to
 * BootBroadcastReceiver.completeWakefulIntent. Any failure is logged to Crashlytics rather than
 * rethrown, including a null application instance, whose throw also skips the
 * completeWakefulIntent call.
 */
package app.fun.batteryutility.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.receiver.BootBroadcastReceiver;

import com.crashlytics.android.Crashlytics;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AfterBootService extends IntentService {
    private static final String TAG = AfterBootService.class.getSimpleName();

    public AfterBootService() {
        // IntentService uses this string to name its worker thread.
        super("AfterBootService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            if (MyApplication.getInstance() == null) {
                throw new Exception("On Reboot MyApplication is null");
            }
            Log.d(TAG, "After boot Application initialised");
            MyApplication.sendGoogleAnalyticsData("Reboot", null, null,0);
            // The intent can be null, and then there is nothing to hand back to the receiver.
            if (intent != null) {
                BootBroadcastReceiver.completeWakefulIntent(intent);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "onHandleIntent() error", e));
        }
    }

}
