/*
 * On any broadcast, with the intent left unexamined, stops the app's alarm and then both
 * notification services through the application singleton.
 */
package app.fun.batteryutility.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.fun.batteryutility.MyApplication;

import com.crashlytics.android.Crashlytics;

public class StopAlarmReceiver extends BroadcastReceiver {

    private String TAG  = "StopAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // All three calls share one try block, so an exception in an earlier call skips the
            // later ones.
            MyApplication.getInstance().stopAlarm();
            MyApplication.getInstance().stopBatteryNotificationService();
            MyApplication.getInstance().stopBatteryTempNotificationService();
            Log.d(TAG, "onReceive() stop alarm completed");
        }
        catch (Exception exp) {
            Crashlytics.logException(new Exception(TAG + "onReceive() error", exp));
        }
    }
}
