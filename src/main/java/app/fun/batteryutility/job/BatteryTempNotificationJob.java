/*
 * Job that carries the temperature value from JobUtil.scheduleBatteryTempNotificationJob into an
 * intent and passes it to AlertUtil.sendTempAlertNotification. Like the battery alert job, it
 * returns true from onStartJob and ends only when its TtsShutdownTask completes and calls
 * jobFinished.
 */
package app.fun.batteryutility.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.alert.AlertUtil;
import app.fun.batteryutility.task.TtsShutdownTask;
import app.fun.batteryutility.service.BatteryTempNotificationService;
import com.crashlytics.android.Crashlytics;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BatteryTempNotificationJob extends JobService {

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        try {

            PersistableBundle extras = jobParameters.getExtras();
            // Read with getDouble to match putDouble in JobUtil; the battery job uses the same
            // "level" key, but as an int.
            double level = extras.getDouble("level", 0);

            Intent intent = new Intent(MyApplication.getInstance(), BatteryTempNotificationService.class);
            intent.putExtra("level", level);
            AlertUtil alertUtil = new AlertUtil();
            alertUtil.sendTempAlertNotification(intent);

            Log.e("BatteryTempNotifJob", "Started BatteryTempNotificationService");

            try {
                TtsShutdownTask ttsShutdownTask = new TtsShutdownTask(alertUtil, 50000L) {
                    @Override
                    protected void onPostExecute(Void result) {
                        // The job's work ends with the speech engine's shutdown.
                        jobFinished(jobParameters, false);
                    }
                };
                ttsShutdownTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception ex) {
                Crashlytics.logException(new Exception("BatteryTempNotifJobTTSShutdownTaskExecute error", ex));
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception("BatteryTempNotifJob onStartJob() error", e));
        }

        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {

        // A stopped job is dropped rather than retried.
        return false;
    }
}
