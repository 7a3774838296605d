/*
 * Turns battery events into user alerts: power connected or disconnected, charge-level alerts of
 * type MAX or MIN, and temperature alerts. Each entry point first reloads the remote-config flag
 * that decides whether speech uses alarm stream volume. It then chooses between a notification
 * only, speech through TtsUtil, or an alarm sound, based on do-not-disturb, silent mode and stored
 * preferences. The level and temperature paths save the current system audio settings, apply the
 * app's own audio settings, and schedule a reset through resetAppAudioSettingsAsync. They skip
 * stopServicesAsync when the alarm sound was started. The voicePlayer field keeps the last TtsUtil
 * created, and destroy releases it.
 */
package app.fun.batteryutility.alert;

import android.app.Notification;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Log;

import app.fun.language.AppLanguage;
import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.remoteconfig.RemoteConfigVoiceTtsDTO;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.batteryutility.util.TtsUtil;
import app.fun.dto.AudioSettingDTO;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;

public class AlertUtil {

    private static String TAG = "AlertUtil";
    /**
     * Used only by the temperature path, to get the Fahrenheit value for the celsiusToFahrenheit
     * conversion.
     */
    private CommonUtil converter = new CommonUtil();
    /**
     * Source of every stored preference read here, including the do-not-disturb state,
     * notification modes, language, and the saved audio settings.
     */
    private PreferenceHelper settings = new PreferenceHelper();

    /**
     * The connect and level paths build a new TtsUtil each time they speak, while the temperature
     * path reuses this one when it is non-null; destroy sets it back to null.
     */
    private TtsUtil voicePlayer = null;
    private Notification notification = null;
    /**
     * Starts false and changes only when populateRemoteConfig finds a non-null DTO, so a missing
     * config keeps whatever value an earlier call on this instance loaded.
     */
    private boolean useAlarmStreamVolumeForVoice = false;
    public AlertUtil() {
    }

