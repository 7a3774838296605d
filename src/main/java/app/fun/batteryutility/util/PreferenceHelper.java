/*
 * Persists the app's settings and state in Android SharedPreferences, spread over several named
 * files: DTOs as JSON through one shared Gson instance, plus scalar flags, thresholds, times and
 * generic typed values under keys the caller chooses. Getters fall back to a default when a key is
 * absent. Many methods catch any exception, log it to Crashlytics and return that default, while
 * most of the generic BatteryUtilityPref accessors only guard against a null context. The low and
 * max battery thresholds combine a stored string with the monthly charge schedule flags and a
 * CommonUtil check. checkTimeInDoNotDisturb reads two 12-hour times, converts them with parseTime
 * and tests whether now falls inside the window they span, including windows that cross midnight.
 */
package app.fun.batteryutility.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.remoteconfig.RemoteConfigBenchmarkStatsValuesDTO;
import app.fun.batteryutility.remoteconfig.RemoteConfigDTO;
import app.fun.batteryutility.remoteconfig.RemoteConfigVoiceTtsDTO;
import app.fun.dto.AlertDetailsDTO;
import app.fun.dto.AudioSettingDTO;
import app.fun.dto.BatteryCurrentStatusDTO;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state but the Gson instance, so every instance reads and writes the same stored values.
 * Its synchronized methods lock only the instance they are called on, and the unsynchronized
 * methods are not serialized with them.
 */
public class PreferenceHelper
{
    /**
     * Shared by every JSON getter and setter below; Gson writes a null DTO as the text null and
     * reads that text back as null.
     */
    private Gson gson = new Gson();
    /**
     * Used as the Log tag and as the prefix of every Crashlytics message built below.
     */
    private static String TAG = "CommonUtil";

    //...............Battery Current Status DTO
    public BatteryCurrentStatusDTO getBatteryStatusDetail(Context mContext) {
        // Starts with a fresh default DTO, which is returned when the key is absent or reading
        // throws. When the key holds the JSON text null, as stored by saving null, the result is
        // null instead.
        BatteryCurrentStatusDTO detailData = new BatteryCurrentStatusDTO();
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_CURRENT_DETAIL", Context.MODE_PRIVATE);
            if (mSharedPreferences.contains("BatteryCurrentStatusDTO")) {
                String mJsonOptData = mSharedPreferences.getString("BatteryCurrentStatusDTO", null);
                detailData = gson.fromJson(mJsonOptData, BatteryCurrentStatusDTO.class);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getBatteryStatusDetail() error", e));
        }
        return detailData;
    }

