/*
 * Follows the notification path from a sticky battery broadcast to the database. The job
 * MyApplication scheduled is run by hand, and the service intent it starts is taken from the
 * shadow application and used to build AppForegroundService. The test then applies the foreground
 * notification's RemoteViews to read its text. It also queries the ORMLite charge table through
 * the application's database helper. AsyncTask work is first made to run inline, so any task the
 * app starts has finished before the asserts.
 */
package app.fun.batteryutility.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.job.AppForegroundJob;
import app.fun.model.BatteryChargeDetails;

import com.j256.ormlite.dao.Dao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The permanent notification: the job MyApplication schedules starts AppForegroundService, which
 * shows the battery health and opens today's charge row when the phone charges with none open.
 */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundServiceTest {

    @Test
    public void serviceShowsHealthAndOpensOneChargeRowWhileCharging() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Replaces the paused AsyncTask executor with a direct run, so background work executes on
        // the calling thread inside the call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Sent sticky, so any registerReceiver for ACTION_BATTERY_CHANGED gets this intent back as
        // the current state: level 50 of 100, charging on AC, good health.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        // Runs the queued delivery of the sticky broadcast on the main looper before anything
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();

        JobScheduler jobScheduler = app.getSystemService(JobScheduler.class);
        assertEquals(AppForegroundJob.class.getName(), jobScheduler.getPendingJob(2000).getService().getClassName());
        // Clears services started earlier, so getNextStartedService below returns the one the job
        // starts.
        shadowOf(app).clearStartedServices();
        // the job's work is done once the service is started
        assertFalse(Robolectric.buildService(AppForegroundJob.class).create().get().onStartJob(null));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AppForegroundService.class.getName(), start.getComponent().getClassName());

        // create() runs onCreate, then startCommand(0, 1) calls onStartCommand with no flags and
        // start id 1.
        ServiceController<AppForegroundService> service = Robolectric.buildService(AppForegroundService.class, start).create().startCommand(0, 1);
        // 101 is the id the service must pass to startForeground.
        assertEquals(101, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // Applying the RemoteViews into a throwaway parent inflates a real view tree, so the
        // TextView's text can be read.
        View remoteView = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Battery health: Good", ((TextView) remoteView.findViewById(R.id.tv_notification_text)).getText().toString());

        Dao<BatteryChargeDetails, Integer> dao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
        List<BatteryChargeDetails> rows = dao.queryForAll();
        // Exactly one row, opened at the level 50 from the broadcast with no end level yet, marks
        // a charge in progress.
        assertEquals(1, rows.size());
        assertEquals(Integer.valueOf(50), rows.get(0).getChargeInitLevel());
        assertNull(rows.get(0).getChargeEndLevel());

        // restarted while the row is open: no second row
        service.startCommand(0, 2);
        // The second start, with id 2, sees the open row and must not add another.
        assertEquals(1, dao.countOf());
    }
}
