/*
 * Sets both level thresholds, then feeds battery intents from AlertJobsTest.battery to
 * CommonUtil.checkAndSendAlert. It checks the shadow JobScheduler for job 3000 on level alerts and
 * job 6000 on temperature alerts. The scheduler is emptied before every check, so each result
 * reflects that call alone. The stored alert times and settings carry over between calls in a
 * test. Time is moved by rewriting the stored alert times instead of waiting.
 */
package app.fun.batteryutility.util;

import static app.fun.batteryutility.alert.AlertJobsTest.battery;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of CommonUtil.checkAndSendAlert that decide whether a battery intent schedules an
 * alert job: spacing and cap of charge alerts, repeat of low alerts, spacing of temperature alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertRulesTest {

    private final PreferenceHelper prefs = new PreferenceHelper();
    private Application app;
    private JobScheduler scheduler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Thresholds are stored as strings; the tests below expect a charge alert at 90 and a low
        // alert at exactly 20.
        prefs.setMaxBatteryAlertSetting(app, "80");
        prefs.setLowBatteryAlertSetting(app, "20");
    }

    /** Runs the check on this intent; true when it scheduled the given alert job. */
    private boolean alerts(Intent battery, int jobId) {
        // Emptied first, so a job left pending by an earlier call can't make this call look as if
        // it alerted.
        scheduler.cancelAll();
        new CommonUtil().checkAndSendAlert(battery);
        return shadowOf(scheduler).getPendingJob(jobId) != null;
    }

    /** Moves the last level alert back by 61 s, as if that time had passed. */
    private void minuteLater() {
        // Shifts the stored time back instead of sleeping; 61 s, one over the 60 s spacing, keeps
        // the check off the boundary.
        prefs.saveLastAlertTime(app, new Date(prefs.getLastAlertTime(app).getTime() - 61000));
    }

    @Test
    public void chargeAlertsStaySixtySecondsApartAndStopAtTheFrequency() {
        // With frequency 2, 90 alerts and 91 right after is too soon. 91 a minute later is the
        // second alert, and 92 after another minute is past the cap.
        prefs.setBatteryUtilityInt(app, "PREF_ALERT_FREQUENCY", 2);
        assertTrue(alerts(battery(90, true, 300), 3000));
        assertFalse(alerts(battery(91, true, 300), 3000));
        minuteLater();
        assertTrue(alerts(battery(91, true, 300), 3000));
        minuteLater();
        assertFalse(alerts(battery(92, true, 300), 3000));
    }

    @Test
    public void lowAlertRepeatsAtEachFiveBelowOnlyWhenRepeatIsOn() {
        // 20 equals the low setting, so it alerts; with repeat off, 15 a minute later does not.
        assertTrue(alerts(battery(20, false, 300), 3000));
        minuteLater();
        assertFalse(alerts(battery(15, false, 300), 3000));

        prefs.setBatteryUtilityBoolean(app, "isRepeatLowBatteryAlertEnable", true);
        minuteLater();
        // With repeat on, 18 is less than five below the last alert at 20. 15 then alerts, 15
        // again adds nothing, and 10 is the next step of five.
        assertFalse(alerts(battery(18, false, 300), 3000));
        minuteLater();
        assertTrue(alerts(battery(15, false, 300), 3000));
        minuteLater();
        assertFalse(alerts(battery(15, false, 300), 3000));
        minuteLater();
        assertTrue(alerts(battery(10, false, 300), 3000));
    }

    @Test
    public void temperatureAlertsAtMostEveryFiveMinutes() {
        prefs.setBatteryUtilityBoolean(app, "isTemperatureEnable", true);
        prefs.setMaxTempAlertSetting(app, "40");
        // With a setting of 40, a third argument of 390 stays quiet and 450 alerts.
        assertFalse(alerts(battery(50, false, 390), 6000));
        assertTrue(alerts(battery(50, false, 450), 6000));
        // A stored temperature alert 4 min back blocks the next one, while 6 min back lets it
        // through.
        prefs.saveLastTempAlertTime(app, new Date(new Date().getTime() - 4 * 60000));
        assertFalse(alerts(battery(50, false, 450), 6000));
        prefs.saveLastTempAlertTime(app, new Date(new Date().getTime() - 6 * 60000));
        assertTrue(alerts(battery(50, false, 450), 6000));
    }
}