    /**
     * Serializes the whole DTO and replaces the stored JSON; commit writes synchronously and its
     * boolean result is ignored. A null DTO is written as the JSON text null, so the getter then
     * returns null.
     */
    public synchronized void saveBatteryStatusDetail(Context mContext, BatteryCurrentStatusDTO detailsData) {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_CURRENT_DETAIL", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("BatteryCurrentStatusDTO", gson.toJson(detailsData));
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "saveBatteryStatusDetail() error", e));
        }
    }

    //...............Alert DTO
    public AlertDetailsDTO getAlertDetails(Context mContext) {
        // Returns a fresh default DTO when the key is absent or reading fails; resetAlertDetails
        // relies on getting an object it can call setters on.
        AlertDetailsDTO detailData = new AlertDetailsDTO();
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_CURRENT_DETAIL", Context.MODE_PRIVATE);
            if (mSharedPreferences.contains("AlertDetailsDTO")) {
                String mJsonOptData = mSharedPreferences.getString("AlertDetailsDTO", null);
                detailData = gson.fromJson(mJsonOptData, AlertDetailsDTO.class);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getAlertDetails() error", e));
        }
        return detailData;
    }

    public synchronized void saveAlertDetails(Context mContext, AlertDetailsDTO detailsData) {
        try {
            AlertDetailsDTO alertDetailsDTO;
            // Null is replaced by an empty DTO, so this key never holds the JSON literal null and
            // getAlertDetails always yields an object.
            if (detailsData == null) {
                alertDetailsDTO = new AlertDetailsDTO();
            } else alertDetailsDTO = detailsData;

            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_CURRENT_DETAIL", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("AlertDetailsDTO", gson.toJson(alertDetailsDTO));
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "saveAlertDetails() error", e));
        }
    }

    /**
     * Read-modify-write: it loads the stored alert DTO, clears both alert counters, sets the last
     * low alert level to 100 and saves it back, so every other field keeps its stored value.
     */
    public void resetAlertDetails(Context mContext) {
        try {

            AlertDetailsDTO alertDetailsDTO = getAlertDetails(mContext);
            alertDetailsDTO.setMaxAlertedCount(0);
            alertDetailsDTO.setMinAlertedCount(0);
            alertDetailsDTO.setLastMinAlertBatteryLevel(100);

            // The save goes through MyApplication.getInstance() while the read used mContext; both
            // name the file PREF_CURRENT_DETAIL.
            saveAlertDetails(MyApplication.getInstance(), alertDetailsDTO);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "resetAlertDetails() error", e));
        }
    }

    //...............Audio Setting DTO
    public AudioSettingDTO getAudioSetting(Context mContext, String prefAudioCharging) {
        // The key is chosen by the caller, so several audio DTOs can share the file
        // PREF_CURRENT_DETAIL. A key equal to BatteryCurrentStatusDTO or AlertDetailsDTO would
        // read that other entry's JSON.
        AudioSettingDTO detailData = new AudioSettingDTO();
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_CURRENT_DETAIL", Context.MODE_PRIVATE);
            if (mSharedPreferences.contains(prefAudioCharging)) {
                String mJsonOptData = mSharedPreferences.getString(prefAudioCharging, null);
                detailData = gson.fromJson(mJsonOptData, AudioSettingDTO.class);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getAudioSetting() error", e));
        }
        return detailData;
    }

    /**
     * Writes under the caller's key, and the same key must be passed to getAudioSetting to read it
     * back. A null DTO is stored as the JSON text null.
     */
    public synchronized void saveAudioSetting(Context mContext, AudioSettingDTO detailsData, String prefAudioCharging) {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_CURRENT_DETAIL", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(prefAudioCharging, gson.toJson(detailsData));
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "saveAudioSetting() error", e));
        }
    }


    /**
     * A missing key reads as 0 milliseconds, so a time that was never saved comes back as the
     * epoch rather than null; null is returned only when reading throws.
     */
    public Date getLastAlertTime(Context mContext) {
        Date date = null;
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("PREF_NOTIFICATION_TYPE", Context.MODE_PRIVATE);
            long milliSeconds = prefs.getLong("PREF_LAST_ALERT_TIME", 0);
            date = new Date(milliSeconds);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getLastAlertTimeSetting() error", e));
        }
        return date;
    }

    /**
     * A null date is ignored and leaves the previous time in place. The value is stored as epoch
     * milliseconds in PREF_NOTIFICATION_TYPE.
     */
    public synchronized void saveLastAlertTime(Context mContext, Date date) {
        if (date != null) {
            try {
                SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_NOTIFICATION_TYPE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putLong("PREF_LAST_ALERT_TIME", date.getTime());
                editor.commit();
            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "saveLastAlertTimeSetting() error", e));
            }
        }
    }

    /**
     * Same contract as getLastAlertTime under its own key, so the two alert times are tracked
     * independently; an unsaved time reads as the epoch.
     */
    public Date getLastTempAlertTime(Context mContext) {
        Date date = null;
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("PREF_NOTIFICATION_TYPE", Context.MODE_PRIVATE);
            long milliSeconds = prefs.getLong("PREF_LAST_TEMP_ALERT_TIME", 0);
            date = new Date(milliSeconds);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getLastTempAlertTimeSetting() error", e));
        }
        return date;
    }

    /**
     * Null is ignored, as in saveLastAlertTime.
     */
    public synchronized void saveLastTempAlertTime(Context mContext, Date date) {
        if (date != null) {
            try {
                SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_NOTIFICATION_TYPE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putLong("PREF_LAST_TEMP_ALERT_TIME", date.getTime());
                editor.commit();
            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "saveLastTempAlertTimeSetting() error", e));
            }
        }
    }

    //Alert
    public void setAlertDisplayed(Context mContext, boolean isAlertDisplayed) {
        // A null context makes this a silent no-op; there is no try block, so any other failure
        // propagates to the caller.
        if (mContext == null) return;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("PREF_ALERT_DISPLAYED", isAlertDisplayed);
        editor.commit();
    }

    public boolean isAlertDisplayed(Context mContext) {
        // Returns false both for a null context and when nothing has been stored.
        if (mContext == null) return false;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("PREF_ALERT_DISPLAYED", false);
    }

    /**
     * Static, so it can be called without an instance. It reads the same BatteryUtilityPref file
     * as getBatteryUtilityBooleanValue and returns false for a null context or a missing key.
     */
    public static Boolean getBatteryUtilityBoolean(Context mContext, String key) {
        if (mContext == null) return false;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Null is ignored, leaving the stored flag unchanged. The flag lives alone in the file
     * PREF_ALARM_STATUS under a key of the same name.
     */
    public synchronized void setAlarmStatus(Context mContext, Boolean alarmStatus) {
        if (alarmStatus != null) {
            try {
                SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_ALARM_STATUS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putBoolean("PREF_ALARM_STATUS", alarmStatus);
                editor.commit();
            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "setAlarmStatus() error", e));
            }
        }
    }

    /**
     * Returns false when the flag was never set or reading fails.
     */
    public synchronized boolean getAlarmStatus(Context mContext) {
        boolean status = false;
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("PREF_ALARM_STATUS", Context.MODE_PRIVATE);
            status = sharedPreferences.getBoolean("PREF_ALARM_STATUS", false);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getAlarmStatus() error", e));
        }
        return status;
    }

    /**
     * Stores the raw int without any range check; a null context is a no-op.
     */
    public void setConsentAdType(Context mContext, int consentAdType) {
        if (mContext == null) return;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PREF_CONSENT_AD_TYPE", consentAdType);
        editor.commit();
    }

    /**
     * Returns 0 both for a null context and for a missing value; hasBatteryUtilityKey with
     * PREF_CONSENT_AD_TYPE tells a stored 0 apart from an absent one.
     */
    public int getConsentAdType(Context mContext) {
        if (mContext == null) return 0;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("PREF_CONSENT_AD_TYPE", 0);
    }

    /**
     * Null is ignored; otherwise the flag is written to its own file PREF_NEW_APP_VERSION_REQUIRED
     * under a key of the same name.
     */
    public synchronized void setAppUpdateRequired(Context mContext, Boolean isRequired) {
        if (isRequired != null) {
            try {
                SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_NEW_APP_VERSION_REQUIRED", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putBoolean("PREF_NEW_APP_VERSION_REQUIRED", isRequired);
                editor.commit();
            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "setAppUpdateRequired() error", e));
            }
        }
    }


    /**
     * putBoolean takes a primitive, so a null alarmSetting fails on unboxing. That
     * NullPointerException is caught and logged, and nothing is stored.
     */
    public void setNotificationAlarmSetting(Context mContext, Boolean alarmSetting) {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("PREF_ALARM_NOTIFICATION", alarmSetting);
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "setNotificationAlarmSetting() error", e));
        }
    }

    /**
     * Returns false when unset or when reading fails.
     */
    public Boolean getNotificationAlarmSetting(Context mContext) {
        Boolean alarmSetting = false;
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            alarmSetting = prefs.getBoolean("PREF_ALARM_NOTIFICATION", false);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getNotificationAlarmSetting() error", e));
        }
        return alarmSetting;
    }

    /**
     * Null is handled as in setNotificationAlarmSetting: the unboxing failure is caught and
     * nothing is written.
     */
    public void setVoiceNotificationSetting(Context mContext, Boolean voiceSetting) {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("PREF_VOICE_NOTIFICATION", voiceSetting);
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "setVoiceNotificationSetting() error", e));
        }
    }

    /**
     * Unlike the other boolean settings here, a missing key defaults to true, so voice
     * notification counts as on until it is turned off. False comes back only when stored or when
     * reading throws.
     */
    public Boolean getVoiceNotificationSetting(Context mContext) {
        Boolean voiceSetting = false;
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            voiceSetting = prefs.getBoolean("PREF_VOICE_NOTIFICATION", true);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getVoiceNotificationSetting() error", e));
        }
        return voiceSetting;
    }

    /**
     * Android treats a null string passed to putString as removing the key, so storing null makes
     * the getter fall back to the empty string.
     */
    public void setNotificationAlarmRingtone(Context mContext, String uri) {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("PREF_NOTIFICATION_RINGTONE", uri);
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "ssetNotificationAlarmRingtone() error", e));
        }
    }

    /**
     * An empty string means no ringtone was stored or reading failed.
     */
    public String getNotificationAlarmRingtone(Context mContext) {
        String uri = "";
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            uri = prefs.getString("PREF_NOTIFICATION_RINGTONE", "");
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getNotificationAlarmRingtone() error", e));
        }
        return uri;
    }

    //Max Battery Alert Setting in %
    public void setMaxBatteryAlertSetting(Context mContext, String alertSetting) {
        // The threshold is kept as text and parsed by getMaxBatteryAlertSetting, so a non-numeric
        // value here later reads back as 0. apply updates the in-memory values at once and writes
        // to disk in the background, unlike the commit used by most setters.
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("PREF_ALERT_SETTING_MAX", alertSetting);
            editor.apply();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "setMaxBatteryAlertSetting() error", e));
        }
    }

    //Low Battery Alert Setting in %
    public void setLowBatteryAlertSetting(Context mContext, String alertSetting) {
        // Stored as text for getLowBatteryAlertSetting to parse; a non-numeric value later reads
        // back as 0. Written with apply, as above.
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("PREF_ALERT_SETTING_LOW_BATTERY", alertSetting);
            editor.apply();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "setLowBatteryAlertSetting() error", e));
        }
    }

    //Max Temperature Alert Setting
    public void setMaxTempAlertSetting(Context mContext, String alertSetting) {
        // Stored as text and parsed by getMaxTempAlertSetting, where a missing or non-numeric
        // value reads as 0.
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("PREF_ALERT_SETTING_MAX_TEMP", alertSetting);
            editor.apply();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "setMaxTempAlertSetting() error", e));
        }
    }

    //Language Setting
    public void setLanguageSetting(Context mContext, String language) {
        // Stores the language name exactly as given.
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("PREF_LANGUAGE", language);
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "setLanguageSetting() error", e));
        }
    }

    public String getLanguageSetting(Context mContext) {
        // Returns English for a missing key and the empty string only when reading throws.
        String value = "";
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            value = prefs.getString("PREF_LANGUAGE", "English");
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getLanguageSetting() error", e));
        }
        return value;
    }

    /**
     * Generic setter for the BatteryUtilityPref file, which also holds the alert-displayed flag,
     * the consent ad type and the keys read by checkTimeInDoNotDisturb. A null context is a no-op;
     * other failures propagate.
     */
    public void setBatteryUtilityBoolean(Context mContext, String key, boolean value) {
        if (mContext == null) return;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Null is ignored; the flag is kept in its own file PREF_AD_STATUS.
     */
    public synchronized void setAdVisibility(Context mContext, Boolean adFlag) {
        if (adFlag != null) {
            try {
                SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_AD_STATUS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putBoolean("PREF_AD_STATUS", adFlag);
                editor.commit();
            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "setAdVisibility() error", e));
            }
        }
    }

    /**
     * Returns false when unset or when reading fails.
     */
    public synchronized boolean getAdVisibility(Context mContext) {
        boolean adFlag = false;
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_AD_STATUS", Context.MODE_PRIVATE);
            adFlag = mSharedPreferences.getBoolean("PREF_AD_STATUS", false);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getAdVisibility() error", e));
        }
        return adFlag;
    }

    /**
     * Null is ignored. This flag, in its own file, is one of the two read by the low and max
     * battery alert getters; the other is set by setMonthlyChargeScheduleSettingsStatus.
     */
    public synchronized void setMonthlyChargeSchedule(Context mContext, Boolean adFlag) {
        if (adFlag != null) {
            try {
                SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_MONTHLY_CHARGE_SCHEDULE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putBoolean("PREF_MONTHLY_CHARGE_SCHEDULE", adFlag);
                editor.commit();
            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "setMonthlyChargeSchedule() error", e));
            }
        }
    }

    /**
     * Returns false when unset or on failure, which counts as not set in the override check of the
     * alert getters.
     */
    public synchronized boolean getMonthlyChargeSchedule(Context mContext) {
        boolean adFlag = false;
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_MONTHLY_CHARGE_SCHEDULE", Context.MODE_PRIVATE);
            adFlag = mSharedPreferences.getBoolean("PREF_MONTHLY_CHARGE_SCHEDULE", false);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getMonthlyChargeSchedule() error", e));
        }
        return adFlag;
    }

    /**
     * Lives in BATTERY_SETTING_PREF; a null status fails on unboxing and is caught, so nothing is
     * written.
     */
    public void setMonthlyChargeScheduleSettingsStatus(Context mContext, Boolean status) {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("PREF_MONTHLY_CHARGE_SCHEDULE_SETTINGS_STATUS", status);
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "setMonthlyChargeScheduleSettingsStatus() error", e));
        }
    }

    /**
     * Returns false when unset or on failure, which rules out the override in the alert getters.
     */
    public boolean getMonthlyChargeScheduleSettingsStatus(Context mContext) {
        boolean status = false;
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            status = prefs.getBoolean("PREF_MONTHLY_CHARGE_SCHEDULE_SETTINGS_STATUS", false);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getMonthlyChargeScheduleSettingsStatus() error", e));
        }
        return status;
    }

    /**
     * Parses the stored text, defaulting to 10 when nothing is stored, then forces 10 when
     * CommonUtil.isMonthlyChargeSchedule() is true, the monthly schedule flag is false and the
     * settings-status flag is true. Example: a stored 25 with those three results gives 10; with
     * the schedule flag true it gives 25. Any exception, including a non-numeric stored value,
     * returns the initial 0 before the flags are read.
     */
    public Integer getLowBatteryAlertSetting(Context mContext) {
        Integer lowBatteryLevel = 0;
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            lowBatteryLevel = Integer.parseInt(prefs.getString("PREF_ALERT_SETTING_LOW_BATTERY", "10"));

            boolean isProd = CommonUtil.isMonthlyChargeSchedule();
            boolean isSet = getMonthlyChargeSchedule(mContext);
            boolean isChargeScheduleSettingsStatusChanged = getMonthlyChargeScheduleSettingsStatus(mContext);
            if (isProd) {
                if (!isSet && isChargeScheduleSettingsStatusChanged) {
                    lowBatteryLevel = 10;
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getLowBatteryAlertSetting() error", e));
        }
        return lowBatteryLevel;
    }

    /**
     * Uses the same flag check as getLowBatteryAlertSetting, so the two overrides (10 and 100)
     * always apply together. An unparsable stored value returns 0.
     */
    public Integer getMaxBatteryAlertSetting(Context mContext) {
        Integer lowBatteryLevel = 0;
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            // Default text is 80. Example: a stored 90 gives 100 when the override conditions hold
            // and 90 otherwise; nothing stored gives 80 or 100.
            lowBatteryLevel = Integer.parseInt(prefs.getString("PREF_ALERT_SETTING_MAX", "80"));

            boolean isProd = CommonUtil.isMonthlyChargeSchedule();
            boolean isSet = getMonthlyChargeSchedule(mContext);
            boolean isChargeScheduleSettingsStatusChanged = getMonthlyChargeScheduleSettingsStatus(mContext);
            if (isProd) {
                if (!isSet && isChargeScheduleSettingsStatusChanged) {
                    lowBatteryLevel = 100;
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getMaxBatteryAlertSetting() error", e));
        }
        return lowBatteryLevel;
    }

    /**
     * Parses the stored text; a missing value (default text 0) and a non-numeric one both give 0,
     * so a stored 0 cannot be told apart from an unset or invalid value.
     */
    public Integer getMaxTempAlertSetting(Context mContext) {
        Integer maxTemp = 0;
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("BATTERY_SETTING_PREF", Context.MODE_PRIVATE);
            maxTemp = Integer.parseInt(prefs.getString("PREF_ALERT_SETTING_MAX_TEMP", "0"));
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getMaxTempAlertSetting() error", e));
        }
        return maxTemp;
    }

    /**
     * Returns a fresh default DTO when nothing is stored or reading fails. A stored JSON null
     * yields null, which getRemoteConfigVoiceTtsSetting checks for.
     */
    public RemoteConfigDTO getRemoteConfigAppSetting(Context mContext) {
        RemoteConfigDTO detailData = new RemoteConfigDTO();
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_REMOTE_CONFIG_APP_SETTING", Context.MODE_PRIVATE);
            if (mSharedPreferences.contains("PREF_REMOTE_CONFIG_APP_SETTING")) {
                String mJsonOptData = mSharedPreferences.getString("PREF_REMOTE_CONFIG_APP_SETTING", null);
                detailData = gson.fromJson(mJsonOptData, RemoteConfigDTO.class);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getRemoteConfigAppSetting() error", e));
        }
        return detailData;
    }

    /**
     * Replaces the whole stored config with the serialized DTO; nothing is merged with earlier
     * values.
     */
    public synchronized void saveRemoteConfigAppSetting(Context mContext, RemoteConfigDTO remoteConfigDTO) {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_REMOTE_CONFIG_APP_SETTING", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("PREF_REMOTE_CONFIG_APP_SETTING", gson.toJson(remoteConfigDTO));
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "saveRemoteConfigAppSetting() error", e));
        }
    }

    /**
     * A null context is a no-op; other failures propagate since there is no try block.
     */
    public void setBatteryUtilityLong(Context mContext, String key, long value) {
        if (mContext == null) return;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Returns the empty string for a null context or a missing key. A key stored with another type
     * makes getString throw ClassCastException, which propagates here.
     */
    public String getBatteryUtilityString(Context mContext, String key) {
        if (mContext == null) return "";
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * Returns 0 for a null context or a missing key.
     */
    public long getBatteryUtilityLong(Context mContext, String key) {
        if (mContext == null) return 0;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, 0);
    }

    public void setBatteryUtilityInt(Context mContext, String key, int value) {
        if (mContext == null) return;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * A key written with setBatteryUtilityLong must be read with getBatteryUtilityLong; reading it
     * here throws ClassCastException, which propagates because nothing catches it.
     */
    public int getBatteryUtilityInt(Context mContext, String key) {
        if (mContext == null) return 0;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    public void setBatteryUtilityString(Context mContext, String key, String value) {
        if (mContext == null) return;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Same result as the static getBatteryUtilityBoolean, called through an instance.
     */
    public Boolean getBatteryUtilityBooleanValue(Context mContext, String key) {
        if (mContext == null) return false;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Tells a stored false, 0 or empty string apart from an absent key, since the typed getters
     * return those same values as defaults. Returns false for a null context or on failure.
     */
    public boolean hasBatteryUtilityKey(Context context, String key) {
        if (context == null) return false;
        try {
            SharedPreferences prefs = context.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
            return prefs.contains(key);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "isKeyPresent error", e));
        }
        return false;
    }

    public RemoteConfigVoiceTtsDTO getRemoteConfigVoiceTtsSetting(Context mContext) {
        // Reads no key of its own: it takes the nested voice TTS DTO from the stored app config.
        // The result is that nested value, possibly null, or null when the stored config is null;
        // the fresh default survives only if an exception occurs first.
        RemoteConfigVoiceTtsDTO detailData = new RemoteConfigVoiceTtsDTO();
        try {
            RemoteConfigDTO configDTO = getRemoteConfigAppSetting(mContext);
            if (configDTO != null) {
                detailData = configDTO.getRemoteConfigVoiceTtsDTO();
            } else {
                detailData = null;
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getRemoteConfigAppSetting() error", e));
        }
        return detailData;
    }

    public RemoteConfigBenchmarkStatsValuesDTO getRemoteConfigBenchmarkAppSetting(Context mContext) {
        // Same pattern as getRemoteConfigAppSetting but in its own file
        // PREF_REMOTE_CONFIG_BENCHMARK_VALUES, so saving the app config does not touch these
        // values.
        RemoteConfigBenchmarkStatsValuesDTO detailData = new RemoteConfigBenchmarkStatsValuesDTO();
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_REMOTE_CONFIG_BENCHMARK_VALUES", Context.MODE_PRIVATE);
            if (mSharedPreferences.contains("PREF_REMOTE_CONFIG_BENCHMARK_VALUES")) {
                String mJsonOptData = mSharedPreferences.getString("PREF_REMOTE_CONFIG_BENCHMARK_VALUES", null);
                detailData = gson.fromJson(mJsonOptData, RemoteConfigBenchmarkStatsValuesDTO.class);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getRemoteConfigBenchmarkAppSetting() error", e));
        }
        return detailData;
    }

    /**
     * Replaces the stored benchmark values; a null DTO is stored as JSON null and read back as
     * null.
     */
    public synchronized void saveRemoteConfigBenchmarkAppSetting(Context mContext, RemoteConfigBenchmarkStatsValuesDTO remoteConfigDTO) {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences("PREF_REMOTE_CONFIG_BENCHMARK_VALUES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("PREF_REMOTE_CONFIG_BENCHMARK_VALUES", gson.toJson(remoteConfigDTO));
            editor.commit();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "saveRemoteConfigBenchmarkAppSetting() error", e));
        }
    }

    // True when the do-not-disturb schedule is enabled and the current time lies between fromTime and toTime
    public boolean checkTimeInDoNotDisturb(Context mContext) {
        try {
            SharedPreferences preferences = mContext.getSharedPreferences("BatteryUtilityPref", Context.MODE_PRIVATE);
            boolean isDoNotDisturbSchedulerEnabled = preferences.getBoolean("isScheduleEnabled", false);
            // A disabled or never-set schedule returns false before any time is parsed.
            if (!isDoNotDisturbSchedulerEnabled) return false;

            // Uses the default time zone; Locale.US affects only calendar rules such as the first
            // day of the week.
            Calendar mCalendarCurrentTime = Calendar.getInstance(Locale.US);
            int currentHour = mCalendarCurrentTime.get(Calendar.HOUR_OF_DAY);

            // These defaults apply when no times were stored: 10:00 PM to 6:00 AM, a window that
            // crosses midnight.
            String fromTime = preferences.getString("fromTime", "10:00 PM");
            String toTime = preferences.getString("toTime", "6:00 AM");

            // A string not in hh:mm a form makes parseTime throw, and the catch below then returns
            // false.
            int[] tempFromTime = parseTime(fromTime);
            int[] tempToTime = parseTime(toTime);

            Log.e(TAG, "checkTimeInDoNotDisturb() fromTime : " + fromTime);
            Log.e(TAG, "checkTimeInDoNotDisturb() toTime : " + toTime);

            // Starts at the current time; its date may move back one day, and hour, minute and
            // second are then overwritten.
            Calendar fromTimeCalendar = Calendar.getInstance(Locale.US);
            // The window starts at the latest fromTime at or before now: yesterday's when today's
            // is still ahead.
            if (tempFromTime[0] * 60 + tempFromTime[1] > currentHour * 60 + mCalendarCurrentTime.get(Calendar.MINUTE)) {
                fromTimeCalendar.add(Calendar.DATE, -1);
                Log.e(TAG, "checkTimeInDoNotDisturb() Set Previous Day for fromTime : " + fromTime);
            }
            fromTimeCalendar.set(Calendar.HOUR_OF_DAY, tempFromTime[0]);
            fromTimeCalendar.set(Calendar.MINUTE, tempFromTime[1]);
            fromTimeCalendar.set(Calendar.SECOND, 0);

            // The window ends at the first toTime after its start, the next day when it crosses
            // midnight.
            Calendar toTimeCalendar = (Calendar) fromTimeCalendar.clone();
            // Worked example with the defaults at 02:00: today's 22:00 is still ahead, so the
            // start is yesterday at 22:00; 06:00 is earlier in the day than 22:00, so the end
            // moves to the next day, today at 06:00, and 02:00 falls inside. At 07:00 the same
            // window applies and the result is false.
            if (tempToTime[0] * 60 + tempToTime[1] < tempFromTime[0] * 60 + tempFromTime[1]) {
                toTimeCalendar.add(Calendar.DATE, 1);
                Log.e(TAG, "checkTimeInDoNotDisturb() Set Next Day for toTime : " + toTime);
            }
            toTimeCalendar.set(Calendar.HOUR_OF_DAY, tempToTime[0]);
            toTimeCalendar.set(Calendar.MINUTE, tempToTime[1]);
            toTimeCalendar.set(Calendar.SECOND, 0);

            // Both ends are inclusive. For a same-day window such as 9:00 AM to 5:00 PM checked at
            // 08:00, the start moves to yesterday and the end stays on that day, so the result is
            // false.
            return mCalendarCurrentTime.getTimeInMillis() >= fromTimeCalendar.getTimeInMillis() && mCalendarCurrentTime.getTimeInMillis() <= toTimeCalendar.getTimeInMillis();

        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "checkTimeInDoNotDisturb error", e));
        }
        // Reached only after an exception, such as an unparsable stored time.
        return false;
    }

    // Converts a 12-hour time such as "10:00 PM" into {hour, minute} in 24-hour form
    public int[] parseTime(String time) throws ParseException {
        // Both formatters are created per call; SimpleDateFormat keeps mutable state, so instances
        // are not shared between calls.
        int[] mTimeArr = new int[2];
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.US);
        // Locale.US makes the AM and PM markers parse in English whatever the device locale is.
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.US);
        // Throws ParseException when the text does not match hh:mm a; only the hour and minute of
        // the parsed date are used.
        Date _24HourDt = _12HourSDF.parse(time);
        Log.e("PREFERENCE---------->", _12HourSDF.format(_24HourDt) + " : " + _24HourSDF.format(_24HourDt));

        // Formatting again as HH:mm gives the 24-hour form: 10:00 PM becomes 22:00 and 12:30 AM
        // becomes 00:30, which split into {22, 0} and {0, 30}.
        String[] mTimeArrTemp = _24HourSDF.format(_24HourDt).split(":");

        if (mTimeArrTemp.length > 1) {
            mTimeArr[0] = Integer.parseInt(mTimeArrTemp[0]);
            mTimeArr[1] = Integer.parseInt(mTimeArrTemp[1]);
        } else {
            throw new NullPointerException("INVALID TIME");
        }
        return mTimeArr;
    }

}
