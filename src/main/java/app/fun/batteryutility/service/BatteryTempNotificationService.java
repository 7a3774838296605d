/*
 * Forwards each start intent to AlertUtil.sendTempAlertNotification and asks not to be recreated
 * after a kill. Errors from either callback go to Crashlytics, and onDestroy calls destroy() on
 * the same AlertUtil instance.
 */
package app.fun.batteryutility.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.fun.batteryutility.alert.AlertUtil;

import com.crashlytics.android.Crashlytics;

/**
 * Hands the battery temperature intents it is started with to the alert handler
 */
public class BatteryTempNotificationService extends Service {

    /**
     * One handler per service instance, shared by all its start commands and by onDestroy.
     */
    private AlertUtil alertHandler = new AlertUtil();

    public BatteryTempNotificationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        try {


            alertHandler.destroy();

        } catch (Exception e) {
            Crashlytics.logException(new Exception("BatteryTempService" + "onDestroy() error",  e));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // Logged at error level, with the intent's toString, on every start command.
            Log.e("BatteryTempService", "BatteryTempNotificationService onStartCommand() : " + intent);
            alertHandler.sendTempAlertNotification( intent);
        } catch (Exception e) {
            Crashlytics.logException(new Exception("BatteryTempService" + "onStartCommand() error", e));
        }
        // If the process is killed the service stays stopped until the next explicit start.
        return START_NOT_STICKY;
    }

}
