/*
 * Opens SettingsFragment in NavigationActivity's content frame and changes its switches, seek
 * bars, time pickers and ringtone row as a user would. It then checks what PreferenceHelper stores
 * and what a fresh SettingsFragment shows when it is opened again. The activity is built once per
 * test and kept in a field, so each later open swaps a new fragment into the same activity and
 * every restored value comes from the stored preferences alone. The helpers find views by id in
 * the activity, run the main looper after taps, and call a seek bar's listener directly to end a
 * drag.
 */
package app.fun.batteryutility.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.receiver.BatteryStatusReceiver;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.dto.AlertDetailsDTO;
import app.fun.dto.AudioSettingDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The settings screen in NavigationActivity's content frame, where the drawer's Settings item puts
 * it: each control restored from the preferences and each change written back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * The application singleton, passed to every preference read and write.
     */
    private final MyApplication app = MyApplication.getInstance();
    private final PreferenceHelper prefs = new PreferenceHelper();
    /**
     * Set by the first open and kept for the rest of the test.
     */
    private NavigationActivity activity;

    /** Opens (or reopens) the settings screen in the content frame. */
    private void open() {
        if (activity == null) {
            activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new SettingsFragment()).commitNow();
        // Lets work that the fragment posted during setup run before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /** Taps a control and lets the main looper run (ButterKnife re-enables clicks through it). */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean checked(int id) {
        return ((Switch) view(id)).isChecked();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Moves a seek bar as a drag does: progress, then the end of the drag. */
    private void drag(int id, int progress) {
        SeekBar bar = view(id);
        bar.setProgress(progress);
        // The fragment's own listener is fetched from the shadow and told the drag has ended; the
        // stored values are checked after this point.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private String latestDialogMessage() {
        // Takes the latest dialog shown anywhere as an AlertDialog and reads its
        // android.R.id.message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void alertSwitchesAreStoredAndRestoredOnReopening() {
        // The switch ids and the preference keys below pair up by index: clicking ids[k] must turn
        // keys[k] on.
        int[] ids = {R.id.sf_switch_charge_battery_alert, R.id.sf_switch_low_battery,
                R.id.sf_switch_repeat_low_battery, R.id.sf_switch_temp_alert,
                R.id.sf_switch_enable_disable_app_volume, R.id.sf_switch_enable_vibration,
                R.id.sf_switch_enable_power_connected_disconnected_alert,
                R.id.sf_switch_push_notification, R.id.sf_switch_do_not_disturb, R.id.sf_switch_schedual};
        String[] keys = {"isChargeBatteryAlertEnable", "isLowBatteryAlertEnable",
                "isRepeatLowBatteryAlertEnable", "isTemperatureEnable", "isAppVolumeEnable",
                "VibrateModeEnable", "PowerConnectedAlertEnable", "isPushNotificationEnable",
                "isDNDEnable", "isScheduleEnabled"};
        // Every switch starts off, so one click on each turns it on.
        open();
        for (int id : ids) {
            click(id);
        }
        // The monthly maintenance switch has its own preference getter, so it is checked outside
        // the loop.
        click(R.id.sf_switch_monthly_maintainance);
        for (String key : keys) {
            assertTrue(key, prefs.getBatteryUtilityBooleanValue(app, key));
        }
        assertTrue(prefs.getMonthlyChargeScheduleSettingsStatus(app));

        // A new fragment in the same activity, so each switch state below can only come from the
        // stored preferences.
        open();
        for (int id : ids) {
            // The resource entry name of the id labels a failing assertion.
            assertTrue(activity.getResources().getResourceEntryName(id), checked(id));
        }
        assertTrue(checked(R.id.sf_switch_monthly_maintainance));
        // With their alerts on, the three threshold seek bars open enabled, and with the schedule
        // on, the from time is clickable.
        assertTrue(view(R.id.sf_seekbar_charging_battery_alert).isEnabled());
        assertTrue(view(R.id.sf_seekbar_low_battery_alert).isEnabled());
        assertTrue(view(R.id.sf_seekbar_temp_alert).isEnabled());
        assertTrue(view(R.id.sf_tv_from).isClickable());
    }

    @Test
    public void voiceAndAlarmSwitchesOffAreStoredAndRestored() {
        // Only the alarm is stored here; the voice switch still opens checked although no voice
        // value is written.
        prefs.setNotificationAlarmSetting(app, true);
        open();
        assertTrue(checked(R.id.sf_switch_voice));
        assertTrue(checked(R.id.sf_switch_alarm));

        click(R.id.sf_switch_voice);
        click(R.id.sf_switch_alarm);
        assertFalse(prefs.getVoiceNotificationSetting(app));
        assertFalse(prefs.getNotificationAlarmSetting(app));

        open();
        assertFalse(checked(R.id.sf_switch_voice));
        assertFalse(checked(R.id.sf_switch_alarm));
        // With voice off the language spinner opens disabled, and with the alarm off so does the
        // ringtone row.
        assertFalse(view(R.id.sf_sp_language).isEnabled());
        assertFalse(view(R.id.sf_tv_ringtone).isEnabled());
    }

    @Test
    public void ignoringSilentProfileGreysVibrate() {
        open();
        click(R.id.sf_switch_ignore_phone_silent_profile);
        assertTrue(prefs.getBatteryUtilityBooleanValue(app, "IgnorePhoneSilentProfile"));
        // Ignoring the silent profile disables the vibration switch at once, and it stays disabled
        // after reopening.
        assertFalse(view(R.id.sf_switch_enable_vibration).isEnabled());

        open();
        assertTrue(checked(R.id.sf_switch_ignore_phone_silent_profile));
        assertFalse(view(R.id.sf_switch_enable_vibration).isEnabled());
    }

    @Test
    public void continuousNotificationSwitchStopsAndStartsTheForegroundJobAndReceiver() {
        // The job scheduler through which the job with id 2000 is looked up.
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        open();
        click(R.id.sf_switch_disable_continous_notification);
        assertTrue(prefs.getBatteryUtilityBooleanValue(app, "isContinousNotificationDisable"));
        // Disabling the continuous notification leaves no pending job 2000 and no registered
        // battery receiver.
        assertNull(scheduler.getPendingJob(2000));
        assertFalse(batteryReceiverRegistered());

        click(R.id.sf_switch_disable_continous_notification);
        assertFalse(prefs.getBatteryUtilityBooleanValue(app, "isContinousNotificationDisable"));
        // Turning it back on schedules the job again and registers the receiver again.
        assertTrue(scheduler.getPendingJob(2000) != null);
        assertTrue(batteryReceiverRegistered());
    }

    private boolean batteryReceiverRegistered() {
        // True only when one of the app's registered receivers is a BatteryStatusReceiver whose
        // filter includes ACTION_BATTERY_CHANGED.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BatteryStatusReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void levelSeekBarsTurnAStoredZeroIntoTheirDefaultsAndStoreDrags() {
        // Both thresholds are stored as 0 and the alerted count as 1, to check that the screen
        // replaces the zeros and that a drag resets the count.
        prefs.setMaxBatteryAlertSetting(app, "0");
        prefs.setLowBatteryAlertSetting(app, "0");
        AlertDetailsDTO alerts = new AlertDetailsDTO();
        alerts.setMinAlertedCount(1);
        prefs.saveAlertDetails(app, alerts);
        open();
        String percent = app.getString(R.string.str_percent_value);
        // On opening, 0 becomes 80 for the charge alert and 10 for the low alert, shown with the
        // percent string and written back to the preferences.
        assertEquals("80" + percent, text(R.id.sf_tv_charging_battery_alert_val));
        assertEquals("10" + percent, text(R.id.sf_tv_low_battery_alert_val));
        assertEquals(80, (int) prefs.getMaxBatteryAlertSetting(app));
        assertEquals(10, (int) prefs.getLowBatteryAlertSetting(app));

        drag(R.id.sf_seekbar_charging_battery_alert, 95);
        drag(R.id.sf_seekbar_low_battery_alert, 25);
        assertEquals("95" + percent, text(R.id.sf_tv_charging_battery_alert_val));
        assertEquals("25" + percent, text(R.id.sf_tv_low_battery_alert_val));
        assertEquals(95, (int) prefs.getMaxBatteryAlertSetting(app));
        assertEquals(25, (int) prefs.getLowBatteryAlertSetting(app));
        // Dragging the level bars sets the stored minimum alerted count back from 1 to 0.
        assertEquals(0, (int) prefs.getAlertDetails(app).getMinAlertedCount());

        open();
        assertEquals(95, ((SeekBar) view(R.id.sf_seekbar_charging_battery_alert)).getProgress());
        assertEquals(25, ((SeekBar) view(R.id.sf_seekbar_low_battery_alert)).getProgress());
    }

    @Test
    public void temperatureUnitsExcludeEachOtherAndSetTheThresholdRange() {
        prefs.setBatteryUtilityBoolean(app, "isTemperatureUnitFahrenheitEnable", true);
        prefs.setMaxTempAlertSetting(app, "104");
        open();
        SeekBar bar = view(R.id.sf_seekbar_temp_alert);
        // In Fahrenheit the threshold bar runs to 150 and shows the stored 104, with no percent
        // sign in its text.
        assertEquals(150, bar.getMax());
        assertEquals(104, bar.getProgress());
        assertEquals("104", text(R.id.sf_tv_temp_alert_val));

        // Switching to Celsius unchecks Fahrenheit, shortens the bar to 60 and stores 0 as the
        // threshold instead of converting 104.
        click(R.id.sf_switch_enable_temp_unit_celcius);
        assertFalse(checked(R.id.sf_switch_enable_temp_unit_fahrenheit));
        assertTrue(prefs.getBatteryUtilityBooleanValue(app, "isTemperatureUnitCelciusEnable"));
        assertFalse(prefs.getBatteryUtilityBooleanValue(app, "isTemperatureUnitFahrenheitEnable"));
        assertEquals(60, bar.getMax());
        assertEquals(0, (int) prefs.getMaxTempAlertSetting(app));

        drag(R.id.sf_seekbar_temp_alert, 45);
        assertEquals("45", text(R.id.sf_tv_temp_alert_val));
        // After reopening, Celsius stays selected and the bar keeps its range of 60 with the
        // dragged 45.
        open();
        bar = view(R.id.sf_seekbar_temp_alert);
        assertEquals(60, bar.getMax());
        assertEquals(45, bar.getProgress());
        assertTrue(checked(R.id.sf_switch_enable_temp_unit_celcius));
    }

    @Test
    public void volumeSeekBarsAreStoredInTheAppAudioSetting() {
        // A default AudioSettingDTO is stored first, under the key that the drags then update.
        prefs.saveAudioSetting(app, new AudioSettingDTO(), "AppAudioSettingDTO");
        open();
        drag(R.id.sf_seekbar_alarm_alert, 70);
        drag(R.id.sf_seekbar_voice_alert, 40);
        String percent = app.getString(R.string.str_percent_value);
        assertEquals("70" + percent, text(R.id.sf_tv_alarm_val));
        assertEquals("40" + percent, text(R.id.sf_tv_voice_alert_val));
        AudioSettingDTO stored = prefs.getAudioSetting(app, "AppAudioSettingDTO");
        // Both bars write into that one stored object: the alarm bar into alarmVolume and the
        // voice bar into ttsVolume.
        assertEquals(70, stored.getAlarmVolume());
        assertEquals(40, stored.getTtsVolume());

        open();
        assertEquals(70, ((SeekBar) view(R.id.sf_seekbar_alarm_alert)).getProgress());
        assertEquals("40" + percent, text(R.id.sf_tv_voice_alert_val));
    }

    @Test
    public void doNotDisturbTimesComeFromTheTimePicker() {
        // The schedule must be on for the from and to times to be clickable.
        prefs.setBatteryUtilityBoolean(app, "isScheduleEnabled", true);
        open();
        click(R.id.sf_tv_from);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker to 00:05; only pressing its positive button hands the time to
        // the fragment.
        picker.updateTime(0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.sf_tv_to);
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(13, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Times are stored as the 12-hour text shown on the rows: 00:05 as 12:05 AM and 13:30 as
        // 1:30 PM.
        assertEquals("12:05 AM", prefs.getBatteryUtilityString(app, "fromTime"));
        assertEquals("1:30 PM", prefs.getBatteryUtilityString(app, "toTime"));
        open();
        assertEquals("12:05 AM", text(R.id.sf_tv_from));
        assertEquals("1:30 PM", text(R.id.sf_tv_to));
    }

    @Test
    public void pickedRingtoneIsStoredAndItsTitleShown() {
        // With the storage permission granted, tapping the ringtone row starts the system ringtone
        // picker for a result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        click(R.id.sf_tv_ringtone);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());

        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // Registers the tone with ShadowMediaPlayer, which otherwise rejects a data source it has
        // no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo());
        // Delivers the picker's result back to the activity as if the user had picked this tone.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        // The tone URI is stored both through PreferenceHelper and under
        // PREF_NOTIFICATION_RINGTONE in the default shared preferences, and picking it also turns
        // the alarm setting on.
        assertEquals(tone.toString(), prefs.getNotificationAlarmRingtone(app));
        assertEquals(tone.toString(), PreferenceManager.getDefaultSharedPreferences(app)
                .getString("PREF_NOTIFICATION_RINGTONE", null));
        assertTrue(prefs.getNotificationAlarmSetting(app));
        String title = RingtoneManager.getRingtone(app, tone).getTitle(app);
        // The row then shows the tone's title as RingtoneManager reports it.
        assertEquals(title, text(R.id.sf_tv_ringtone));
    }

    /** A stored ringtone that no longer resolves leaves the row's own text. */
    @Test
    public void settingsOpenWithAStoredRingtoneThatIsGone() {
        prefs.setNotificationAlarmRingtone(app, "content://media/internal/audio/media/99");
        open();
        assertEquals(app.getString(R.string.select_ringtone), text(R.id.sf_tv_ringtone));
    }

    @Test
    public void validateSetupOnASilentPhoneShowsItsMessage() {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        open();
        // With the ringer set to silent, validating the setup shows the silent-phone error in an
        // alert dialog.
        click(R.id.sf_ll_validate_setup);
        assertEquals(app.getString(R.string.silent_error_setup_alert), latestDialogMessage());
    }
}