    /**
     * Called at the start of each alert method so that the flag passed to TtsUtil and
     * setApplicationAudioVolumeSettings is current; a read failure is sent to Crashlytics and
     * leaves the flag unchanged.
     */
    private void populateRemoteConfig() {
        try {
            RemoteConfigVoiceTtsDTO remoteConfigVoiceTtsDTO = settings.getRemoteConfigVoiceTtsSetting(MyApplication.getInstance());
            if(remoteConfigVoiceTtsDTO != null) {
                useAlarmStreamVolumeForVoice = remoteConfigVoiceTtsDTO.isUseAlarmStreamVolumeForVoice();
            }

            Log.e(TAG, "AlertUtil populateRemoteConfigSetup() useAlarmStreamVolumeForVoice : " + useAlarmStreamVolumeForVoice);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "populateRemoteConfigSetup() load error", e));
        }
    }


    /**
     * Swallows any error from TtsUtil.destroy and clears the field, so a later temperature alert
     * builds a fresh TtsUtil instead of reusing a released one.
     */
    public void destroy() {
        try {
            if (voicePlayer != null) {
                voicePlayer.destroy();
                voicePlayer = null;
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "destroy() error", e));
        }
    }


    /**
     * Returns "DoNotDisturb" when the stored isDNDEnable flag is set, "PhoneSilent" after a
     * notification-only alert, null for an unknown state, and otherwise the alert text. For
     * example, isConnected 1 with do-not-disturb off and sound on speaks the connected text, shows
     * it as a notification, passes 20000 to stopServicesAsync and returns that text.
     */
    public String sendBatteryConnectedDisconnectedAlert(int isConnected) {

        String alertText = null;

        try {

            Log.e(TAG, "AlertUtil sendBatteryConnectedDisconnectedAlert()" );

            //Load Remote Config Data
            populateRemoteConfig();
            //Read Alert Properties
            if (isConnected == 1) {
                alertText = MyApplication.getInstance().getString(R.string.battery_power_connected_alert_text);
            } else if (isConnected == 0) {
                alertText = MyApplication.getInstance().getString(R.string.battery_power_disconnected_alert_text);
            }

            // Any isConnected value other than 0 or 1, such as 2, leaves the text null, so the
            // method returns null without alerting.
            if(alertText == null) {

                Log.e(TAG, "AlertUtil sendBatteryConnectedDisconnectedAlert() alertText is blank skipping alert");
                return alertText;

            }

            boolean isPhoneOnSilent = MyApplication.isPhoneOnSilent();
            // This path reads a stored boolean, unlike the level and temperature paths, which call
            // checkTimeInDoNotDisturb.
            boolean isDoNotDistrubActive = settings.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isDNDEnable");

            Log.e(TAG, "sendBatteryConnectedDisconnectedAlert() isDoNotDistrubActive : " + isDoNotDistrubActive);

            boolean startServiceCleanup = false;

            // Do-not-disturb returns before any notification or speech, so the user gets no alert
            // at all here.
            if(isDoNotDistrubActive) {
                return "DoNotDisturb";
            } else {
                if (!isPhoneOnSilent) {
                    voicePlayer = new TtsUtil(MyApplication.getInstance(), useAlarmStreamVolumeForVoice);
                    voicePlayer.speak(alertText);
                    MyApplication.getInstance().showNotification(alertText);
                    startServiceCleanup = true;
                } else if (isPhoneOnSilent) {
                    MyApplication.getInstance().showNotification(alertText);
                    return "PhoneSilent";
                }
            }

            // Only the spoken path sets this flag, so only that path passes 20000 to
            // stopServicesAsync.
            if(startServiceCleanup) {
                MyApplication.getInstance().stopServicesAsync(20000);
            }
        } catch (Exception e) {
            // If an error occurs after the text was resolved, the method still returns that text,
            // so callers cannot tell a failure from a normal alert.
            Log.e(TAG, "sendBatteryConnectedDisconnectedAlert() error : ", e);
            Crashlytics.logException(new Exception(TAG + "sendBatteryConnectedDisconnectedAlert() error", e));
        }

        return alertText;

    }
    /**
     * Sends a charge ("MAX") or low-battery ("MIN") alert described by the intent extras. A null
     * intent still saves and applies audio settings, but sends nothing and schedules no reset or
     * stop. A null or other ALERT_TYPE, or a disabled alert type, sends nothing and resets the
     * audio settings at once.
     */
    public void handleStartCommand(Intent intent) {

        try {

            Log.e(TAG, "AlertUtil onStartCommand() : " + intent);
            //Load Remote Config Data
            populateRemoteConfig();

            //Read Alert Properties
            boolean isDoNotDistrubActive = settings.checkTimeInDoNotDisturb(MyApplication.getInstance());
            Log.e(TAG, "AlertUtil isDoNotDistrubActive : " + isDoNotDistrubActive);
            CommonUtil.logAlertState("AlertUtil isDoNotDistrubActive : " + isDoNotDistrubActive);

            // This step has its own try block, so a failure to save the system audio still lets
            // the alert continue with the app's volume settings.
            try {
                //Save System Audio Settings
                AudioSettingDTO systemAudio = MyApplication.getCurrentSystemAudioVolumeSetting();
                settings.saveAudioSetting(MyApplication.getInstance(), systemAudio, "SystemAudioSettingDTO");

            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "AlertUtil saveAudioSetting error", e));
            }

            AudioSettingDTO appAudioSettings = (AudioSettingDTO) settings.getAudioSetting(MyApplication.getInstance(), "AppAudioSettingDTO");
            boolean isAppVolumeEnable = settings.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isAppVolumeEnable");
            // The app's volume is applied before the intent and alert type are checked, so a
            // disabled or unknown type still changes volume until the reset at 0 below.
            MyApplication.setApplicationAudioVolumeSettings(appAudioSettings, isAppVolumeEnable, useAlarmStreamVolumeForVoice);

            boolean isVoiceNotificationsEnable = settings.getVoiceNotificationSetting(MyApplication.getInstance());
            boolean isAlarmNotificationsEnable = settings.getNotificationAlarmSetting(MyApplication.getInstance());
            boolean isChargeBatteryAlertEnable = settings.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isChargeBatteryAlertEnable");
            boolean isLowBatteryAlertEnable = settings.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isLowBatteryAlertEnable");
            String selectedLanguage = settings.getLanguageSetting(MyApplication.getInstance());

            Log.e(TAG, "AlertUtil voiceNotification : " + isVoiceNotificationsEnable);
            Log.e(TAG, "AlertUtil alarmNotification : " + isAlarmNotificationsEnable);
            Log.e(TAG, "AlertUtil chargeBatteryAlertEnabled : " + isChargeBatteryAlertEnable + "  , lowBatteryAlertEnabled : " + isLowBatteryAlertEnable);
            Log.e(TAG, "AlertUtil selectedLanguage : " + selectedLanguage);

            if (intent != null) {

                // A missing level extra gives 0, and 0 suppresses speech and analytics in the
                // voice branch further down.
                int batteryPercent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                String batteryPreviousStatus = intent.getStringExtra("CHARGE_TYPE");

                String alertType = intent.getStringExtra("ALERT_TYPE");
                Log.e(TAG, "AlertUtil Alert Type : " + alertType);
                Locale selectedLocale = AppLanguage.getLocalByLanguageName(selectedLanguage);
                // This becomes false only when the alarm sound starts, so the services keep
                // running while the alarm plays.
                boolean startServiceCleanup = true;

                // equalsIgnoreCase accepts "max" or "Max" and returns false for a null alertType,
                // so a missing type falls through to the final reset-only branch.
                if (isChargeBatteryAlertEnable && "MAX".equalsIgnoreCase(alertType)) {
                    // The default-locale text is built first with the percent filled in, for
                    // example 80, and is replaced only by a non-empty localized string.
                    String alertText = MyApplication.getInstance().getString(R.string.battery_charge_alert_text, batteryPercent);

                    // If the localized lookup fails, the alert goes ahead with the default-locale
                    // text instead of being dropped.
                    try {
                        String localizedAlertText = MyApplication.getInstance().getLocalizedResources(selectedLocale).getString(R.string.battery_charge_alert_text, batteryPercent);
                        if (!TextUtils.isEmpty(localizedAlertText)) {
                            alertText = localizedAlertText;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "AlertUtil Alert Text  error : ", e);
                        Crashlytics.logException(new Exception(TAG + "getLocalizedResources() error", e));
                    }

                    Log.e(TAG, "AlertUtil Max Alert Text : " + alertText);
                    boolean isPhoneOnSilent = MyApplication.isPhoneOnSilent();
                    // Order of precedence: do-not-disturb gives a notification only; otherwise,
                    // when the phone is not silent and voice or alarm is enabled, voice wins over
                    // alarm; every other case gets a notification plus vibration.
                    if (isDoNotDistrubActive) {
                        //Show Notification only
                        MyApplication.getInstance().showNotification(alertText);
                    } else if (!isPhoneOnSilent && (isVoiceNotificationsEnable || isAlarmNotificationsEnable)) {

                        if (isVoiceNotificationsEnable) {
                            voicePlayer = new TtsUtil(MyApplication.getInstance(), useAlarmStreamVolumeForVoice);
                            // A batteryPercent of 0, for example when the extra is absent, creates
                            // the TtsUtil but speaks nothing and sends no analytics.
                            if (batteryPercent != 0) {
                                voicePlayer.speak(alertText);
                                MyApplication.sendGoogleAnalyticsData("ChargeAlertVoice", "Alert", "ChargeAlertVoice", batteryPercent);
                                // A second event is sent with the selected language as its label,
                                // so voice alerts can be counted per language.
                                MyApplication.sendGoogleAnalyticsData("ChargeAlertVoice", "Alert", selectedLanguage, batteryPercent);
                            }
                        } else if (isAlarmNotificationsEnable) {
                            Log.e(TAG, "alarmNotification Service Max alert started batteryPercent : " + batteryPercent);
                            Intent alarmIntent = new Intent("app.fun.batteryutility.START_ALARM");
                            alarmIntent.putExtra("ALARM_TEXT_VALUE", alertText);
                            MyApplication.getInstance().playAlarmSound(alertText);
                            MyApplication.sendGoogleAnalyticsData("ChargeAlertAlarm", "Alert", "ChargeAlertAlarm", batteryPercent);
                            startServiceCleanup = false;
                        }

                    } else {
                        MyApplication.getInstance().showNotification(alertText);
                        MyApplication.getInstance().startVibration();
                        MyApplication.sendGoogleAnalyticsData("ChargeAlertNotification", "Alert", "ChargeAlertNotification", batteryPercent);
                    }

                    // The reset is scheduled after every MAX branch, including do-not-disturb and
                    // alarm, with 25000 as its delay argument.
                    MyApplication.getInstance().resetAppAudioSettingsAsync(25000);

                    Log.e(TAG, "AlertUtil completed Alert Type : " + alertType);
                    if (startServiceCleanup) {
                        MyApplication.getInstance().stopServicesAsync(20000);
                    }

                } else if (isLowBatteryAlertEnable && "MIN".equalsIgnoreCase(alertType)) {
                    String alertText = MyApplication.getInstance().getString(R.string.battery_low_alert_text, batteryPercent);
                    try {
                        String localizedAlertText = MyApplication.getInstance().getLocalizedResources(selectedLocale).getString(R.string.battery_low_alert_text, batteryPercent);
                        if (!TextUtils.isEmpty(localizedAlertText)) {
                            alertText = localizedAlertText;
                        }
                    } catch (Exception e) {
                        Crashlytics.logException(new Exception(TAG + "getLocalizedResources() error", e));
                    }

                    Log.e(TAG, "AlertUtil Low Alert Text : " + alertText);
                    boolean isPhoneOnSilent = MyApplication.isPhoneOnSilent();
                    if (isDoNotDistrubActive) {
                        //Show Notification only
                        MyApplication.getInstance().showNotification(alertText);
                    } else if (!isPhoneOnSilent && (isVoiceNotificationsEnable || isAlarmNotificationsEnable)) {

                        if (isVoiceNotificationsEnable) {
                            voicePlayer = new TtsUtil(MyApplication.getInstance(), useAlarmStreamVolumeForVoice);
                            if (batteryPercent != 0) {
                                voicePlayer.speak(alertText);
                                MyApplication.sendGoogleAnalyticsData("LowBatteryAlertVoice", "Alert", "LowBatteryAlertVoice", batteryPercent);
                            }
                        } else if (isAlarmNotificationsEnable) {
                            MyApplication.getInstance().playAlarmSound(alertText);
                            MyApplication.sendGoogleAnalyticsData("LowBatteryAlertAlarm", "Alert", "LowBatteryAlertAlarm", batteryPercent);
                            startServiceCleanup = false;
                        }

                    } else {
                        MyApplication.getInstance().showNotification(alertText);
                        MyApplication.sendGoogleAnalyticsData("LowBatteryAlertNotification", "Alert", "LowBatteryAlertNotification", batteryPercent);
                    }

                    MyApplication.getInstance().resetAppAudioSettingsAsync(10000);

                    if (startServiceCleanup) {
                        MyApplication.getInstance().stopServicesAsync(10000);
                    }

                    Log.e(TAG, "AlertUtil completed Alert Type : " + alertType);
                } else {
                    // A disabled alert type, or a type other than MAX or MIN, sends nothing and
                    // resets the app audio settings at once, but does not schedule a service stop.
                    MyApplication.getInstance().resetAppAudioSettingsAsync(0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onStartCommand() error : ", e);
            Crashlytics.logException(new Exception(TAG + "onStartCommand() error", e));
        }

    }

    /**
     * Works like handleStartCommand but for temperature. There is no alert-type check and no
     * per-type enable flag, and the displayed unit follows the stored Fahrenheit preference.
     */
    public void sendTempAlertNotification(Intent intent) {
        try {
            String alertText = null;
            //Load Remote Config Data
            populateRemoteConfig();

            //Read Alert Properties
            boolean isDoNotDistrubActive = settings.checkTimeInDoNotDisturb(MyApplication.getInstance());

            boolean isTemperatureUnitFahrenheitEnable = settings.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isTemperatureUnitFahrenheitEnable");
            boolean isVoiceNotificationsEnable = settings.getVoiceNotificationSetting(MyApplication.getInstance());
            boolean isAlarmNotificationsEnable = settings.getNotificationAlarmSetting(MyApplication.getInstance());

            Log.e(TAG, "BatteryTempNotificationService isDoNotDistrubActive : " + isDoNotDistrubActive);

            try {

                //Save System Audio Settings
                AudioSettingDTO systemAudio = MyApplication.getCurrentSystemAudioVolumeSetting();
                settings.saveAudioSetting(MyApplication.getInstance(), systemAudio, "SystemAudioSettingDTO");

            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "BatteryTempNotificationService saveAudioSetting error", e));
            }

            AudioSettingDTO appAudioSettings = (AudioSettingDTO) settings.getAudioSetting(MyApplication.getInstance(), "AppAudioSettingDTO");
            boolean isAppVolumeEnable = settings.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isAppVolumeEnable");
            MyApplication.setApplicationAudioVolumeSettings(appAudioSettings, isAppVolumeEnable, useAlarmStreamVolumeForVoice);

            String selectedLanguage = settings.getLanguageSetting(MyApplication.getInstance());
            Locale selectedLocale = AppLanguage.getLocalByLanguageName(selectedLanguage);

            Log.e(TAG, "BatteryTempNotificationService selectedLanguage : " + selectedLanguage);

            if (intent != null) {

                // The temperature is read as a double under the EXTRA_LEVEL key, and is 0 when
                // that extra is absent.
                double batteryTemp = intent.getDoubleExtra(BatteryManager.EXTRA_LEVEL, 0);
                double fahrenheit = converter.celsiusToFahrenheit(batteryTemp);

                String alertVoiceText = MyApplication.getInstance().getString(R.string.battery_temp_alert_voice_text_celcius, batteryTemp);
                // The localized lookup here has no fallback, so a lookup error jumps to the outer
                // catch and also skips the reset scheduled at the end.
                if (isTemperatureUnitFahrenheitEnable) {
                    alertText = MyApplication.getInstance().getLocalizedResources(selectedLocale).getString(R.string.battery_temp_alert_voice_text_fahrenheit, fahrenheit);
                } else {
                    alertText = MyApplication.getInstance().getLocalizedResources(selectedLocale).getString(R.string.battery_temp_alert_voice_text_celcius, batteryTemp);
                }

                Log.e(TAG, "BatteryTempNotificationService Temp Alert Text : " + alertText);
                boolean isPhoneOnSilent = MyApplication.isPhoneOnSilent();
                boolean startServiceCleanup = true;
                if (isDoNotDistrubActive) {
                    //Show Notification only
                    MyApplication.getInstance().showNotification(alertText);
                } else if (!isPhoneOnSilent && (isVoiceNotificationsEnable || isAlarmNotificationsEnable)) {

                    if (isVoiceNotificationsEnable) {
                        // The existing player is reused, unlike the level paths, so repeated
                        // temperature alerts share one TtsUtil until destroy clears it.
                        if (voicePlayer == null) {
                            voicePlayer = new TtsUtil(MyApplication.getInstance(), useAlarmStreamVolumeForVoice);
                        }
                        voicePlayer.speak(alertText);
                        // The voice branch also shows the text as a notification, which the
                        // charge-level voice branches do not do.
                        MyApplication.getInstance().showNotification(alertText);
                        MyApplication.sendGoogleAnalyticsData("TempratureAlertVoice", null, null, 0);
                    } else if (isAlarmNotificationsEnable) {
                        Log.e(TAG, "alarmNotification Service alert started batteryTemp : " + batteryTemp);
                        MyApplication.getInstance().playAlarmSound(alertText);
                        MyApplication.sendGoogleAnalyticsData("TempratureAlertAlarm", null, null, 0);
                        // Like the level paths, this leaves the services running while the alarm
                        // sound plays.
                        startServiceCleanup = false;
                    }

                } else {
                    MyApplication.getInstance().showNotification(alertText);
                    MyApplication.sendGoogleAnalyticsData("TempratureAlertNotification", null, null, 0);
                }

                if (startServiceCleanup) {
                    MyApplication.getInstance().stopServicesAsync(10000);
                }
            }

            // This sits outside the intent check, so the reset is scheduled with 15000 even when
            // the intent is null, unlike handleStartCommand.
            MyApplication.getInstance().resetAppAudioSettingsAsync(15000);

        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "sendTempAlertNotification() error", e));
        }
    }

}
