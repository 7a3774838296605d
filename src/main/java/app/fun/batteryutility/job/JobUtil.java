/*
 * Builds and submits the app's JobScheduler jobs and cancels the foreground one. Each schedule
 * method pairs a job class with a fixed job ID and sets a 1 ms minimum latency and a 1 ms override
 * deadline, so the job runs almost at once. The two alert methods copy the triggering intent's
 * extras into a PersistableBundle that the job class reads back. Scheduling again under an ID that
 * is already pending replaces that job, and failures are logged to Crashlytics without being
 * rethrown.
 */
package app.fun.batteryutility.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import com.crashlytics.android.Crashlytics;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobUtil {

    @TargetApi(Build.VERSION_CODES.O)
    public static void scheduleBatteryNotificationJob(Context context, Intent intent) {
        try {
            JobScheduler scheduler = (JobScheduler)
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            // Keys and types here must match what BatteryNotificationJob reads; a missing level
            // becomes 0.
            int level = intent.getIntExtra("level", 0);
            String chargeType = intent.getStringExtra("CHARGE_TYPE");
            String alertType = intent.getStringExtra("ALERT_TYPE");

            PersistableBundle extras = new PersistableBundle();
            extras.putInt("level", level);
            extras.putString("CHARGE_TYPE", chargeType);
            extras.putString("ALERT_TYPE", alertType);

            ComponentName serviceComponent = new ComponentName(context, BatteryNotificationJob.class);
            // A new battery alert scheduled before the previous one runs replaces it, because both
            // use ID 3000.
            JobInfo.Builder builder = new JobInfo.Builder(3000, serviceComponent);
            builder.setMinimumLatency(1);
            // The override deadline lets the job run after 1 ms even if the network requirement is
            // not yet met.
            builder.setOverrideDeadline(1);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setExtras(extras);
            scheduler.schedule(builder.build());
        } catch (Exception e) {
            Crashlytics.logException(new Exception("JobUtil scheduleBatteryNotificatonJob() error", e));
        }

    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void scheduleBatteryTempNotificationJob(Context context, Intent intent) {
        try {

            JobScheduler scheduler = (JobScheduler)
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            // Kept as a double end to end; BatteryTempNotificationJob reads it with getDouble.
            double level = intent.getDoubleExtra("level", 0);

            PersistableBundle extras = new PersistableBundle();
            extras.putDouble("level", level);

            ComponentName serviceComponent = new ComponentName(context, BatteryTempNotificationJob.class);

            // ID 6000 keeps temperature alerts apart from battery alerts (3000), so neither
            // replaces the other.
            JobInfo.Builder builder = new JobInfo.Builder(6000, serviceComponent);
            builder.setMinimumLatency(1);
            builder.setOverrideDeadline(1);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setExtras(extras);
            scheduler.schedule(builder.build());

        } catch (Exception e) {
            Crashlytics.logException(new Exception("JobUtil scheduleBatteryTempNotificatonJob() error", e));
        }

    }

    public static void scheduleBootBroadcastJob(Context context) {
        try {
            JobScheduler scheduler = (JobScheduler)
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            ComponentName serviceComponent = new ComponentName(context, BootBroadcastReceiverJob.class);
            JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
            // A persisted job survives a device reboot, which is how BootBroadcastReceiverJob runs
            // after boot; JobScheduler requires the RECEIVE_BOOT_COMPLETED permission for
            // persisted jobs.
            builder.setPersisted(true);
            builder.setMinimumLatency(1);
            builder.setOverrideDeadline(1);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            scheduler.schedule(builder.build());
        } catch (Exception e) {
            Crashlytics.logException(new Exception("JobUtil scheduleBootBroadcastJob() error", e));
        }

    }

    public static void scheduleAppForegroundJob(Context context) {
        try {
            JobScheduler scheduler = (JobScheduler)
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            ComponentName serviceComponent = new ComponentName(context, AppForegroundJob.class);
            JobInfo.Builder builder = new JobInfo.Builder(2000, serviceComponent);
            // Also persisted, so the foreground job survives reboots as well.
            builder.setPersisted(true);
            builder.setMinimumLatency(1);
            builder.setOverrideDeadline(1);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            scheduler.schedule(builder.build());
        } catch (Exception e) {
            Crashlytics.logException(new Exception("JobUtil scheduleAppForegroundJob() error", e));
        }

    }

    /**
     * Cancels the pending or running foreground job; the call has no effect when none is
     * scheduled.
     */
    public static void cancelAppForegroundJob(Context context) {
        try {
            JobScheduler scheduler = (JobScheduler)
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            // Must stay equal to the ID used in scheduleAppForegroundJob.
            scheduler.cancel(2000);
        } catch (Exception e) {
            Crashlytics.logException(new Exception("JobUtil scheduleAppForegroundJob() error", e));
        }

    }
}
