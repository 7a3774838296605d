/*
 * Runs the app's settings screen. It inflates the layout, binds its views, copies each stored
 * preference into the switches, sliders, spinners and labels, and only then attaches listeners
 * that write every later change back through configHelper. Besides storing preferences, the screen
 * can check the user's alert setup by playing a spoken sample, a ten-second alarm or a test
 * notification, then asking the user to confirm with a dialog. Sample playback and waiting run on
 * plain background threads, and every dialog they lead to is posted back with runOnUiThread. It
 * also offers the ad-consent form, the system alarm tone picker (request code 100, permission code
 * 105), time and date pickers, and links to the legal pages and store listing.
 */
package app.fun.batteryutility.fragement;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.fun.language.AppLanguage;
import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.PrivacyPolicyActivity;
import app.fun.batteryutility.activity.TermsAndConditionsActivity;
import app.fun.batteryutility.task.TtsShutdownTask;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.DateFormatUtil;
import app.fun.batteryutility.util.FontSpan;
import app.fun.batteryutility.util.TtsUtil;
import app.fun.batteryutility.util.textview.MediumTextView;
import app.fun.dto.AudioSettingDTO;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

/**
 * configHelper, remoteConfigVoiceTtsDTO and loadRemoteConfig() are used here without being
 * declared in this class, so they come through the BaseFragment superclass, and every read and
 * write of a setting goes through configHelper.
 */
public class SettingsFragment extends BaseFragment {

    /**
     * Used as the log tag and as the prefix of every message handed to Crashlytics.logException,
     * so crash reports can be traced to this screen.
     */
    private String TAG = SettingsFragment.class.getSimpleName();
    /**
     * ButterKnife Generated object for ui elements of Settings Fragment
     */
    Unbinder unbinder;
    /**
     * Mirrors of the latest value each switch listener received. Only pushNotificationEnabled is
     * also set while the stored state is restored; the rest stay null until the user toggles the
     * matching switch.
     */
    private Boolean voiceEnabled, alarmEnabled, chargeBatteryAlertEnabled, lowBatteryAlertEnabled, repeatLowBatteryEnabled, tempAlertEnabled, tempUnitCelsiusEnabled, tempUnitFahrenheitEnabled, appVolumeEnabled, continuousNotificationDisabled, pushNotificationEnabled, doNotDisturbEnabled, scheduleEnabled, monthlyMaintenanceEnabled;
    /**
     * Text of the last progress each slider listener saw. onStopTrackingTouch uses it to refresh
     * the percent or degree label once the drag ends, because the labels are not updated during
     * the drag.
     */
    private String chargingBatteryAlertValue, lowBatteryAlertValue, tempAlertValue, voiceAlertValue, alarmAlertValue;
    /**
     * Held in a field so the anonymous ConsentFormListener can call show() on the same form after
     * it has loaded.
     */
    private ConsentForm consentForm = null;

    /**
     * ButterKnife variables annotated with @BindView and a view ID for Butter Knife to find and
     * automatically cast the corresponding view in our layout.
     */

    @BindView(R.id.sf_switch_voice)
    Switch switchVoice;

    @BindView(R.id.sf_switch_alarm)
    Switch switchAlarm;

    @BindView(R.id.sf_switch_charge_battery_alert)
    Switch switchChargeBatteryAlert;

    @BindView(R.id.sf_switch_low_battery)
    Switch switchLowBattery;

    @BindView(R.id.sf_switch_repeat_low_battery)
    Switch switchRepeatLowBattery;

    @BindView(R.id.sf_switch_temp_alert)
    Switch switchTempAlert;

    /**
     * This switch and the Fahrenheit switch below are kept opposite to each other by their
     * listeners, and together they choose the range of seekbarTempAlert.
     */
    @BindView(R.id.sf_switch_enable_temp_unit_celcius)
    Switch switchEnableTempUnitCelcius;

    @BindView(R.id.sf_switch_enable_temp_unit_fahrenheit)
    Switch switchEnableTempUnitFahrenheit;

    @BindView(R.id.sf_switch_enable_disable_app_volume)
    Switch switchEnableDisableAppVolume;

    @BindView(R.id.sf_switch_ignore_phone_silent_profile)
    Switch switchIgnorePhoneSilentProfile;

    @BindView(R.id.sf_switch_enable_vibration)
    Switch switchEnableVibrateMode;

    @BindView(R.id.sf_switch_enable_power_connected_disconnected_alert)
    Switch switchEnablePowerConnectedDisconnectedAlert;

    @BindView(R.id.sf_switch_disable_continous_notification)
    Switch switchDisableContinousNotification;

    @BindView(R.id.sf_switch_push_notification)
    Switch switchPushNotification;

    @BindView(R.id.sf_switch_do_not_disturb)
    Switch switchDoNotDisturb;

    @BindView(R.id.sf_switch_schedual)
    Switch switchSchedual;

    @BindView(R.id.sf_switch_monthly_maintainance)
    Switch switchMonthlyMaintenance;

    /**
     * Range depends on the temperature unit: 0 to 60 for Celsius, 0 to 150 for Fahrenheit. The
     * value is stored as the maximum temperature alert.
     */
    @BindView(R.id.sf_seekbar_temp_alert)
    SeekBar seekbarTempAlert;

    /**
     * Percent slider (max 100) for the alarm volume. It writes into the alarmVolume field of the
     * stored AudioSettingDTO.
     */
    @BindView(R.id.sf_seekbar_alarm_alert)
    SeekBar seekbarAlarmAlert;

    /**
     * Low battery level slider, limited to 0 to 40 percent by setupLowBatterySeekBar.
     */
    @BindView(R.id.sf_seekbar_low_battery_alert)
    SeekBar seekbarLowBatteryAlert;

    /**
     * Charging alert level slider, 0 to 100 percent. A stored 0 is read as unset and replaced by
     * 80.
     */
    @BindView(R.id.sf_seekbar_charging_battery_alert)
    SeekBar seekbarChargingBatteryAlert;

    /**
     * Percent slider (max 100) for the text-to-speech volume. It writes into the ttsVolume field
     * of the same stored AudioSettingDTO that the alarm slider uses.
     */
    @BindView(R.id.sf_seekbar_voice_alert)
    SeekBar seekbarVoiceAlert;

    @BindView(R.id.sf_tv_voice_alert_val)
    MediumTextView tvVoiceAlertVal;

    @BindView(R.id.sf_tv_alarm_val)
    MediumTextView tvAlarmVal;

    @BindView(R.id.sf_tv_temp_alert_val)
    MediumTextView tvTempAlertVal;

    @BindView(R.id.sf_tv_charging_battery_alert_val)
    MediumTextView tvChargingBatteryAlertVal;

    @BindView(R.id.sf_tv_low_battery_alert_val)
    MediumTextView tvLowBatteryAlertVal;

    /**
     * Entries come from R.array.languageArrayValues. The selected entry's text is stored as the
     * language setting, which later chooses the locale for the spoken and alarm samples.
     */
    @BindView(R.id.sf_sp_language)
    Spinner spLanguage;

    /**
     * Entries come from R.array.alertFrequencyArrayValues and are parsed as integers when chosen,
     * so every entry must be a whole number in text form.
     */
    @BindView(R.id.sf_spinner_alert_frequency)
    Spinner spAlertFrequency;

    /**
     * Shows the schedule start time in the h:mm AM/PM form built by showFromTimePicker. It is
     * clickable only while the schedule switch is on.
     */
    @BindView(R.id.sf_tv_from)
    MediumTextView tvFrom;

    @BindView(R.id.sf_tv_to)
    MediumTextView tvTo;

    /**
     * Shows the stored battery purchase date in the dd-MMM-yyyy form written by
     * showDatePickerDialog.
     */
    @BindView(R.id.sf_tv_battery_purchase_date)
    MediumTextView tvBatteryPurchaseDate;

    @BindView(R.id.sf_view_divider_low_battery_alert_level)
    View viewDividerLowBatteryAlert;

    @BindView(R.id.sf_view_divider_charging_battery_level)
    View viewDividerChargingBatteryAlert;

    @BindView(R.id.sf_view_low_alert_disable)
    View viewLowAlertDisable;

    @BindView(R.id.sf_view_charging_alert_disable)
    View viewChargingAlertDisable;

    @BindView(R.id.sf_tv_ringtone)
    MediumTextView tvRingtone;

    /**
     * Overlay shown over the ringtone row while the alarm alert is off, and hidden while it is on.
     */
    @BindView(R.id.sf_view_ringtone_disable)
    View viewRingtoneDisable;

    @BindView(R.id.sf_view_temp_disable)
    View viewTempDisable;

    @BindView(R.id.sf_view_manage_user)
    LinearLayout viewManageUser;

    @BindView(R.id.sf_view_battery_alert)
    LinearLayout viewBatteryAlert;

    @BindView(R.id.sf_view_voice_language)
    LinearLayout viewVoiceLanguage;

    @BindView(R.id.sf_view_alarm)
    LinearLayout viewAlarm;

    @BindView(R.id.sf_view_do_not_disturb)
    LinearLayout viewDoNotDisturb;

    @BindView(R.id.sf_view_do_not_disturb1)
    LinearLayout viewDoNotDisturb1;

    @BindView(R.id.sf_ll_manage_user)
    LinearLayout llManageUser;

    @BindView(R.id.sf_ll_battery_alert)
    LinearLayout llBatteryAlert;

    @BindView(R.id.sf_ll_battery_alert_view)
    LinearLayout llBatteryAlertView;

    @BindView(R.id.sf_ll_volume_notification_alert)
    LinearLayout llVolumeNotificationAlert;

    @BindView(R.id.sf_ll_volume_notification_alert_view)
    LinearLayout llVolumeNotificationAlertView;

    @BindView(R.id.sf_ll_temperature_alert)
    LinearLayout llTemperatureAlert;

    @BindView(R.id.sf_ll_temperature_alert_view)
    LinearLayout llTemperatureAlertView;

