/*
 * Runs when the scheduler fires the persisted boot job. It checks that the application instance
 * exists, schedules AppForegroundJob on Android O and later, and records a reboot analytics event.
 * All of this work is synchronous, so onStartJob returns false.
 */
package app.fun.batteryutility.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import app.fun.batteryutility.MyApplication;
import com.crashlytics.android.Crashlytics;

/**
 * Scheduled as a persisted job with ID 0 by JobUtil.scheduleBootBroadcastJob. It schedules the
 * foreground job and reports a reboot event.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BootBroadcastReceiverJob extends JobService {

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        try {
            Log.d("BootBroadcastRecJob", "Boot Broadcast received");

            // Throwing sends a missing application instance to the catch below, which logs it and
            // skips both the scheduling and the analytics call.
            if (MyApplication.getInstance() == null) {
                throw new Exception("On Reboot MyApplication is null");
            }
            Log.d("BootBroadcastRecJob", "After boot Application initialised");

            // AppForegroundJob relies on startForegroundService, which exists only from O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android O+
                JobUtil.scheduleAppForegroundJob(MyApplication.getInstance());
            }

            MyApplication.sendGoogleAnalyticsData("Reboot",
                    null, null, 0);

            Log.d("BootBroadcastRecJob", "Boot Broadcast completed started AfterBootService");
        } catch (Exception e) {
            Crashlytics.logException(new Exception("BootBroadcastRecJob onStartJob() error", e));
        }

        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {


        return false;
    }

}
