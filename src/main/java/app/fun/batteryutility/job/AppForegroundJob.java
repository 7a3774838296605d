/*
 * Job that starts AppForegroundService as a foreground service from the application context.
 * onStartJob does all of its work before returning, so it returns false. onStopJob returns true to
 * ask the scheduler to retry if the job is stopped early.
 */
package app.fun.batteryutility.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.fun.batteryutility.service.AppForegroundService;
import com.crashlytics.android.Crashlytics;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AppForegroundJob extends JobService {

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        try {

            Intent pushIntent = new Intent(getApplicationContext(), AppForegroundService.class);
            // startForegroundService exists only from Android O; BootBroadcastReceiverJob
            // schedules this job only on O and later.
            getApplicationContext().startForegroundService(pushIntent);

            Log.d("AppForegroundJob", "app.fun Started AppForegroundService");

        } catch (Exception e) {
            Crashlytics.logException(new Exception("AppForegroundJob onStartJob() error", e));
        }

        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {


        return true;
    }
}
