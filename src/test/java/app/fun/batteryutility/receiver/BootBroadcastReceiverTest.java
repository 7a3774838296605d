/*
 * Drives the boot path in Robolectric. A real broadcast is delivered through the main looper, and
 * the test then checks the shadow JobScheduler's pending jobs and the stored preference. Last, it
 * calls the boot job's onStartJob by hand with the extras its JobInfo carried. Ids 0 and 2000 are
 * looked up as the boot job and the foreground job, so the test breaks if either id changes.
 */
package app.fun.batteryutility.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.fun.batteryutility.job.AppForegroundJob;
import app.fun.batteryutility.job.BootBroadcastReceiverJob;
import app.fun.batteryutility.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Boot: BOOT_COMPLETED reaches the manifest's BootBroadcastReceiver, which schedules the boot job
 * and stores the restart time; the boot job, run as JobScheduler would, schedules AppForegroundJob.
 */
@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {

    @Test
    public void bootSchedulesBootJobWhichSchedulesForegroundJob() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ShadowJobScheduler jobs = shadowOf(scheduler);
        // The app's start already scheduled the foreground job; a boot must do it again.
        scheduler.cancel(2000);
        // Read before the broadcast, so the stored restart time must be at least this millisecond
        // value. A value left from before the test fails the check at the end.
        long before = System.currentTimeMillis();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        JobInfo boot = jobs.getPendingJob(0);
        assertEquals(BootBroadcastReceiverJob.class.getName(), boot.getService().getClassName());
        assertTrue(boot.isPersisted());
        assertTrue(new PreferenceHelper().getBatteryUtilityLong(app, "PhoneRebootStartedTime") >= before);
        // The receiver must not schedule the foreground job itself; only the boot job does, once
        // it runs.
        assertNull(jobs.getPendingJob(2000));

        // create() runs the service's onCreate so it has a context, since no scheduler starts it
        // here.
        JobService job = Robolectric.buildService(BootBroadcastReceiverJob.class).create().get();
        // Only the boot JobInfo's extras are passed on; every other argument is null, zero or
        // false, so onStartJob must not need them.
        job.onStartJob(new JobParameters(null, null, 0, boot.getExtras(), null, null, 0, false, false, false, null, null, null));
        assertEquals(AppForegroundJob.class.getName(), jobs.getPendingJob(2000).getService().getClassName());
    }
}
