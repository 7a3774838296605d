/*
 * Broadcast receiver that forwards battery-changed intents to AlertDetailsTask and only logs
 * battery-okay and battery-low events. Any other action is ignored. Exceptions, including one from
 * a null action, are caught and reported to Crashlytics.
 */
package app.fun.batteryutility.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.fun.batteryutility.task.AlertDetailsTask;

import com.crashlytics.android.Crashlytics;

public class BatteryStatusReceiver extends BroadcastReceiver {

    private String TAG  = "BatteryStatusReceiver";

    public BatteryStatusReceiver() {
        Log.d(TAG, "Registered BatteryStatusReceiver");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action throws a NullPointerException here, and the outer catch handles it.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                Log.d(TAG, Intent.ACTION_BATTERY_CHANGED);

                try {
                    // The whole intent, with its battery extras, goes to the task. The inner catch
                    // gives task start failures their own Crashlytics message.
                    new AlertDetailsTask().execute(intent);
                } catch (Exception exp) {
                    Crashlytics.logException(new Exception(TAG + "doInBackground() error", exp));
                }
            } else if (intent.getAction().equals(Intent.ACTION_BATTERY_OKAY)) {
                Log.d(TAG, Intent.ACTION_BATTERY_OKAY);
            } else if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
                Log.d(TAG, Intent.ACTION_BATTERY_LOW);
            }
        }
        catch (Exception exp) {
            Log.e(TAG, "onReceive() ", exp);
            Crashlytics.logException(new Exception(TAG + "onReceive() error", exp));
        }
    }
}
