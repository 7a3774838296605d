/*
 * Periodic job that reads the current battery intent and hands it to AlertDetailsTask. scheduleJob
 * registers it every 15 minutes with a 5-minute flex window. setUpdateCurrent makes a new request
 * replace an existing one with the same tag instead of adding a second. onRunJob logs any error
 * and still reports success.
 */
package app.fun.batteryutility.job.scheduled;

import android.content.Intent;
import android.util.Log;

import app.fun.batteryutility.task.AlertDetailsTask;
import app.fun.batteryutility.util.CommonUtil;

import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class BackAlertJob extends Job {
    private static String TAG  = "BackAlertJob";

    /**
     * AlertJobCreator switches on this constant, so changing its value also changes which stored
     * jobs map back to this class.
     */
    public static final String TAG_JOB_TWO_MINUTES = "BackAlertJob";

    /**
     * Scheduling errors are logged and swallowed. The values passed to setPeriodic are 900,000 and 300,000
     * ms.
     */
    public static void scheduleJob() {
        try {
            new JobRequest.Builder(TAG_JOB_TWO_MINUTES)
                    .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                    .setUpdateCurrent(true)
                    .build().schedule();
        }
        catch(Exception exp) {
            Log.e(TAG, "scheduleJob() error ", exp);
            Crashlytics.logException(new Exception("BackAlertJob scheduleJob error", exp));
        }
    }


    @Override
    protected Job.Result onRunJob(Job.Params params) {
        Log.e(TAG, "Keep App Active job running");
        try {
            // The battery intent from CommonUtil goes to the same task that BatteryStatusReceiver
            // starts on ACTION_BATTERY_CHANGED, so both paths share one processing step.
            Intent batteryStatusIntent = CommonUtil.getBatteryChangedIntent();
            new AlertDetailsTask().execute(batteryStatusIntent);
        }
        catch (Exception exp) {
            Log.e(TAG, "onRunJob() error ", exp);
            Crashlytics.logException(new Exception(TAG + " onRunJob() error", exp));
        }

        // SUCCESS is returned even after a caught exception, so the periodic schedule keeps
        // running.
        return Job.Result.SUCCESS;
    }
}
