/*
 * Opens ActivateNotificationTypeActivity and taps a row on its chooser page, which moves the pager
 * to the voice, alarm or notification page. The test then runs that page's test button through its
 * dialogs. awaitDialog waits for each expected message before a button is pressed, and pressing
 * the positive buttons in order stores the chosen alert type in PreferenceHelper and starts
 * NavigationActivity. The failure cases check that the stored values stay as they were and that no
 * activity is started.
 */
package app.fun.batteryutility.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.ActivateNotificationTypeActivity;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.util.PreferenceHelper;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotification;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/**
 * The alert type setup pages of ActivateNotificationTypeActivity, reached from the chooser page:
 * each tests its alert type, stores it, and ends on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupPagesTest {

    private final MyApplication app = MyApplication.getInstance();
    private final PreferenceHelper prefs = new PreferenceHelper();
    /**
     * Rebuilt by every choose call, so each test starts from the chooser page.
     */
    private ActivateNotificationTypeActivity activity;

    /** Opens the setup activity and taps the chooser row for one page. */
    private void choose(int rowId, int page) {
        activity = Robolectric.buildActivity(ActivateNotificationTypeActivity.class).setup().get();
        click(rowId);
        // mPager is read straight from the activity: the voice page is 1, the alarm page 2 and the
        // notification page 3.
        assertEquals(page, activity.mPager.getCurrentItem());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (the pages test on background threads) until a dialog with this message shows. */
    private AlertDialog awaitDialog(int messageId) throws InterruptedException {
        String message = app.getString(messageId);
        // Up to 300 rounds of 100 ms, about thirty seconds, before the test fails with the message
        // in its text.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing AlertDialog whose message equals the resource string counts; a latest
            // dialog with other text keeps the loop waiting.
            if (dialog instanceof AlertDialog && dialog.isShowing() && message.equals(
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString())) {
                return (AlertDialog) dialog;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog: " + message);
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertMainScreenOpened() {
        // The next activity started must be NavigationActivity; if none was started, next is null
        // and the test fails here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void voicePageSpeaksTheSampleInTheChosenLanguageAndStoresVoice() throws Exception {
        // The alarm is stored as on first, so the test can show that choosing voice turns it off.
        prefs.setNotificationAlarmSetting(app, true);
        choose(R.id.antf_ll_voice, 1);
        Spinner language = activity.findViewById(R.id.vvsf_sp_language);
        // Selects French by its position in the spinner's adapter; the selection is stored as the
        // language name.
        language.setSelection(((android.widget.ArrayAdapter<CharSequence>) language.getAdapter()).getPosition("French"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("French", prefs.getLanguageSetting(app));

        click(R.id.vvsf_tv_validate);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow starts no engine, so the test calls the init listener itself with SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        press(awaitDialog(R.string.texttovoice_confirmation_alert), DialogInterface.BUTTON_POSITIVE);
        // After the confirmation, the engine has been set to fr_FR and has last spoken the sample
        // message from the French resources.
        assertEquals(new Locale("fr", "FR"), shadowOf(tts).getCurrentLanguage());
        assertEquals(app.getLocalizedResources(new Locale("fr", "FR")).getString(R.string.texttovoice_sample_message),
                shadowOf(tts).getLastSpokenText());

        // The positive button of the good-setup dialog stores voice on and alarm off and opens the
        // main screen.
        press(awaitDialog(R.string.texttovoice_good_setup_alert), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getVoiceNotificationSetting(app));
        assertFalse(prefs.getNotificationAlarmSetting(app));
        assertMainScreenOpened();
    }

    /** A speech engine that fails to start offers its install and leaves the alert type as it was. */
    @Test
    public void voicePageWithAFailingEngineKeepsTheAlarm() throws Exception {
        prefs.setNotificationAlarmSetting(app, true);
        prefs.setVoiceNotificationSetting(app, false);
        choose(R.id.antf_ll_voice, 1);
        click(R.id.vvsf_tv_validate);
        // An init result of ERROR leads to the engine error dialog.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        awaitDialog(R.string.texttovoice_error_alert);
        // Both settings keep the values stored before the page opened.
        assertTrue(prefs.getNotificationAlarmSetting(app));
        assertFalse(prefs.getVoiceNotificationSetting(app));
    }

    @Test
    public void alarmPagePlaysThePickedRingtoneAndStoresAlarm() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // Registered before the page opens, so ShadowMediaPlayer accepts the tone as a data
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo());
        choose(R.id.antf_ll_alarm, 2);
        click(R.id.asf_tv_ringtone);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        // The picked tone is stored, and its title is shown on the page's ringtone row.
        assertEquals(tone.toString(), prefs.getNotificationAlarmRingtone(app));
        assertEquals(RingtoneManager.getRingtone(app, tone).getTitle(app),
                ((TextView) activity.findViewById(R.id.asf_tv_ringtone)).getText().toString());

        click(R.id.asf_tv_validate);
        // Validation stores the alarm status before either dialog is answered.
        assertTrue(prefs.getAlarmStatus(app));
        press(awaitDialog(R.string.alarm_ringtone_confirmation_alert), DialogInterface.BUTTON_POSITIVE);
        // Confirming the tone and then the good-setup dialog stores the alarm as on and voice as
        // off.
        press(awaitDialog(R.string.alarm_ringtone_good_setup_alert), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getNotificationAlarmSetting(app));
        assertFalse(prefs.getVoiceNotificationSetting(app));
        assertMainScreenOpened();
    }

    @Test
    public void alarmPageWithoutARingtoneAsksForOne() throws Exception {
        choose(R.id.antf_ll_alarm, 2);
        click(R.id.asf_tv_validate);
        // With no tone picked, validating shows the ringtone error, stores no alarm status and
        // starts nothing.
        awaitDialog(R.string.str_alarm_validate_button_ringtone_error);
        assertFalse(prefs.getAlarmStatus(app));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void notificationPagePostsTheSampleAndStoresNotification() throws Exception {
        prefs.setNotificationAlarmSetting(app, true);
        choose(R.id.antf_ll_notification, 3);
        click(R.id.nsf_btn_nofication_validate);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is taken as the page's sample.
        ShadowNotification posted = shadowOf(shadowOf(manager).getAllNotifications().get(0));
        assertEquals(app.getString(R.string.textnotification_sample_message), posted.getContentText().toString());

        press(awaitDialog(R.string.notification_confirmation_alert), DialogInterface.BUTTON_POSITIVE);
        // Choosing notifications turns both the alarm and the voice settings off.
        assertFalse(prefs.getNotificationAlarmSetting(app));
        assertFalse(prefs.getVoiceNotificationSetting(app));
        assertMainScreenOpened();
    }
}