    /**
     * Overlay shown over the language row while voice alerts are off, and hidden while they are
     * on.
     */
    @BindView(R.id.sf_view_language_disable)
    View viewLanguageDisable;

    @BindView(R.id.sf_view_time_disable)
    View viewTimeDisable;

    @BindView(R.id.sf_ll_do_not_disturb)
    LinearLayout llDoNotDisturb;

    @BindView(R.id.sf_ll_do_not_disturb_view)
    LinearLayout llDoNotDisturbView;

    @BindView(R.id.sf_ll_other)
    LinearLayout llOther;

    @BindView(R.id.sf_ll_other_view)
    LinearLayout llOtherView;

    @BindView(R.id.sf_rl_rate_us)
    RelativeLayout rlRateUs;

    @BindView(R.id.sf_ll_privacy)
    RelativeLayout llPrivacy;

    @BindView(R.id.sf_ll_terms)
    RelativeLayout llTerms;

    /**
     * Row that opens the consent flow. onCreateView shows it only when the consent SDK reports the
     * device as in the EEA or of unknown location.
     */
    @BindView(R.id.sf_ll_google_consent)
    LinearLayout llGoogleConsent;

    @BindView(R.id.sf_ll_skip_login)
    LinearLayout llSkipLogin;

    @BindView(R.id.sf_ll_login_with_google)
    LinearLayout llLoginWithGoogle;

    @BindView(R.id.sf_linearlayout_push_notification)
    LinearLayout llPushNotification;

    /**
     * Hidden together with viewManageUser and llPushNotification when the iteration_2 feature
     * string is "N".
     */
    @BindView(R.id.layout_switch_disable_continous_notification)
    LinearLayout llSwitchDisableContinousNotification;

    @BindView(R.id.sf_ll_validate_setup)
    LinearLayout llValidateSetup;

    @BindView(R.id.sf_iv_privacy)
    ImageView ivPrivacy;

    @BindView(R.id.sf_iv_terms)
    ImageView ivTerms;

    @BindView(R.id.sf_iv_rate_us)
    ImageView ivRateUs;

    @BindView(R.id.sf_ll_app_version)
    LinearLayout llAppVersion;

    @BindView(R.id.sf_iv_right_aero)
    ImageView ivRightAero;

    @BindView(R.id.sf_fl_container_temp_value)
    FrameLayout flContainerTempValue;

    @BindView(R.id.sf_rl_container_low_battery_value)
    RelativeLayout rlContainerLowBatteryValue;

    @BindView(R.id.sf_ll_container_charging_battery_level)
    LinearLayout llContainerChargingBatteryAlert;

    @BindView(R.id.sf_ll_container_low_battrey_alert)
    LinearLayout llContainerLowBatteryAlert;

    /**
     * Empty Constructor
     */
    public SettingsFragment() {
    }

    /**
     * Order matters here: stored state is applied before any listener is attached. Because
     * setChecked and setProgress only call listeners that already exist, restoring the screen does
     * not write preferences back, start or stop the foreground service, or play any sample.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // ButterKnifeUtil Binding
        unbinder = ButterKnife.bind(this, rootView);

        // Runs before anything reads remote config. validateTtsData later reads
        // remoteConfigVoiceTtsDTO and falls back to false when it is null.
        loadRemoteConfig();

        // Restore Settings State
        loadSettingsState();

        // isConsentAvailable() returns false when the consent SDK throws, so on any error the
        // consent row is hidden.
        if(isConsentAvailable()) {
            llGoogleConsent.setVisibility(View.VISIBLE);
        } else {
            llGoogleConsent.setVisibility(View.GONE);
        }

        // CompoundButton Click Listeners
        setupSwitchListeners();

        // Seekbar Click Listeners
        setupChargingBatterySeekBar();
        // setupLowBatterySeekBar reads switchLowBattery.isChecked(), so it depends on
        // loadSettingsState having already set that switch.
        setupLowBatterySeekBar();

        // Spinner Item Selection Listeners
        setupLanguageSpinner();
        // Must follow setupLanguageSpinner's adapter setup; both spinners get their stored
        // selection before their selection listeners are attached below.
        setupAlertFrequencySpinner();

        // Setup Temperature Value Slider
        setupTempAlertSeekBar();

        // Setup Volume Values
        setupVoiceVolumeSeekBar();

        // Both volume sliders get their progress in loadSettingsState; these setup calls set max
        // 100 and attach the listeners that save the audio settings.
        setupAlarmVolumeSeekBar();

        // Language Spinner Listener
        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stores the item's text itself, not its position, so reordering languageArrayValues
            // keeps stored choices valid as long as the texts stay the same.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "SELECTED LANGUAGE-" + parent.getItemAtPosition(position));
                configHelper.setLanguageSetting(getActivity(), String.valueOf(parent.getItemAtPosition(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Alert Frequency Value Listener
        spAlertFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "SELECTED Alert Frequency -" + parent.getItemAtPosition(position));
                // Integer.valueOf throws NumberFormatException for an entry that is not a whole
                // number. Nothing here catches it, so every alert frequency entry must be numeric.
                int val = Integer.valueOf(String.valueOf(parent.getItemAtPosition(position)));
                configHelper.setBatteryUtilityInt(getActivity(), "PREF_ALERT_FREQUENCY", val);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Hide manage user and other options when they are disabled
        if("N".equalsIgnoreCase(
                getString(R.string.iteration_2_settings_enable_manage_user_and_other))) {
            // The check ignores case, so "n" also hides the manage-user header, the push
            // notification row and the continuous notification switch. Any other value leaves them
            // visible.
            viewManageUser.setVisibility(View.GONE);
            llPushNotification.setVisibility(View.GONE);
            llSwitchDisableContinousNotification.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After unbind() the bound view fields are cleared, so no code may touch them once the
        // view is destroyed.
        super.onDestroyView();
        // Unbind the BUTTERKNIFE object for the fragment
        // Unbind Butter Knife
        unbinder.unbind();
    }

    /**
     * IMPLEMENTATION
     */

