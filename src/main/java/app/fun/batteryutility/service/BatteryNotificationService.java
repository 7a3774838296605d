/*
 * A started service that forwards each start intent to one AlertUtil instance and asks not to be
 * recreated after a kill. Exceptions from the handler are reported to Crashlytics and not
 * rethrown. On destroy it calls AlertUtil.destroy().
 */
package app.fun.batteryutility.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.fun.batteryutility.alert.AlertUtil;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.batteryutility.util.TtsUtil;

import com.crashlytics.android.Crashlytics;

/**
 *  This service hands its start intents to the alert handler
 */
public class BatteryNotificationService extends Service {



    private CommonUtil statusReader = new CommonUtil();
    private PreferenceHelper prefs = new PreferenceHelper();

    private TtsUtil alarmState = null;
    private Notification notification = null; //notification object


    /**
     * Created with the service, so every start command of one service instance reaches the same
     * AlertUtil object, and so does the destroy call.
     */
    private AlertUtil notifier = new AlertUtil();

    public BatteryNotificationService() {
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

            notifier.destroy();
        } catch (Exception e) {
            Crashlytics.logException(new Exception("BatteryNotifService" + "onDestroy() error", e));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            notifier.handleStartCommand(intent);
        } catch (Exception e) {
            Crashlytics.logException(new Exception("BatteryNotifService" + "onStartCommand() error", e));
        }

        // If the process is killed, the service is not restarted until someone starts it again
        // with a new intent.
        return START_NOT_STICKY;
    }



}
