/*
 * Drives the battery alert path end to end and checks what reaches the user in each mode: spoken
 * text, a notification, a ringing alarm, or nothing. Each test sets preferences through
 * PreferenceHelper and then sends a sticky battery intent. settle waits until the receivers and
 * their AsyncTasks have finished. runJob starts the scheduled job service by hand, and spoken or
 * notified reads the outcome from the Robolectric shadows. Tests that move the default time zone
 * rely on tearDown to put it back.
 */
package app.fun.batteryutility.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.fun.batteryutility.fragement.BatteryInfoFragmentTest;
import app.fun.batteryutility.util.PreferenceHelper;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The alert jobs end to end: a battery intent reaches the runtime BatteryStatusReceiver, its
 * AlertDetailsTask schedules the alert job, and the job, run as JobScheduler would, speaks, rings
 * or notifies through AlertUtil. Also the spoken power-connected alert.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertJobsTest {

    /**
     * Writes the app's shared preferences, so every setting made here reaches the receivers and
     * jobs under test.
     */
    private final PreferenceHelper prefs = new PreferenceHelper();
    /**
     * Read once at construction, before any test calls atLocalHour, so tearDown can restore the
     * zone that was in force at the start.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both level alerts are on, with a full mark of 80 and a low mark of 10. A charging level
        // of 85 or 90 crosses the first, and a discharging level of 8 crosses the second.
        prefs.setBatteryUtilityBoolean(app, "isChargeBatteryAlertEnable", true);
        prefs.setBatteryUtilityBoolean(app, "isLowBatteryAlertEnable", true);
        prefs.setMaxBatteryAlertSetting(app, "80");
        prefs.setLowBatteryAlertSetting(app, "10");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Maps charging to a charging status and an AC plug, and not charging to a discharging status
     * and no plug. Health is always good and the voltage is always 4200 mV.
     */
    public static Intent battery(int level, boolean charging, int tenthsCelsius) {
        return BatteryInfoFragmentTest.battery(level, charging ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING,
                charging ? BatteryManager.BATTERY_PLUGGED_AC : 0, BatteryManager.BATTERY_HEALTH_GOOD, tenthsCelsius, 4200);
    }

    /** Broadcasts the battery intent as the system does and waits for the AsyncTasks it starts. */
    private void sendBattery(Intent intent) throws Exception {
        // Sent sticky so that code which later reads the current battery state gets this same
        // intent.
        app.sendStickyBroadcast(intent);
        settle();
    }

    private static void settle() throws Exception {
        // Delivers the broadcast to the receivers on the main looper; they start their tasks
        // during this step.
        shadowOf(Looper.getMainLooper()).idle();
        FutureTask<Void> done = new FutureTask<>(() -> null);
        // The serial executor runs tasks in the order they were queued. When this no-op finishes,
        // every task queued before it has finished too, and the 30 s limit turns a hang into a
        // failure.
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(30, TimeUnit.SECONDS);
    }

    private JobInfo pending(int id) {
        // Returns null when no job with this id is scheduled, which lets tests assert that no
        // alert was raised.
        return shadowOf((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(id);
    }

    /** Starts the pending job with this id as JobScheduler would: its service, its extras. */
    private JobService runJob(int id) throws Exception {
        JobInfo job = pending(id);
        assertNotNull("job " + id + " scheduled", job);
        // The service class comes from the job's own component, so the test runs whichever service
        // the code scheduled. asSubclass throws if that class is not a JobService.
        Class<? extends JobService> service = Class.forName(job.getService().getClassName()).asSubclass(JobService.class);
        JobService started = Robolectric.buildService(service).create().get();
        // Only the id and the job's extras carry data; the service takes its alert details from
        // those extras.
        started.onStartJob(new JobParameters(null, null, id, job.getExtras(), null, null, 0, false, false, false, null, null, null));
        return started;
    }

    /** Lets the last TextToSpeech engine finish its start-up and returns what it spoke. */
    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) {
            // No engine was ever created, so nothing was spoken.
            return null;
        }
        // The shadow does not start the engine by itself; success has to be reported here before
        // any queued speech goes out.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    private Notification notification() {
        // The alert notification is looked up under id 1; this returns null when none has been
        // posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private String notified() {
        Notification n = notification();
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void chargeAlertIsSpoken() throws Exception {
        prefs.setVoiceNotificationSetting(app, true);
        sendBattery(battery(85, true, 300));
        // In these tests, battery level alerts are scheduled as job 3000 and temperature alerts as
        // job 6000.
        runJob(3000);
        assertEquals("Battery charged to 85%. Please unplug the charger.", spoken());
    }

    @Test
    public void lowAlertIsNotifiedWhenVoiceAndAlarmAreOff() throws Exception {
        prefs.setVoiceNotificationSetting(app, false);
        prefs.setNotificationAlarmSetting(app, false);
        sendBattery(battery(8, false, 300));
        runJob(3000);
        // With voice and alarm both off, the 8 % reading below the low mark of 10 only posts a
        // notification, and no speech engine is created.
        assertEquals("Battery low at 8%. Please connect the charger.", notified());
        assertNull(spoken());
    }

    @Test
    public void temperatureAlertInFahrenheit() throws Exception {
        prefs.setVoiceNotificationSetting(app, false);
        prefs.setBatteryUtilityBoolean(app, "isTemperatureEnable", true);
        prefs.setBatteryUtilityBoolean(app, "isTemperatureUnitFahrenheitEnable", true);
        // 425 tenths of a degree is 42.5 °C, which is 42.5 × 9 / 5 + 32 = 108.5 °F and above the
        // limit of 100.
        prefs.setMaxTempAlertSetting(app, "100");
        sendBattery(battery(50, false, 425));
        // A level of 50 lies between the low mark of 10 and the full mark of 80, so only the
        // temperature job exists.
        assertNull(pending(3000));
        runJob(6000);
        assertEquals("Battery temperature is 108.5 degrees Fahrenheit.", notified());
    }

    @Test
    public void noAlertUnderDoNotDisturb() throws Exception {
        prefs.setBatteryUtilityBoolean(app, "isDNDEnable", true);
        prefs.setBatteryUtilityBoolean(app, "isTemperatureEnable", true);
        sendBattery(battery(95, true, 500));
        assertNull(pending(3000));
        assertNull(pending(6000));
        // Even with no job scheduled, the receiver still saves the reading.
        assertEquals(Integer.valueOf(95), prefs.getBatteryStatusDetail(app).getCurrentBatteryLevel());
    }

    @Test
    public void alarmRingsUntilItsStopActionIsTapped() throws Exception {
        prefs.setVoiceNotificationSetting(app, false);
        prefs.setNotificationAlarmSetting(app, true);
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer that is created, so the test can reach the one the alarm
        // plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Supplies default media info for any data source, so the shadow player can prepare and
        // start without an error.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        sendBattery(battery(90, true, 300));
        runJob(3000);

        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertTrue(prefs.getAlarmStatus(app));
        Notification.Action stop = notification().actions[0];
        assertEquals("Stop alarm", stop.title.toString());
        // Fires the Stop alarm action; idling the looper then delivers its intent, which releases
        // the player (END) and clears the alarm flag.
        stop.actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(prefs.getAlarmStatus(app));
    }

    @Test
    public void powerConnectedIsSpoken() throws Exception {
        prefs.setBatteryUtilityBoolean(app, "PowerConnectedAlertEnable", true);
        // Puts a charging battery state in place before the power event that the receiver handles.
        app.sendStickyBroadcast(battery(40, true, 300));
        // The manifest's receiver, which O and later skip for this broadcast, and the one
        // MyApplication registers: Robolectric would run both, the phone runs one.
        Intent connected = new Intent(Intent.ACTION_POWER_CONNECTED);
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(connected);
        assertEquals(2, receivers.size());
        receivers.get(1).onReceive(app, connected);
        settle();
        assertEquals("Charger connected", spoken());
    }

    /** Inside the scheduled quiet hours (default 10 PM to 6 AM) an alert is only a notification. */
    @Test
    public void dndScheduleAfterMidnightOnlyNotifies() throws Exception {
        prefs.setVoiceNotificationSetting(app, true);
        prefs.setBatteryUtilityBoolean(app, "isScheduleEnabled", true);
        // 3 AM falls inside the default quiet window, which runs past midnight.
        atLocalHour(3);
        sendBattery(battery(85, true, 300));
        runJob(3000);
        assertEquals("Battery charged to 85%. Please unplug the charger.", notified());
        assertNull(spoken());

        atLocalHour(12);
        // The same pending job is run again, now at noon, outside the window.
        runJob(3000);
        assertEquals("Battery charged to 85%. Please unplug the charger.", spoken());

        // a morning window is over by the afternoon: the alert is spoken, not notified
        prefs.setBatteryUtilityString(app, "fromTime", "08:00 AM");
        prefs.setBatteryUtilityString(app, "toTime", "11:00 AM");
        atLocalHour(15);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        runJob(3000);
        assertNull(notified());
    }

    /** The charge and temperature alert jobs end once their speech engines are shut down. */
    @Test
    public void alertJobsFinishAfterTheirSpeechShutdown() throws Exception {
        prefs.setBatteryUtilityBoolean(app, "isTemperatureEnable", true);
        sendBattery(battery(95, true, 500));
        List<Thread> tasks = new ArrayList<>();
        // each task runs on its own thread, woken at once from its wait
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            tasks.add(thread);
            thread.start();
            // Interrupting right after start means a task that sleeps or waits is released at
            // once.
            thread.interrupt();
        });
        JobService charge = runJob(3000);
        JobService temperature = runJob(6000);
        for (Thread task : tasks) {
            task.join(30000);
        }
        // Runs the main-looper work that the tasks posted, including the calls that mark each job
        // as finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(charge).getIsJobFinished());
        assertTrue(shadowOf(temperature).getIsJobFinished());
    }

    /** Moves the default time zone so that local time is in the given hour. */
    private static void atLocalHour(int hour) {
        int utcHour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // Produces an offset from −12 to 11 hours that makes UTC plus the offset equal the wanted
        // hour. Java's % keeps the sign, so 36 is added to make it positive first. For example,
        // with hour 3 at 20 UTC: (3 − 20) % 24 = −17, then (−17 + 36) % 24 = 19, and 19 − 12 = 7;
        // 20 + 7 = 27, which is 3 o'clock.
        int offset = ((hour - utcHour) % 24 + 36) % 24 - 12;
        TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "test"));
    }
}