    private void showMessageAlert(final String message) {
        // Callers run on background threads as well as the UI thread. The dialog is posted to the
        // UI thread, and nothing is shown when the fragment is no longer attached and
        // getActivity() is null.
        try {
            // UI Stuff
            if(getActivity() != null) {
                // UI Needs To Be Run On Main UI Thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog only offers a cancelable OK button that does nothing more, so
                        // it simply reports a message.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                                R.style.MyDialogTheme);
                        builder.setMessage(message)
                                .setCancelable(true)
                                .setPositiveButton(
                                        MyApplication
                                                .getInstance()
                                                .getString(R.string.alert_message_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Nothing to do
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        // The typeface is applied after show(), once the dialog's content views
                        // have been created.
                        CommonUtil.applyDialogTypeface(getActivity(), alert);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "showTTSErrorAlert() error ", e);
            Crashlytics.logException(new Exception(TAG
                    + "showTTSErrorAlert() error", e));
        }
    }

    /**
     * Only the slider is enabled or disabled; the stored level and the label text stay as they
     * were.
     */
    private void setChargingAlertEnabled(boolean enabled) {
        if(enabled) {
            seekbarChargingBatteryAlert.setEnabled(true);
        }
        else {
            seekbarChargingBatteryAlert.setEnabled(false);
        }
    }

    /**
     * Besides the slider, the repeat switch is made unclickable while low battery alerts are off,
     * but it keeps its checked state, and so does the stored repeat preference.
     */
    private void setLowBatteryAlertEnabled(boolean enabled) {
        if(enabled) {
            seekbarLowBatteryAlert.setEnabled(true);
            switchRepeatLowBattery.setClickable(true);
        }
        else {
            seekbarLowBatteryAlert.setEnabled(false);
            switchRepeatLowBattery.setClickable(false);
        }
    }

    /**
     * Relies on the consent SDK's location state, which requestConsentInfoUpdate refreshes. Any
     * exception is logged and read as "not available", so false.
     */
    private boolean isConsentAvailable() {
        try {
            ConsentInformation consentInformation = ConsentInformation.getInstance(getContext());
            boolean isAvailable = consentInformation.isRequestLocationInEeaOrUnknown();
            Log.e("CONSENT_SDK_CHECK", "" + isAvailable);
            return isAvailable;
        } catch (Exception e) {
            Log.e(TAG, "error ", e);
            Crashlytics.logException(new Exception(TAG
                    + " error", e));
        }
        return false;
    }

    /**
     * The form offers both personalized and non-personalized ads. Its result is stored as a
     * consent ad type: 1 for NON_PERSONALIZED and 2 for any other status the form returns.
     */
    private void showConsentForm() {
        try {
            URL privacyUrl = new URL(getString(R.string.privacy_policy_url));

            // The field is assigned before load() so that onConsentFormLoaded can reach the same
            // instance when loading finishes.
            consentForm = new ConsentForm.Builder(getContext(), privacyUrl)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            super.onConsentFormClosed(consentStatus, userPrefersAdFree);
                            // Consent form was closed.
                            if(consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                // Only NON_PERSONALIZED maps to 1; PERSONALIZED and UNKNOWN both
                                // map to 2.
                                configHelper.setConsentAdType(getContext(), 1);
                            } else {
                                configHelper.setConsentAdType(getContext(), 2);
                            }
                        }

                        @Override
                        public void onConsentFormLoaded() {
                            super.onConsentFormLoaded();
                            // Consent form loaded successfully.
                            consentForm.show();
                        }

                        @Override
                        public void onConsentFormError(String s) {
                            super.onConsentFormError(s);
                            // Consent form error.
                            Log.e("CONSENT", "" + s);
                        }

                        @Override
                        public void onConsentFormOpened() {
                            super.onConsentFormOpened();
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();

            // load() fetches the form content asynchronously, and onConsentFormLoaded then calls
            // show() again. A URL or builder failure above is caught and only logged.
            consentForm.load();
            consentForm.show();
        } catch (Exception e) {
            Log.e(TAG, "error ", e);
            Crashlytics.logException(new Exception(TAG
                    + " error", e));
        }
    }

    /**
     * Plays the alarm sample for ten seconds behind a progress dialog, then stops it and asks the
     * user whether they heard it. Playback starts on the calling thread and the wait runs on a new
     * thread.
     */
    private void validateAlarmNotification() {
        try {
            String title = MyApplication
                    .getInstance()
                    .getString(R.string.alarm_ringtone_error_dialog_title);
            String message = MyApplication
                    .getInstance()
                    .getString(R.string.alarm_ringtone_error_dialog_message);

            // The font span covers the whole title, from 0 to length, and the message below gets
            // the same treatment.
            SpannableString spannableStringTitle = new SpannableString(title);
            spannableStringTitle.setSpan(
                    new FontSpan(
                            getActivity(),
                            "Montserrat-Regular.ttf"),
                    0,
                    spannableStringTitle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spannableStringMessage = new SpannableString(message);
            spannableStringMessage.setSpan(
                    new FontSpan(
                            getActivity(),
                            "Montserrat-Regular.ttf"),
                    0,
                    spannableStringMessage.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            android.app.ProgressDialog progressDialog;

            // Devices at KitKat or lower get their own progress dialog theme; later versions share
            // the app's dialog theme.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
                progressDialog = new android.app.ProgressDialog(getContext(),
                        R.style.MyProgressDialogTheme);
            }
            else {
                progressDialog = new android.app.ProgressDialog(getContext(),
                        R.style.MyDialogTheme);
            }

            progressDialog.setMessage(spannableStringMessage);
            progressDialog.setTitle(spannableStringTitle);
            // Passing resource id 0 removes the icon from the dialog.
            progressDialog.setIcon(0);
            progressDialog.show();

            // The sample text is taken from resources in the user's chosen alert language rather
            // than the device language, so it matches what real alerts would say.
            Locale locale = AppLanguage.getLocalByLanguageName(
                    configHelper.getLanguageSetting(MyApplication.getInstance()));
            // The charge alert text is formatted with 80, the same level that
            // setupChargingBatterySeekBar stores as its default.
            String alarmText = MyApplication
                    .getInstance()
                    .getLocalizedResources(
                            locale)
                    .getString(
                            R.string.battery_charge_alert_text,
                            80);
            Intent intent = new Intent("app.fun.batteryutility.START_ALARM");
            intent.putExtra("ALARM_TEXT_VALUE", alarmText);
            // Starts the sound at once on the calling thread. The background thread below is the
            // only code that stops it on the normal path.
            MyApplication.getInstance().playAlarmSound(alarmText);

            android.app.ProgressDialog finalProgressDialog = progressDialog;
            // Sleeps for ten seconds, stops the alarm, dismisses the progress dialog and hands off
            // to showAlarmConfirmationAlert, which posts its dialog to the UI thread itself.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        try {
                            // An interrupted sleep is only logged, and the alarm is then stopped
                            // early.
                            Thread.currentThread().sleep(10000);
                        } catch (Exception e) {
                            Crashlytics.logException(new Exception(TAG
                                    + " error", e));
                        }

                        // Stopped before the confirmation is shown, so the user answers the
                        // question in silence.
                        MyApplication
                                .getInstance()
                                .stopAlarm();

                        if(finalProgressDialog != null && finalProgressDialog.isShowing()) {
                            finalProgressDialog.dismiss();
                        }

                        // Returns at once if the fragment is detached, because that method checks
                        // getActivity() before showing anything.
                        showAlarmConfirmationAlert();
                    } catch (Exception e) {
                        // If anything after the sleep throws, stopAlarm is tried once more so the
                        // sound does not keep playing; a second failure is swallowed.
                        try {
                            // Try again
                            MyApplication
                                    .getInstance()
                                    .stopAlarm();
                        } catch (Exception e2) {}

                        Crashlytics
                                .logException(new Exception(TAG
                                        + "validateAlarmNotification() Thread error", e));
                    }
                }
            }).start();

        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG
                    + "validateAlarmNotification() error", e));
        }
    }

    /**
     * Asks whether the alarm sample was heard. "No" shows the alarm setup hint and "Yes" shows the
     * good-setup message and also calls stopAlarm.
     */
    private void showAlarmConfirmationAlert() {
        try {
            // UI Stuff
            if(getActivity() != null) {
                // UI Needs To Be Run On Main UI Thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The inner try guards dialog creation. If building or showing the dialog
                        // fails, the alarm is stopped below rather than left to play.
                        try {
                            AlertDialog.Builder builder = new AlertDialog
                                    .Builder(
                                    getActivity(),
                                    R.style.MyDialogTheme);
                            builder
                                    .setMessage(
                                            MyApplication
                                                    .getInstance()
                                                    .getString(
                                                            R.string.alarm_ringtone_confirmation_alert))
                                    .setCancelable(true)
                                    .setNegativeButton(
                                            MyApplication
                                                    .getInstance()
                                                    .getString(R.string.alert_message_no),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // No clicked, show setup alert
                                                    showMessageAlert(MyApplication
                                                            .getInstance()
                                                            .getString(R.string.alarm_ringtone_setup_alert));
                                                }
                                            })
                                    .setPositiveButton(
                                            MyApplication
                                                    .getInstance()
                                                    .getString(R.string.alert_message_yes),
                                            new DialogInterface.OnClickListener() {
                                                // stopAlarm is called again here even though the
                                                // playback thread has usually stopped the alarm
                                                // already by this point.
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // Yes clicked, GOOD SETUP
                                                    showMessageAlert(MyApplication
                                                            .getInstance()
                                                            .getString(R.string.alarm_ringtone_good_setup_alert));

                                                    // Stop alarm sound
                                                    MyApplication
                                                            .getInstance()
                                                            .stopAlarm();
                                                }
                                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                            CommonUtil.applyDialogTypeface(getActivity(), alert);

                        } catch (Exception e) {
                            // Stops the alarm so a failure to show the question cannot leave sound
                            // playing with no way to answer.
                            MyApplication
                                    .getInstance()
                                    .stopAlarm();

                            Crashlytics
                                    .logException(new Exception(TAG
                                            + " error", e));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG
                    + "showAlarmConfirmationAlert() error", e));
        }
    }

    /**
     * Picks a single check based on the stored settings. A silent phone gets only a message.
     * Otherwise voice alerts take priority over the alarm, and the notification test runs only
     * when both are off. For example, voice on and alarm on runs only the text-to-speech check.
     */
    private void validateSetup() {
        try {
            // Computed before any sample plays, since playing a sample on a silent phone would be
            // pointless; the silent case gets an on-screen message instead.
            boolean isPhoneOnSilent = MyApplication.isPhoneOnSilent();
            boolean ttsEnabled = configHelper.getVoiceNotificationSetting(MyApplication.getInstance());
            boolean alarmEnabled = configHelper.getNotificationAlarmSetting(MyApplication.getInstance());

            // The stored settings are read here, not the switches, so the check follows what was
            // last saved.
            if (!isPhoneOnSilent) {
                if (ttsEnabled) {
                    // Validate TTS data
                    validateTtsData();
                } else if (alarmEnabled) {
                    // Validate Custom Alarm
                    validateAlarmNotification();
                }

                // CHECK FOR NOTIFICATION
                if (!ttsEnabled && !alarmEnabled) {
                    // Posts a real sample notification first, then asks whether it appeared. The
                    // confirmation's Yes and No buttons only close the dialog.
                    MyApplication
                            .showNotification(MyApplication
                                    .getInstance()
                                    .getString(
                                            R.string.textnotification_sample_message));
                    showNotificationConfirmationAlert();
                }
            } else {
                // IF PHONE IS ON SILENT, SHOW ON SCREEN MESSAGE ALERT
                showMessageAlert(MyApplication
                        .getInstance()
                        .getString(
                                R.string.silent_error_setup_alert));
            }

            // Send google analytics event
            MyApplication.sendGoogleAnalyticsData(
                    "ValidateSetup",
                    null,
                    null,
                    0);

        } catch(Exception e) {
            Crashlytics.logException(new Exception(TAG
                    + "PREF_VALIDATE_SETUP error", e));
        }
    }

    /**
     * Refreshes the SDK's consent and location state for the publisher id from resources. The form
     * is shown only after the update succeeds and the device is still in the EEA or of unknown
     * location; a failed update is only logged.
     */
    private void requestConsentUpdate() {
        try {
            ConsentInformation consentInformation = ConsentInformation.getInstance(getContext());
            // The SDK takes an array of publisher ids; this screen passes the single id from the
            // publishers_id resource.
            String[] publisherIds = {getString(R.string.publishers_id)};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                // The status passed in is not used; whether to show the form depends only on
                // isConsentAvailable().
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // User's consent status successfully updated.
                    if(isConsentAvailable()) {
                        // YES, user is inside EEA region
                        showConsentForm();
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // User's consent status failed to update.
                    Log.e("CONSENT_SDK_U", "FAILED :: " + errorDescription);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "error ", e);
            Crashlytics.logException(new Exception(TAG
                    + " error", e));
        }
    }

    /**
     * Copies every stored setting into the bound views. It must run after ButterKnife.bind and
     * before the listeners are attached, so that its setChecked and setProgress calls do not write
     * anything back.
     */
    private void loadSettingsState() {

        // Set Volume For Voice And Alarm
        AudioSettingDTO audioSettingDTO = configHelper.getAudioSetting(
                getActivity(),
                "AppAudioSettingDTO");
        // When no audio setting is stored, both volume sliders and their labels keep their layout
        // defaults.
        if(audioSettingDTO != null) {
            // The volume passes through String.valueOf and back through Integer.parseInt. The
            // string form also builds the label, for example 70 becomes "70" plus the percent
            // suffix.
            String alarmValue = String.valueOf(audioSettingDTO.getAlarmVolume());
            seekbarAlarmAlert.setProgress(Integer.parseInt(alarmValue));
            tvAlarmVal.setText(alarmValue + getString(R.string.str_percent_value));

            String voiceValue = String.valueOf(audioSettingDTO.getTtsVolume());
            seekbarVoiceAlert.setProgress(Integer.parseInt(voiceValue));
            tvVoiceAlertVal.setText(voiceValue + getString(R.string.str_percent_value));
        }

        // Voice Switch Enabled or Disabled
        if(configHelper.getVoiceNotificationSetting(MyApplication.getInstance())) {
            // The language spinner and its overlay follow the voice setting: enabled with the
            // overlay gone when voice is on, disabled with the overlay shown when it is off.
            spLanguage.setEnabled(true);
            switchVoice.setChecked(true);
            viewLanguageDisable.setVisibility(View.GONE);
        } else {
            spLanguage.setEnabled(false);
            switchVoice.setChecked(false);
            viewLanguageDisable.setVisibility(View.VISIBLE);
        }

        // Charge Battery Alert
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isChargeBatteryAlertEnable")) {
            // The charging switch and its slider's enabled state come from the same stored flag.
            switchChargeBatteryAlert.setChecked(true);
            setChargingAlertEnabled(true);
        } else {
            switchChargeBatteryAlert.setChecked(false);
            setChargingAlertEnabled(false);
        }

        // Low Battery Alert
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isLowBatteryAlertEnable")) {
            // Only the repeat switch's clickability is set here; the low battery slider's enabled
            // state is set later by setupLowBatterySeekBar from this switch.
            switchLowBattery.setChecked(true);
            switchRepeatLowBattery.setClickable(true);
        } else {
            switchLowBattery.setChecked(false);
            switchRepeatLowBattery.setClickable(false);
        }

        // The repeat flag is restored on its own, so it can show as checked while low battery
        // alerts are off.
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isRepeatLowBatteryAlertEnable")) {
            switchRepeatLowBattery.setChecked(true);
        } else {
            switchRepeatLowBattery.setChecked(false);
        }

        // Enable Or Disable Alarm Alert
        if(configHelper.getNotificationAlarmSetting(getContext())) {
            // The ringtone row is both disabled and made unclickable while the alarm is off, with
            // the overlay view covering it.
            tvRingtone.setEnabled(true);
            tvRingtone.setClickable(true);
            switchAlarm.setChecked(true);
            viewRingtoneDisable.setVisibility(View.GONE);
        } else {
            tvRingtone.setEnabled(false);
            tvRingtone.setClickable(false);
            switchAlarm.setChecked(false);
            viewRingtoneDisable.setVisibility(View.VISIBLE);
        }

        // Reads the stored ignore-silent flag to enable or disable the vibration switch, which is
        // why it can run before that switch's own checked state is restored below.
        setIgnorePhoneSilentCheckBoxEnabledDisabled();

        // Temperature Alert
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isTemperatureEnable")) {
            // The temperature slider is enabled only when the temperature alert is on.
            switchTempAlert.setChecked(true);
            seekbarTempAlert.setEnabled(true);
        } else {
            switchTempAlert.setChecked(false);
            seekbarTempAlert.setEnabled(false);
        }

        // Both unit flags are restored as stored. Nothing here forces exactly one of them to be
        // set; the pairing is kept only by the switch listeners.
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isTemperatureUnitCelciusEnable")) {
            switchEnableTempUnitCelcius.setChecked(true);
        } else {
            switchEnableTempUnitCelcius.setChecked(false);
        }

        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isTemperatureUnitFahrenheitEnable")) {
            switchEnableTempUnitFahrenheit.setChecked(true);
        } else {
            switchEnableTempUnitFahrenheit.setChecked(false);
        }

        // The app volume switch controls whether both volume sliders accept input.
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isAppVolumeEnable")) {
            switchEnableDisableAppVolume.setChecked(true);
            seekbarAlarmAlert.setEnabled(true);
            seekbarVoiceAlert.setEnabled(true);
        } else {
            switchEnableDisableAppVolume.setChecked(false);
            seekbarAlarmAlert.setEnabled(false);
            seekbarVoiceAlert.setEnabled(false);
        }

        // Restores the checked state of the ignore-silent switch; its effect on the vibration
        // switch was already applied from the same stored flag.
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "IgnorePhoneSilentProfile")) {
            switchIgnorePhoneSilentProfile.setChecked(true);
        } else {
            switchIgnorePhoneSilentProfile.setChecked(false);
        }

        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "VibrateModeEnable")) {
            switchEnableVibrateMode.setChecked(true);
        } else {
            switchEnableVibrateMode.setChecked(false);
        }

        // ENABLE OR DISABLE POWER CONNECTED/DISCONNECTED ALERT
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "PowerConnectedAlertEnable")) {
            switchEnablePowerConnectedDisconnectedAlert.setChecked(true);
        } else {
            switchEnablePowerConnectedDisconnectedAlert.setChecked(false);
        }

        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isContinousNotificationDisable")) {
            switchDisableContinousNotification.setChecked(true);
        } else {
            switchDisableContinousNotification.setChecked(false);
        }

        // The monthly maintenance flag is read through its own configHelper getter rather than the
        // generic boolean key.
        if(configHelper.getMonthlyChargeScheduleSettingsStatus(getActivity())) {
            switchMonthlyMaintenance.setChecked(true);
        } else {
            switchMonthlyMaintenance.setChecked(false);
        }

        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isDNDEnable")) {
            switchDoNotDisturb.setChecked(true);
        } else {
            switchDoNotDisturb.setChecked(false);
        }

        // The from and to labels become clickable only while the schedule is enabled, so the time
        // pickers cannot be opened otherwise.
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isScheduleEnabled")) {
            switchSchedual.setChecked(true);
            tvFrom.setClickable(true);
            tvTo.setClickable(true);
        } else {
            switchSchedual.setChecked(false);
            tvFrom.setClickable(false);
            tvTo.setClickable(false);
        }

        // This is the only switch whose mirror field is also set during the restore.
        if(configHelper.getBatteryUtilityBooleanValue(getActivity(), "isPushNotificationEnable")) {
            switchPushNotification.setChecked(true);
            pushNotificationEnabled = true;
        } else {
            switchPushNotification.setChecked(false);
            pushNotificationEnabled = false;
        }

        // Notification ringtone
        String ringtoneUri = configHelper.getNotificationAlarmRingtone(
                getActivity());
        // The title is looked up only for a non-empty stored URI that still resolves. Otherwise
        // tvRingtone keeps its layout text.
        if(!TextUtils.isEmpty(ringtoneUri)) {
            Log.e(TAG, "SELECTED RINGTONE-" + ringtoneUri);
            Uri uri = Uri.parse(ringtoneUri);
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
            if(ringtone != null) {
                tvRingtone.setText(ringtone.getTitle(getActivity()));
            }
        }

        // Schedule from time
        String fromTime = configHelper
                .getBatteryUtilityString(getActivity(), "fromTime");
        // Schedule to time
        String toTime = configHelper
                .getBatteryUtilityString(getActivity(), "toTime");

        // Times are stored as display text, for example "7:05 PM", so they are shown as they are;
        // an empty value keeps the layout text.
        if(!TextUtils.isEmpty(fromTime)) {
            tvFrom.setText(fromTime);
        }

        if(!TextUtils.isEmpty(toTime)) {
            tvTo.setText(toTime);
        }

        // Battery Purchase Date
        String batteryPurchaseDate = configHelper
                .getBatteryUtilityString(getActivity(), "batteryPurchaseDate");

        // An empty or missing purchase date leaves the layout's placeholder text in place.
        if(!TextUtils.isEmpty(batteryPurchaseDate)) {
            tvBatteryPurchaseDate.setText(batteryPurchaseDate);
        }
    }

    /**
     * Asks whether the sample notification posted by validateSetup was seen. Like the other
     * dialogs, it is posted to the UI thread and skipped when the fragment is detached.
     */
    private void showNotificationConfirmationAlert() {
        try {
            // UI Stuff
            if(getActivity() != null) {
                // UI Needs To Be Run On Main UI Thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Show confirmation alert to user
                        AlertDialog
                                .Builder builder = new AlertDialog
                                .Builder(
                                getContext(),
                                R.style.MyDialogTheme);
                        builder
                                .setMessage(MyApplication
                                        .getInstance()
                                        .getString(R.string.notification_confirmation_alert))
                                .setCancelable(true)
                                .setNegativeButton(MyApplication
                                                .getInstance()
                                                .getString(R.string.alert_message_no),
                                        new DialogInterface.OnClickListener() {
                                            // Both answers only close the dialog; neither stores
                                            // anything or shows a follow-up message.
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            }
                                        })
                                .setPositiveButton(
                                        MyApplication
                                                .getInstance()
                                                .getString(R.string.alert_message_yes),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Nothing to do
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        CommonUtil.applyDialogTypeface(getActivity(), alert);
                    }
                });
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG
                    + "showAlarmConfirmationAlert() error", e));
        }
    }

    /**
     * ALL CHECKED CHANGE/CLICKED/SELECTED OF UI ELEMENTS
     */

    // Setting Up OnCheckedChanged UI ELEMENT In One Go
    private void setupSwitchListeners() {

        // Voice/Language Switch
        switchVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The setting is stored first and then read back below, so the text-to-speech
                // check runs only when the stored value really is true.
                voiceEnabled = isChecked;
                Log.e(TAG, "Switch Voice Value-" + String.valueOf(voiceEnabled));
                // Store Preference
                configHelper.setVoiceNotificationSetting(MyApplication.getInstance(), voiceEnabled);

                if(isChecked) {
                    // Turning voice on starts validateTtsData, which speaks a sample and asks for
                    // confirmation; turning it off only disables the language spinner.
                    if(configHelper.getVoiceNotificationSetting(MyApplication.getInstance())) {
                        // VALIDATE TTS DATA
                        validateTtsData();
                    }
                    spLanguage.setEnabled(true);
                    viewLanguageDisable.setVisibility(View.GONE);
                } else {
                    spLanguage.setEnabled(false);
                    viewLanguageDisable.setVisibility(View.VISIBLE);
                }
            }
        });

        // Alarm Switch
        switchAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The alarm flag is stored before the check, and validateAlarmNotification runs
                // only if the value read back is true.
                alarmEnabled = isChecked;
                Log.e(TAG, "Switch Alarm Value-" + String.valueOf(alarmEnabled));
                // Store Preference
                configHelper.setNotificationAlarmSetting(getContext(), alarmEnabled);

                // Turning the alarm on plays the 10 s sample alarm through
                // validateAlarmNotification(). Turning it off only disables the ringtone row.
                if(isChecked) {
                    // VALIDATE ALARM NOTIFICATION
                    if(configHelper.getNotificationAlarmSetting(MyApplication.getInstance())) {
                        validateAlarmNotification();
                    }
                    tvRingtone.setEnabled(true);
                    tvRingtone.setClickable(true);
                    viewRingtoneDisable.setVisibility(View.GONE);
                } else {
                    tvRingtone.setEnabled(false);
                    tvRingtone.setClickable(false);
                    viewRingtoneDisable.setVisibility(View.VISIBLE);
                }
            }
        });

        // Charging Battery Alert Switch
        switchChargeBatteryAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The order differs from the voice switch: the slider is toggled before the flag
                // is stored, which matters to no one because nothing here reads the flag back.
                chargeBatteryAlertEnabled = isChecked;
                Log.e(TAG, "Switch Charge Battery Alert Value-" + String.valueOf(chargeBatteryAlertEnabled));
                // Enables or disables only the slider; the stored charging level is kept.
                setChargingAlertEnabled(isChecked);
                configHelper.setBatteryUtilityBoolean(getActivity(), "isChargeBatteryAlertEnable", isChecked);
            }
        });

        // Low Battery Alert Switch
        switchLowBattery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning low battery alerts off also makes the repeat switch unclickable through
                // setLowBatteryAlertEnabled.
                lowBatteryAlertEnabled = isChecked;
                Log.e(TAG, "Switch Low Battery Value-" + String.valueOf(lowBatteryAlertEnabled));
                setLowBatteryAlertEnabled(isChecked);
                configHelper.setBatteryUtilityBoolean(getActivity(), "isLowBatteryAlertEnable", isChecked);
            }
        });

        // Repeat Low Battery Alert Switch
        switchRepeatLowBattery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as is, even though the switch cannot be clicked while low battery alerts
                // are off.
                repeatLowBatteryEnabled = isChecked;
                Log.e(TAG, "Switch Repeat Low Battery Value-" + String.valueOf(repeatLowBatteryEnabled));
                configHelper.setBatteryUtilityBoolean(getActivity(), "isRepeatLowBatteryAlertEnable", isChecked);
            }
        });

        // Temperature Alert Switch
        switchTempAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored flag and the slider's enabled state change together.
                tempAlertEnabled = isChecked;
                Log.e(TAG, "Switch Temp Value-" + String.valueOf(tempAlertEnabled));
                configHelper.setBatteryUtilityBoolean(getActivity(), "isTemperatureEnable", isChecked);
                if(isChecked) {
                    seekbarTempAlert.setEnabled(true);
                } else {
                    seekbarTempAlert.setEnabled(false);
                }
            }
        });

        // Temperature Unit Celcius
        switchEnableTempUnitCelcius.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Picking Celsius resets the range to 0 to 60 and the value to 0, and unchecks
                // Fahrenheit. Trace: Fahrenheit on, user checks Celsius; Celsius stored, max 60,
                // progress 0, Fahrenheit set off; its listener then stores off, sets max 60 and
                // progress 0, and calls setChecked(true) on Celsius, which is already checked and
                // fires nothing. The loop ends there.
                tempUnitCelsiusEnabled = isChecked;
                Log.e(TAG, "Switch Temp Unit Celcius Value : " + String.valueOf(tempUnitCelsiusEnabled));
                configHelper.setBatteryUtilityBoolean(getActivity(), "isTemperatureUnitCelciusEnable", isChecked);

                if(isChecked) {
                    // setProgress(0) also fires the temperature slider's listener, so each unit
                    // change stores a maximum temperature alert of 0.
                    seekbarTempAlert.setMax(60);
                    seekbarTempAlert.setProgress(0);
                    tvTempAlertVal.setText("0");
                    // setChecked only calls the listener when the state actually changes, which is
                    // what stops the two unit switches from calling each other forever.
                    switchEnableTempUnitFahrenheit.setChecked(false);
                } else {
                    seekbarTempAlert.setMax(150);
                    seekbarTempAlert.setProgress(0);
                    tvTempAlertVal.setText("0");
                    switchEnableTempUnitFahrenheit.setChecked(true);
                }
            }
        });

        // Temperature Unit Fahrenheit
        switchEnableTempUnitFahrenheit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the Celsius listener: checking Fahrenheit gives the 0 to 150 range,
                // and unchecking it moves back to the 0 to 60 Celsius range and checks Celsius.
                tempUnitFahrenheitEnabled = isChecked;
                Log.e(TAG, "Switch Temp Unit Fahrenheit Value : " + String.valueOf(tempUnitFahrenheitEnabled));
                configHelper.setBatteryUtilityBoolean(getActivity(), "isTemperatureUnitFahrenheitEnable", isChecked);

                if(isChecked) {
                    seekbarTempAlert.setMax(150);
                    seekbarTempAlert.setProgress(0);
                    tvTempAlertVal.setText("0");
                    // Unchecking Fahrenheit always leaves Celsius checked, so the user cannot
                    // switch off both units from here.
                    switchEnableTempUnitCelcius.setChecked(false);
                } else {
                    seekbarTempAlert.setMax(60);
                    seekbarTempAlert.setProgress(0);
                    tvTempAlertVal.setText("0");
                    switchEnableTempUnitCelcius.setChecked(true);
                }
            }
        });

        // Enable/Disable App Volume
        switchEnableDisableAppVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only enables or disables both volume sliders; the stored volumes stay as they
                // were.
                appVolumeEnabled = isChecked;
                Log.e(TAG, "Switch Volume enable : " + String.valueOf(appVolumeEnabled));
                configHelper.setBatteryUtilityBoolean(getActivity(), "isAppVolumeEnable", isChecked);

                if(isChecked) {
                    seekbarAlarmAlert.setEnabled(true);
                    seekbarVoiceAlert.setEnabled(true);
                } else {
                    seekbarAlarmAlert.setEnabled(false);
                    seekbarVoiceAlert.setEnabled(false);
                }
            }
        });

        // Ignore Phone Silent Profile
        switchIgnorePhoneSilentProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference must be written before
                // setIgnorePhoneSilentCheckBoxEnabledDisabled() runs, because that method reads
                // it back from storage rather than taking isChecked.
                Log.e(TAG, "Switch Ignore Phone Silent Profile : " + isChecked);
                configHelper.setBatteryUtilityBoolean(getActivity(), "IgnorePhoneSilentProfile", isChecked);
                setIgnorePhoneSilentCheckBoxEnabledDisabled();
            }
        });

        // Vibrate Mode
        switchEnableVibrateMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only stored. While the ignore-silent option is on, this switch is disabled by
                // setIgnorePhoneSilentCheckBoxEnabledDisabled.
                Log.e(TAG, "Switch Vibrate Mode enable : " + isChecked);
                configHelper.setBatteryUtilityBoolean(getActivity(), "VibrateModeEnable", isChecked);
            }
        });

        // enable or disable power connects or disconnected alert
        switchEnablePowerConnectedDisconnectedAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only stored; nothing on this screen changes with it.
                Log.e(TAG, "Switch enable power connected and disconnected alert: " + isChecked);
                configHelper.setBatteryUtilityBoolean(getActivity(), "PowerConnectedAlertEnable", isChecked);
            }
        });

        // Continous Notification
        switchDisableContinousNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the continuous notification is disabled, so the stored flag is the
                // reverse of the notification being shown.
                continuousNotificationDisabled = isChecked;
                Log.e(TAG, "Switch Continous Notification enable : " + String.valueOf(continuousNotificationDisabled));
                configHelper.setBatteryUtilityBoolean(getActivity(), "isContinousNotificationDisable", isChecked);

                // Checking stops the foreground service and unregisters the battery receiver;
                // unchecking starts the service and registers the receiver again. This runs only
                // on user toggles, because the listener is attached after the restore.
                if(isChecked) {
                    // Stop Foreground Service Notification and unregister battery receiver
                    MyApplication
                            .getInstance()
                            .stopForegroundService();

                    MyApplication.getInstance().unregisterBatteryReceiver();
                } else {
                    // Start Foreground Service Notification and register battery receiver
                    MyApplication
                            .getInstance()
                            .startForegroundService();

                    MyApplication.getInstance().registerBatteryReceiver();
                }
            }
        });

        // Stores the flag before updating the mirror field.
        switchPushNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                configHelper.setBatteryUtilityBoolean(getActivity(), "isPushNotificationEnable", isChecked);
                pushNotificationEnabled = isChecked;
                Log.e(TAG, "Switch Push Notification Value-" + String.valueOf(pushNotificationEnabled));
            }
        });

        // Do Not Disturb
        switchDoNotDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only stored; the schedule switch and the from and to times are separate
                // settings.
                doNotDisturbEnabled = isChecked;
                Log.e(TAG, "Switch Do Not Disturb Value-" + String.valueOf(doNotDisturbEnabled));
                configHelper.setBatteryUtilityBoolean(getActivity(), "isDNDEnable", isChecked);
            }
        });

        // Schedule
        switchSchedual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Apart from storing the flag, it only controls whether the from and to labels
                // accept clicks.
                scheduleEnabled = isChecked;
                Log.e(TAG, "Switch Scheduale Value-" + String.valueOf(scheduleEnabled));
                configHelper.setBatteryUtilityBoolean(getActivity(), "isScheduleEnabled", isChecked);
                if(isChecked) {
                    tvFrom.setClickable(true);
                    tvTo.setClickable(true);
                } else {
                    tvFrom.setClickable(false);
                    tvTo.setClickable(false);
                }
            }
        });

        // Stored through the dedicated monthly charge schedule setter, matching the getter used in
        // loadSettingsState.
        switchMonthlyMaintenance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                monthlyMaintenanceEnabled = isChecked;
                Log.e(TAG, "Monthly Maintenance Value-" + String.valueOf(monthlyMaintenanceEnabled));
                configHelper.setMonthlyChargeScheduleSettingsStatus(getActivity(), monthlyMaintenanceEnabled);
            }
        });
    }

    /**
     * The vibration switch is enabled only while the stored ignore-silent flag is false. The flag
     * is read from storage, so the caller must write it first. Any exception is logged and leaves
     * the switch as it was.
     */
    private void setIgnorePhoneSilentCheckBoxEnabledDisabled() {
        try {
            if(!configHelper
                    .getBatteryUtilityBooleanValue(MyApplication.getInstance(),
                            "IgnorePhoneSilentProfile")) {
                switchEnableVibrateMode.setEnabled(true);
            } else {
                switchEnableVibrateMode.setEnabled(false);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG
                    + "setIgnorePhoneSilentCheckBoxEnabledDisabled() error", e));
        }
    }

    /**
     * Sets max 100 and saves every progress change as the alarm volume.
     */
    private void setupAlarmVolumeSeekBar() {
        // Volume values
        seekbarAlarmAlert.setMax(100);

        // The label is refreshed only in onStopTrackingTouch, so it stays on the old value until
        // the drag ends.
        seekbarAlarmAlert.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Kept in a field so onStopTrackingTouch can show the last value without reading
                // the slider.
                alarmAlertValue = String.valueOf(progress);
                // The whole setting is read, changed and saved again, so the TTS volume stored in
                // the same setting is kept. When nothing is stored yet, the change is not saved.
                AudioSettingDTO audioSettingDTO1 = configHelper.getAudioSetting(getActivity(), "AppAudioSettingDTO");
                if(audioSettingDTO1 != null) {
                    audioSettingDTO1.setAlarmVolume(progress);

                    configHelper.saveAudioSetting(
                            getActivity(),
                            audioSettingDTO1,
                            "AppAudioSettingDTO");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // For example, ending a drag at 65 shows "65" followed by the percent suffix.
                tvAlarmVal.setText(alarmAlertValue + getString(R.string.str_percent_value));
            }
        });
    }

    /**
     * Same pattern as the alarm slider, but it changes the ttsVolume field of the shared audio
     * setting.
     */
    private void setupVoiceVolumeSeekBar() {
        // Volume values
        seekbarVoiceAlert.setMax(100);

        seekbarVoiceAlert.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                voiceAlertValue = String.valueOf(progress);
                // Again a read, change and save of the whole setting, so the alarm volume stays as
                // stored; a missing setting means nothing is saved.
                AudioSettingDTO audioSettingDTO1 = configHelper.getAudioSetting(getActivity(), "AppAudioSettingDTO");
                if(audioSettingDTO1 != null) {
                    audioSettingDTO1.setTtsVolume(progress);

                    configHelper.saveAudioSetting(
                            getActivity(),
                            audioSettingDTO1,
                            "AppAudioSettingDTO");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvVoiceAlertVal.setText(voiceAlertValue + getString(R.string.str_percent_value));
            }
        });
    }

    /**
     * The range is chosen from the stored unit: 150 when Fahrenheit is on, 60 otherwise, including
     * when neither unit flag is set.
     */
    private void setupTempAlertSeekBar() {
        if(switchTempAlert.isChecked()) {
            seekbarTempAlert.setEnabled(true);
        } else {
            seekbarTempAlert.setEnabled(false);
        }

        // Reads the stored Fahrenheit flag rather than the switch, though loadSettingsState has
        // already set both the same way.
        if(configHelper.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isTemperatureUnitFahrenheitEnable")) {
            // Temperature is in Fahrenheit
            seekbarTempAlert.setMax(150);
        } else {
            // Temperature is in Celcius
            seekbarTempAlert.setMax(60);
        }

        // The saved temperature is applied before the listener is attached, so showing it does not
        // write it back.
        int savedValue = configHelper.getMaxTempAlertSetting(getActivity());

        tvTempAlertVal.setText("" + savedValue);
        // SeekBar.setProgress limits the value to the range set just above.
        seekbarTempAlert.setProgress(savedValue);

        // Every progress change is stored as the maximum temperature alert, including the
        // setProgress(0) calls from the unit switches.
        seekbarTempAlert.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tempAlertValue = String.valueOf(progress);
                configHelper.setMaxTempAlertSetting(getActivity(), String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvTempAlertVal.setText("" + tempAlertValue);
            }
        });
    }

    /**
     * The limit is 40, and a stored 0 counts as "never set": the default of 10 is shown and saved.
     * A level dragged to 0 is therefore replaced by 10 the next time the view is created.
     */
    private void setupLowBatterySeekBar() {
        if(switchLowBattery.isChecked()) {
            seekbarLowBatteryAlert.setEnabled(true);
            switchRepeatLowBattery.setClickable(true);
        } else {
            seekbarLowBatteryAlert.setEnabled(false);
            switchRepeatLowBattery.setClickable(false);
        }

        // Max is set before the saved value is applied, so a stored level above 40 is shown at 40.
        seekbarLowBatteryAlert.setMax(40);

        int savedValue = configHelper.getLowBatteryAlertSetting(getActivity());

        // Zero cannot be told apart from a missing value, so both get the default of 10.
        if(savedValue == 0) {
            lowBatteryAlertValue = "10";
            tvLowBatteryAlertVal.setText(lowBatteryAlertValue + getString(R.string.str_percent_value));
            seekbarLowBatteryAlert.setProgress(Integer.parseInt(lowBatteryAlertValue));
            // The default is saved at once, so later readers of the setting see 10 instead of 0.
            configHelper.setLowBatteryAlertSetting(getActivity(), lowBatteryAlertValue);
        } else {
            lowBatteryAlertValue = String.valueOf(savedValue);
            tvLowBatteryAlertVal.setText(lowBatteryAlertValue + getString(R.string.str_percent_value));
            seekbarLowBatteryAlert.setProgress(savedValue);
        }



        // Attached after the initial setProgress, so restoring the level does not trigger
        // resetAlertDetails.
        seekbarLowBatteryAlert.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onProgressChanged fires on every step of a drag, and also for programmatic
                // setProgress calls once attached, so the level is stored continuously. The
                // percent label only changes in onStopTrackingTouch. resetAlertDetails
                // runs only after the new level has been stored.
                lowBatteryAlertValue = String.valueOf(progress);
                configHelper.setLowBatteryAlertSetting(getActivity(), String.valueOf(progress));
                configHelper
                        .resetAlertDetails(
                                MyApplication
                                        .getInstance());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Uses the string from the last progress change, for example "25" plus the percent
                // suffix.
                tvLowBatteryAlertVal.setText(lowBatteryAlertValue + getString(R.string.str_percent_value));
            }
        });
    }

    /**
     * Same scheme as the low battery slider, with a range of 0 to 100 and a default of 80 that
     * replaces a stored 0.
     */
    private void setupChargingBatterySeekBar() {
        seekbarChargingBatteryAlert.setMax(100);

        // A stored 0 counts as unset, so a level dragged to 0 comes back as 80 the next time the
        // view is created.
        int savedValue = configHelper.getMaxBatteryAlertSetting(getActivity());
        // Trace: nothing stored gives 0, so "80" is shown with the percent suffix, the slider is
        // set to 80, and 80 is saved.
        if(savedValue == 0) {
            chargingBatteryAlertValue = "80";
            tvChargingBatteryAlertVal.setText(chargingBatteryAlertValue + getString(R.string.str_percent_value));
            seekbarChargingBatteryAlert.setProgress(Integer.parseInt(chargingBatteryAlertValue));
            configHelper.setMaxBatteryAlertSetting(getActivity(), chargingBatteryAlertValue);
        } else {
            chargingBatteryAlertValue = String.valueOf(savedValue);
            tvChargingBatteryAlertVal.setText(chargingBatteryAlertValue + getString(R.string.str_percent_value));
            seekbarChargingBatteryAlert.setProgress(savedValue);
        }

        // Unlike the low battery slider, a change here only stores the level and does not call
        // resetAlertDetails.
        seekbarChargingBatteryAlert.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                chargingBatteryAlertValue = String.valueOf(progress);
                configHelper.setMaxBatteryAlertSetting(getActivity(), String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvChargingBatteryAlertVal.setText(chargingBatteryAlertValue + getString(R.string.str_percent_value));
            }
        });
    }

    /**
     * The stored language is matched by its text. getPosition returns -1 when the text is not in
     * the array.
     */
    private void setupLanguageSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.languageArrayValues, R.layout.spinner_item_setting);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_setting);
        spLanguage.setAdapter(adapter);

        String val = configHelper.getLanguageSetting(getActivity());
        if(!TextUtils.isEmpty(val)) {
            // The adapter's type parameter is dropped here so getPosition can be called with the
            // stored String.
            int i = ((ArrayAdapter) spLanguage.getAdapter()).getPosition(val);
            spLanguage.setSelection(i);
        }
    }

    /**
     * Selects the stored frequency, or 30 when the stored value is 0 or less.
     */
    private void setupAlertFrequencySpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(
                        getActivity(),
                        R.array.alertFrequencyArrayValues,
                        R.layout.spinner_item_setting);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_setting);
        // Apply the adapter to the spinner
        spAlertFrequency.setAdapter(adapter);

        // The value is stored as an int but looked up by its text, for example 15 becomes "15", so
        // it must match an array entry exactly.
        int alertFrequency = configHelper.getBatteryUtilityInt(getActivity(), "PREF_ALERT_FREQUENCY");
        // Zero or less means nothing stored, so the "30" entry is selected; that default is not
        // saved until the selection listener fires.
        if(alertFrequency > 0) {
            int i = ((ArrayAdapter) spAlertFrequency
                    .getAdapter())
                    .getPosition(alertFrequency + "");
            spAlertFrequency.setSelection(i);
        } else {
            // Default Selection - 30
            int i = ((ArrayAdapter) spAlertFrequency
                    .getAdapter())
                    .getPosition(30 + "");
            spAlertFrequency.setSelection(i);
        }
    }

    /**
     * Opens a 12-hour time picker at the current time, not the stored one, and saves the picked
     * time as display text under "fromTime".
     */
    private void showFromTimePicker() {
        TimePickerDialog mTimePicker;

        // Only the current hour and minute are read, as the picker's starting position.
        Calendar mCurrentTime = Calendar.getInstance(Locale.US);
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);

        // The last argument, false, makes the picker show 12-hour AM/PM mode, matching the text
        // built in onTimeSet.
        mTimePicker = new TimePickerDialog(getActivity(), R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Log.e(TAG, selectedHour + ":" + selectedMinute);
                //Display the user changed time on TextView

                // Choose AM or PM
                String am_pm, min;
                // Converts the picker's 24-hour values: 13:30 gives "1:30 PM", 0:05 gives "12:05
                // AM", 12:00 gives "12:00 PM" and 9:07 gives "9:07 AM".
                if( selectedHour > 12 ) {
                    selectedHour -= 12;
                    am_pm = "PM";
                } else if ( selectedHour == 0 ) {
                    selectedHour += 12;
                    am_pm = "AM";
                } else if ( selectedHour == 12 ) {
                    am_pm = "PM";
                } else
                    am_pm = "AM";

                // Pads single-digit minutes, so 5 becomes "05", while the hour is never padded.
                if (selectedMinute<10)
                    min = "0" + String.valueOf(selectedMinute);
                else
                    min = String.valueOf(selectedMinute);

                // The string itself is both shown and stored, so loadSettingsState can put it back
                // without formatting it again.
                String time = selectedHour + ":" + min + " " + am_pm;

                tvFrom.setText(time);
                // Save in shared preference
                configHelper.setBatteryUtilityString(getContext(), "fromTime", time);
            }
        }, hour, minute, false);
        mTimePicker.setTitle(MyApplication.getInstance().getString(R.string.from));
        mTimePicker.show();
    }

    /**
     * Same as showFromTimePicker, but it writes to tvTo and stores under "toTime".
     */
    private void showToTimePicker() {
        TimePickerDialog mTimePicker;

        Calendar mCurrentTime = Calendar.getInstance(Locale.US);
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);

        mTimePicker = new TimePickerDialog(getActivity(), R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Log.e(TAG, selectedHour + ":" + selectedMinute);
                //Display the user changed time on TextView

                // Choose AM or PM
                String am_pm, min;
                // Same 24-hour to 12-hour conversion as the from picker: 23:45 gives "11:45 PM"
                // and 0:00 gives "12:00 AM".
                if( selectedHour > 12 ) {
                    selectedHour -= 12;
                    am_pm = "PM";
                } else if ( selectedHour == 0 ) {
                    selectedHour += 12;
                    am_pm = "AM";
                } else if ( selectedHour == 12 ) {
                    am_pm = "PM";
                } else
                    am_pm = "AM";

                if (selectedMinute<10)
                    min = "0" + String.valueOf(selectedMinute);
                else
                    min = String.valueOf(selectedMinute);

                String time = selectedHour + ":" + min + " " + am_pm;

                tvTo.setText(time);
                // Save in shared preference
                configHelper.setBatteryUtilityString(getContext(), "toTime", time);
            }
        }, hour, minute, false);
        mTimePicker.setTitle(MyApplication.getInstance().getString(R.string.to));
        mTimePicker.show();
    }

    // Date Picker For Battery Purchase Date
    private void showDatePickerDialog() {
        // Opens at today's date and stops dates after now from being picked; the chosen date is
        // shown and stored as dd-MMM-yyyy text.
        try {
            Calendar calendar = Calendar.getInstance(Locale.US);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, the same as DatePickerDialog's month, so it is passed
            // without adjustment.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            DatePickerDialog datePicker = new DatePickerDialog(getActivity(),
                    R.style.TimePickerTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            // Starts from the current time and replaces only year, month and day,
                            // so the picked date keeps today's time of day before being formatted.
                            Calendar newCal = Calendar.getInstance(Locale.US);
                            newCal.set(Calendar.YEAR, year);
                            newCal.set(Calendar.MONTH, month);
                            newCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            // Only the day, month and year appear in the stored text, so the time
                            // of day from the calendar does not matter.
                            String dateString = DateFormatUtil.format(newCal.getTime(), "dd-MMM-yyyy");

                            Log.e(TAG, "Battery Purchase Date : " + dateString);
                            tvBatteryPurchaseDate.setText(dateString);

                            configHelper.setBatteryUtilityString(getContext(), "batteryPurchaseDate", dateString);
                        }
                    }, year, month, day);
            // The limit is the moment the dialog was built, so future purchase dates cannot be
            // picked.
            datePicker
                    .getDatePicker()
                    .setMaxDate(calendar.getTimeInMillis());

            datePicker.setTitle(MyApplication
                    .getInstance()
                    .getString(R.string.battery_purchase_date));
            datePicker.show();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG
                    + "showDatePickerDialog error", e));
        }
    }

    /**
     * Plays a sample voice message and asks the user to confirm the text to speech setup.
     */
    private void validateTtsData() {
        try {
            // Create instance of TTS Data Installer
            boolean forcePlayOnAlarmStream = false;
            // forcePlayOnAlarmStream comes from remote config and stays false when no voice config
            // was loaded.
            if(remoteConfigVoiceTtsDTO != null) {
                forcePlayOnAlarmStream = remoteConfigVoiceTtsDTO.isUseAlarmStreamVolumeForVoice();
            }
            // isError() is checked right after construction: an error here means no speech data is
            // available, and the user gets the install prompt instead of a sample.
            TtsUtil ttsUtil = new TtsUtil(
                    MyApplication.getInstance(),
                    false,
                    forcePlayOnAlarmStream);
            // With no speech data the progress dialog is never shown; only the error alert
            // appears.
            if(ttsUtil.isError()) {
                // Text to voice data is not available
                // Show error alert to user and redirect to play store
                showTtsErrorAlert();
            } else {
                // Data is already available , check if setup is done or not ?
                String title = MyApplication
                        .getInstance()
                        .getString(R.string.texttovoice_error_dialog_title);
                String message = MyApplication
                        .getInstance()
                        .getString(R.string.texttovoice_error_dialog_message);

                SpannableString spannableStringTitle = new SpannableString(title);
                spannableStringTitle.setSpan(
                        new FontSpan(
                                getActivity(),
                                "Montserrat-Regular.ttf"),
                        0,
                        spannableStringTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableString spannableStringMessage = new SpannableString(message);
                spannableStringMessage.setSpan(
                        new FontSpan(
                                getActivity(),
                                "Montserrat-Regular.ttf"),
                        0,
                        spannableStringMessage.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ProgressDialog progressDialog;

                // Same theme choice as the alarm check: KitKat and lower get the progress dialog
                // theme.
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
                    progressDialog = new ProgressDialog(getContext(),
                            R.style.MyProgressDialogTheme);
                }
                else {
                    progressDialog = new ProgressDialog(getContext(),
                            R.style.MyDialogTheme);
                }

                progressDialog.setMessage(spannableStringMessage);
                progressDialog.setTitle(spannableStringTitle);
                progressDialog.setIcon(0);
                progressDialog.show();

                Handler handler = new Handler();

                // The sample sentence comes from the stored language's resources, so the user
                // hears the language they chose.
                Locale locale = AppLanguage.getLocalByLanguageName(
                        configHelper.getLanguageSetting(MyApplication.getInstance()));
                String sampleMessage = MyApplication
                        .getInstance()
                        .getLocalizedResources(
                                locale)
                        .getString(R.string.texttovoice_sample_message);

                ProgressDialog finalProgressDialog = progressDialog;
                // The thread speaks the sample, then checks every 15 seconds until ttsUtil reports
                // completion. The progress dialog therefore stays up for at least 15 seconds, even
                // for a short sample.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Speak
                            ttsUtil.speak(sampleMessage);

                            // Check to see if tts playback is completed or not
                            while(true) {
                                try {
                                    // An interrupted sleep is ignored, and the completion check
                                    // runs at once.
                                    Thread.currentThread().sleep(15000);
                                } catch (Exception e) {
                                }

                                // Completion alone ends the loop; an error is then checked
                                // separately to choose which dialog to show.
                                if(ttsUtil.isCompleted()) {
                                    if(finalProgressDialog != null && finalProgressDialog.isShowing()) {
                                        finalProgressDialog.dismiss();
                                    }

                                    // Check for error
                                    if(ttsUtil.isError()) {
                                        // Either dialog is posted to the UI thread by its own
                                        // method, so calling it from this background thread is
                                        // fine.
                                        showTtsErrorAlert();
                                    } else {
                                        // Ask user a confirmation, whether everything is proper or not
                                        showTtsLanguageConfirmationAlert();
                                    }

                                    try {
                                        // Shutdown TTS
                                        TtsShutdownTask ttsShutdownTask = new TtsShutdownTask(ttsUtil);
                                        // Shutdown runs on the AsyncTask thread pool, so it never
                                        // blocks this thread or the UI thread; a failure to start
                                        // it is only logged.
                                        ttsShutdownTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } catch (Exception e) {
                                        Crashlytics.logException(new Exception(TAG
                                                + "TTSShutdownTaskExecute error", e));
                                    }

                                    // Break from while loop
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            Crashlytics
                                    .logException(new Exception(TAG
                                            + "validateTTSData() Thread error", e));
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG
                    + "validateTTSData() error", e));
        }
    }

    /**
     * Tells the user speech data is missing. OK opens the Play Store page for the Google speech
     * engine; Cancel only rewrites two stored settings.
     */
    private void showTtsErrorAlert() {
        try {
            // UI Stuff
            if(getActivity() != null) {
                // UI Needs To Be Run On Main UI Thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                getActivity(),
                                R.style.MyDialogTheme);
                        builder
                                .setMessage(MyApplication
                                        .getInstance()
                                        .getString(R.string.texttovoice_error_alert))
                                .setCancelable(true)
                                .setNegativeButton(MyApplication
                                                .getInstance()
                                                .getString(R.string.alert_message_cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Cancel stores the alarm as off and voice as on,
                                                // but does not update the switches on screen, which
                                                // show the stored values again the next time the
                                                // view is created.
                                                configHelper
                                                        .setNotificationAlarmSetting(
                                                                MyApplication.getInstance(),
                                                                false);
                                                configHelper
                                                        .setVoiceNotificationSetting(
                                                                MyApplication.getInstance(),
                                                                true);
                                            }
                                        })
                                .setPositiveButton(
                                        MyApplication
                                                .getInstance()
                                                .getString(R.string.alert_message_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // The web address is used, so it opens in whichever
                                                // app handles it.
                                                startActivity(
                                                        new Intent(
                                                                Intent.ACTION_VIEW,
                                                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")));
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        CommonUtil.applyDialogTypeface(getActivity(), alert);
                    }
                });
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG
                    + "showTTSErrorAlert() error", e));
        }
    }

    /**
     * Asks whether the spoken sample sounded right. Yes shows the good-setup message; No shows the
     * language setup hint and then the speech data error alert.
     */
    private void showTtsLanguageConfirmationAlert() {
        try {
            // UI Stuff
            if(getActivity() != null) {
                // UI Needs To Be Run On Main UI Thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog
                                .Builder builder = new AlertDialog
                                .Builder(
                                getActivity(),
                                R.style.MyDialogTheme);
                        builder
                                .setMessage(MyApplication
                                        .getInstance()
                                        .getString(R.string.texttovoice_confirmation_alert))
                                .setCancelable(true)
                                .setNegativeButton(MyApplication
                                                .getInstance()
                                                .getString(R.string.alert_message_no),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // No clicked, show setup alert
                                                showMessageAlert(MyApplication
                                                        .getInstance()
                                                        .getString(
                                                                R.string.texttovoice_language_setup_alert));
                                                // Two dialogs are posted one after the other, so the
                                                // error alert appears on top of the setup hint.
                                                showTtsErrorAlert();
                                            }
                                        })
                                .setPositiveButton(
                                        MyApplication
                                                .getInstance()
                                                .getString(R.string.alert_message_yes),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Yes clicked, GOOD SETUP
                                                showMessageAlert(MyApplication
                                                        .getInstance()
                                                        .getString(
                                                                R.string.texttovoice_good_setup_alert));
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        CommonUtil.applyDialogTypeface(getActivity(), alert);
                    }
                });
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG
                    + "showTTSLangConfirmationAlert() error", e));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the startActivityForResult call in openRingtonePicker(). The
        // picked URI is written twice. It goes under "PREF_NOTIFICATION_RINGTONE" in the default
        // shared preferences, committed synchronously, and also through configHelper. Picking a
        // tone also turns the alarm alert on.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Get the URI of the selected ringtone
            if (data != null) {
                try {
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    // A result without a picked tone changes nothing, so the previous ringtone and
                    // label stay.
                    if(uri != null) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("PREF_NOTIFICATION_RINGTONE",
                                (uri == null ? "" : uri.toString()));
                        editor.commit();

                        Log.e(TAG, "URI-" + uri.toString());

                        // getRingtone can return null for a URI it cannot resolve; getTitle would
                        // then throw, and the catch below only logs it.
                        Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
                        tvRingtone.setText(ringtone.getTitle(getActivity()));

                        configHelper.setNotificationAlarmRingtone(getActivity(), (uri == null ? "" : uri.toString()));
                        configHelper.setNotificationAlarmSetting(getActivity(), Boolean.TRUE);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(new Exception(TAG
                            + "onSharedPreferenceChanged() onActivityResult get ringtone details error ", e));
                }
            }
        }
    }

    /**
     * Opens the system picker for alarm tones with a default entry and no silent entry. The
     * previous choice is preselected, and the result comes back in onActivityResult with code 100.
     */
    private void openRingtonePicker(CharSequence title) {
        try {
            // Start System Ringtone
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            // Allows the user to choose alarm sounds
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                    RingtoneManager.TYPE_ALARM);
            // Show an entry for default ringtone
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
            // Don't show an entry for silence
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
            // Default ringtone entry
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                    Settings.System.DEFAULT_NOTIFICATION_URI);
            // Title of the picker
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
                    title);
            // Put the previously selected ringtone to the dialog
            String existingUri = configHelper.getNotificationAlarmRingtone(MyApplication.getInstance());
            // Three cases: no stored value preselects the default notification sound, an empty
            // string preselects nothing, and anything else is parsed as the current tone.
            if(existingUri != null) {
                // A null Uri in EXTRA_RINGTONE_EXISTING_URI tells the picker that nothing is
                // selected.
                if(existingUri.length() == 0) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                            (Uri) null);
                } else {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                            Uri.parse(existingUri));
                }
            } else {
                // Matches EXTRA_RINGTONE_DEFAULT_URI above, so the default entry is highlighted.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        Settings.System.DEFAULT_NOTIFICATION_URI);
            }

            // Launch the dialog
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            Log.e(TAG, "openRingtonePicker() error ", e);
            Crashlytics.logException(new Exception(TAG
                    + "openRingtonePicker() error", e));
        }
    }

    /**
     * Code 105 is the storage permission requested from the ringtone row. The picker opens whether
     * the permission was granted or not.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // An empty grantResults array means the request was cancelled, which counts as denied
            // here.
            case 105:
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null
                        && grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {

                    openRingtonePicker(getString(R.string.select_ringtone));

                } else {
                    // Permission denied, open the picker anyway
                    openRingtonePicker(getString(R.string.select_ringtone));
                }
                break;
            default:
                // Other request codes go to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /* BUTTERKNIFE - IMPLEMENTATIONS */

    @OnClick({
            R.id.sf_ll_validate_setup,
            R.id.sf_ll_google_consent,
            R.id.sf_ll_battery_alert,
            R.id.sf_ll_volume_notification_alert,
            R.id.sf_ll_temperature_alert,
            R.id.sf_tv_ringtone,
            R.id.sf_tv_from,
            R.id.sf_tv_to,
            R.id.sf_ll_do_not_disturb,
            R.id.sf_tv_battery_purchase_date,
            R.id.sf_ll_other,
            R.id.sf_view_manage_user,
            R.id.sf_ll_privacy,
            R.id.sf_ll_terms,
            R.id.sf_rl_rate_us,
            R.id.sf_ll_download_voice_lang_data
    })
    public void onViewClicked(View view) {
        // Header rows switch their panel between VISIBLE and GONE; the remaining ids open dialogs,
        // pickers, other screens or run checks.
        switch (view.getId()) {
            case R.id.sf_ll_validate_setup:
                validateSetup();
                break;
            case R.id.sf_ll_google_consent:
                requestConsentUpdate();
                break;
            case R.id.sf_ll_battery_alert:
                // Flips visibility, so a panel that starts INVISIBLE is made VISIBLE on the first
                // click.
                if(llBatteryAlertView.getVisibility() == View.VISIBLE) {
                    llBatteryAlertView.setVisibility(View.GONE);
                } else {
                    llBatteryAlertView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sf_view_manage_user:
                if(llManageUser.getVisibility() == View.VISIBLE) {
                    llManageUser.setVisibility(View.GONE);
                } else {
                    llManageUser.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sf_ll_volume_notification_alert:
                if(llVolumeNotificationAlertView.getVisibility() == View.VISIBLE) {
                    llVolumeNotificationAlertView.setVisibility(View.GONE);
                } else {
                    llVolumeNotificationAlertView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sf_ll_temperature_alert:
                if(llTemperatureAlertView.getVisibility() == View.VISIBLE) {
                    llTemperatureAlertView.setVisibility(View.GONE);
                } else {
                    llTemperatureAlertView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sf_tv_ringtone:
                try {
                    // The runtime permission check applies from Marshmallow on; older versions
                    // open the picker directly.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (ActivityCompat
                                .checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // The fragment's own requestPermissions is used, so the result arrives
                            // in this fragment's onRequestPermissionsResult with code 105, which
                            // then opens the picker.
                            requestPermissions( new String[]
                                            {Manifest.permission.READ_EXTERNAL_STORAGE},
                                    105);
                        } else {
                            openRingtonePicker(
                                    MyApplication
                                            .getInstance()
                                            .getString(R.string.select_ringtone));
                        }
                    } else {
                        openRingtonePicker(
                                MyApplication
                                        .getInstance()
                                        .getString(R.string.select_ringtone));
                    }
                } catch (Exception e) {
                    Crashlytics.logException(new Exception(TAG
                            + "PREF_NOTIFICATION_RINGTONE error", e));
                }
                break;
            case R.id.sf_tv_from:
                showFromTimePicker();
                break;
            case R.id.sf_tv_to:
                showToTimePicker();
                break;
            case R.id.sf_ll_do_not_disturb:
                if(llDoNotDisturbView.getVisibility() == View.VISIBLE) {
                    llDoNotDisturbView.setVisibility(View.GONE);
                } else {
                    llDoNotDisturbView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sf_tv_battery_purchase_date:
                showDatePickerDialog();
                break;
            case R.id.sf_ll_other:
                if(llOtherView.getVisibility() == View.VISIBLE) {
                    llOtherView.setVisibility(View.GONE);
                } else {
                    llOtherView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sf_ll_privacy:
                // Both legal pages are separate activities started from here.
                startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
                break;
            case R.id.sf_ll_terms:
                startActivity(new Intent(getActivity(), TermsAndConditionsActivity.class));
                break;
            case R.id.sf_rl_rate_us:
                // Open the store page, falling back to the web page
                try {
                    // The market scheme needs a store app. Without one, startActivity throws
                    // ActivityNotFoundException and the https page of the same listing opens
                    // instead.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=app.fun.batteryutility")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=app.fun.batteryutility")));
                }
                break;
            // Downloading voice language data goes through installTtsData(), which is not one of
            // the methods in this class body.
            case R.id.sf_ll_download_voice_lang_data:
                installTtsData();
                break;
        }
    }
}
