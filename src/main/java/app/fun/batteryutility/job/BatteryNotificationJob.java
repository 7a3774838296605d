/*
 * Job that turns the alert data scheduled by JobUtil.scheduleBatteryNotificationJob into an intent
 * and hands it to AlertUtil. It then keeps the job open until a TtsShutdownTask finishes.
 * onStartJob returns true, so the scheduler waits, and the task's onPostExecute calls jobFinished
 * without rescheduling.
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

import app.fun.batteryutility.alert.AlertUtil;
import app.fun.batteryutility.task.TtsShutdownTask;
import app.fun.batteryutility.service.BatteryNotificationService;
import com.crashlytics.android.Crashlytics;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BatteryNotificationJob extends JobService {

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        try {
            PersistableBundle extras = jobParameters.getExtras();

            // Keys and types mirror JobUtil.scheduleBatteryNotificationJob; a missing level reads
            // as 0 and missing strings read as null.
            int level = extras.getInt("level", 0);
            String chargeType = extras.getString("CHARGE_TYPE");
            String alertType = extras.getString("ALERT_TYPE");

            Intent pushIntent = new Intent(getApplicationContext(), BatteryNotificationService.class);
            pushIntent.putExtra("level", level);
            pushIntent.putExtra("CHARGE_TYPE", chargeType);
            pushIntent.putExtra("ALERT_TYPE", alertType);

            AlertUtil alertUtil = new AlertUtil();
            alertUtil.handleStartCommand(pushIntent);

            Log.d("BatteryNotificationJob", "Started BatteryNotificationService");

            try {
                // The task gets the same AlertUtil that raised the alert. It runs on the
                // thread-pool executor, so it does not queue behind other AsyncTasks on the serial
                // executor.
                TtsShutdownTask ttsShutdownTask = new TtsShutdownTask(alertUtil, 50000L) {
                    @Override
                    protected void onPostExecute(Void result) {
                        // The job's work ends with the speech engine's shutdown.
                        jobFinished(jobParameters, false);
                    }
                };
                ttsShutdownTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception ex) {
                Crashlytics.logException(new Exception("BatteryNotificationJobTTSShutdownTaskExecute error", ex));
            }


        } catch (Exception e) {
            Crashlytics.logException(new Exception("BatteryNotificationJob onStartJob() error", e));
        }

        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {

        // A job stopped by the system is dropped, not rescheduled.
        return false;
    }
}
