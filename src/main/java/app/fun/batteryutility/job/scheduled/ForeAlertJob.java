/*
 * Job that asks the application singleton to start its foreground service and then register its
 * battery receiver. No scheduling method exists in this class. Errors are logged to Logcat and
 * Crashlytics, and the job still returns SUCCESS.
 */
package app.fun.batteryutility.job.scheduled;

import android.util.Log;

import app.fun.batteryutility.MyApplication;

import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.Job;

public class ForeAlertJob extends Job {
    private static String TAG  = "ForeAlertJob";

    public static final String TAG_FORE_ALERT_JOB = "ForeAlertJob";

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        Log.e(TAG, "Battery status job running");
        try {
            // Both calls share one try block, so if starting the service throws, the receiver is
            // not registered.
            MyApplication.getInstance().startForegroundService();
            MyApplication.getInstance().registerBatteryReceiver();
        }
        catch (Exception exp) {
            Log.e(TAG, "onRunJob() error ", exp);
            Crashlytics.logException(new Exception(TAG + " onRunJob() error", exp));
        }

        return Job.Result.SUCCESS;
    }
}
