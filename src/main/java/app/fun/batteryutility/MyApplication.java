/*
 * Serves as the process-wide Android Application. On start it schedules background jobs, starts
 * the foreground monitoring service and registers the battery and power receivers. It also fetches
 * remote config and sets up the database helper, crash reporting, notifications, stored
 * preferences, analytics and a topic subscription. Other classes reach it through the static
 * getInstance, which returns the object the constructor stored. The alarm methods share one
 * MediaPlayer field and a stored alarm-status flag: each play method first calls stopAlarmSound,
 * and the static audio helpers share a lazily fetched AudioManager. Most methods catch their own
 * exceptions and report them to Crashlytics, so failures surface as null or false results rather
 * than throws.
 */
package app.fun.batteryutility;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.database.DatabaseHelper;
import app.fun.batteryutility.task.RestoreAudioTask;
import app.fun.batteryutility.task.StopServicesTask;
import app.fun.batteryutility.job.AppForegroundJobIntentService;
import app.fun.batteryutility.job.JobUtil;
import app.fun.batteryutility.job.scheduled.AlertJobCreator;
import app.fun.batteryutility.job.scheduled.AppServiceJob;
import app.fun.batteryutility.job.scheduled.BackAlertJob;
import app.fun.batteryutility.receiver.BatteryStatusReceiver;
import app.fun.batteryutility.receiver.PowerConnectedReceiver;
import app.fun.batteryutility.receiver.StopAlarmReceiver;
import app.fun.batteryutility.remoteconfig.RemoteConfigAppVersionDTO;
import app.fun.batteryutility.remoteconfig.RemoteConfigDTO;
import app.fun.batteryutility.service.AppForegroundService;
import app.fun.batteryutility.service.BatteryNotificationService;
import app.fun.batteryutility.service.BatteryTempNotificationService;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.NotificationHelper;
import app.fun.batteryutility.util.NotificationSender;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.dto.AlertDetailsDTO;
import app.fun.dto.AudioSettingDTO;
import app.fun.dto.BatteryCurrentStatusDTO;

import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.JobManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

/**
 * Implements LifecycleObserver so that onStopping receives the process-level ON_STOP event once
 * onCreate registers this object with ProcessLifecycleOwner.
 */
public class MyApplication extends Application implements LifecycleObserver {

    private static final String TAG = "MyApplication";
    /**
     * The constructor reassigns this field every time an object is built, so once the framework
     * creates the application, getInstance returns that framework-created object.
     */
    private static MyApplication instance = new MyApplication();
    /**
     * Shared by the static audio methods and isPhoneOnSilent; whichever of them runs first fetches
     * the system service and stores it here.
     */
    private static AudioManager audioManager = null;
    /**
     * Created only in onCreate and only on API 26 and above; the API 26+ branches of
     * sendNotificationWithId and showAlarmNotification dereference it, and any exception there is
     * caught and logged.
     */
    private static NotificationHelper notificationHelper = null;
    /**
     * Holds the alarm-status flag and the stored battery and alert DTOs, and supplies the user's
     * chosen alarm ringtone.
     */
    private PreferenceHelper preferenceStore = new PreferenceHelper();
    private DatabaseHelper databaseHelper = null;
    /**
     * Written only by the remote-config completion callback, which stores ad visibility and the
     * app settings parsed from remote JSON.
     */
    private PreferenceHelper configStore = new PreferenceHelper();
    /**
     * Null until registerBatteryReceiver runs, and set back to null by unregisterBatteryReceiver
     * once the receiver has been removed.
     */
    private BatteryStatusReceiver batteryStatusReceiver;
    /**
     * Built once with the object and reused, so onCreate can unregister and register the same
     * receiver instance.
     */
    private PowerConnectedReceiver powerConnectedReceiver = new PowerConnectedReceiver();
    private Gson gson = new Gson();
    /**
     * The player for the alarm that is currently sounding, or null when none is playing; the play
     * methods create it and stopAlarmSound releases it and clears it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set in onCreate; until then the Firebase send methods hit a null reference, which their
     * catch blocks absorb.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Created once per process in onCreate, because the field is static and is only assigned while
     * it is still null.
     */
    private static Tracker analyticsTracker;

    public MyApplication() {
        // Stores this object so the static getInstance and the static helpers in this class all
        // work through the framework-created application.
        instance = this;
    }

    /**
     * Get current app instance
     * @return
     */
    public static MyApplication getInstance() {
        // Returns the stored object; the null branch only runs if no MyApplication has ever been
        // constructed.
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Initialize application wide jobs, services, receivers and analytics
     */
    @Override
    public void onCreate() {
        // An exception escaping this block skips its remaining steps, but the analytics, topic and
        // cleanup steps below it still run.
        try {
            super.onCreate();
            // attached for monitoring application life cycle on stop event
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            try {
                // The manager is created and given AlertJobCreator before the two scheduleJob
                // calls, which rely on a manager that can turn their job tags into job instances.
                JobManager.create(this).addJobCreator(new AlertJobCreator());
                BackAlertJob.scheduleJob();
                AppServiceJob.scheduleJob();
            } catch (Exception ex) {
                Log.e(TAG, "Evernote job error ", ex);
                Crashlytics.logException(new Exception("MyApplication Evernote job error", ex));
            }

            // Starts monitoring first and registers the battery receiver next; setupRemoteConfig
            // only starts a fetch and returns before the result arrives.
            startForegroundService();
            registerBatteryReceiver();
            setupRemoteConfig();
            // Built eagerly here; getDatabaseHelper builds it lazily if this step was skipped or
            // failed.
            if (databaseHelper == null) {
                databaseHelper = new DatabaseHelper(getInstance().getApplicationContext());
            }
            try
            {
                // A failure to start the crash-reporting kit is only logged, and startup
                // continues.
                Fabric.with(this, new Crashlytics());
            }
            catch (Exception exception)
            {
                Log.w(TAG, "onCreate() Created Crashanalytics ", exception);
                Crashlytics.logException(new Throwable(exception));
            }
            try {
                // The helper is only needed on API 26 and above, where the notification methods
                // build their notifications through it instead of through NotificationSender.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (notificationHelper == null) {
                        notificationHelper = new NotificationHelper(getInstance());
                    }
                }
            } catch (Exception ex) {
                Crashlytics.logException(new Exception("MyApplication NotificationHelper init error", ex));
            }
            // Makes sure the stored battery-status and alert DTOs exist before receivers or
            // services read them.
            initPreferencesData();

            // register receiver for power connected and disconnected broadcast event

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // UnRegister if already registered
                try {
                    // From API 26, power connected and disconnected broadcasts are no longer
                    // delivered to receivers declared in the manifest, so the receiver is
                    // registered in code. It is unregistered first so it is never registered
                    // twice. When it was not registered, unregisterReceiver throws
                    // IllegalArgumentException, which is caught and only logged.
                    if (powerConnectedReceiver != null)
                        getInstance().getApplicationContext().unregisterReceiver(powerConnectedReceiver);
                    Log.e(TAG, "unregisterReceiver() " + powerConnectedReceiver);
                } catch (Exception ex) {
                    Log.e(TAG, "onCreate() unregisterReceiver error ", ex);
                }
                try {
                    // One filter covers both the connect and the disconnect action, so a single
                    // receiver handles both events.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(Intent.ACTION_POWER_CONNECTED);
                    filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                    Log.e(TAG, "registerReceiver() " + getInstance().getApplicationContext().registerReceiver(powerConnectedReceiver, filter));
                } catch (Exception ex) {
                    Log.e(TAG, "onCreate() registerReceiver error ", ex);
                    Crashlytics.logException(new Exception("MyApplication onCreate() registerReceiver error", ex));
                }
            }
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication onCreate()", ex));
        }

        // setup google analytics
        try {
            // The three calls on the new tracker run only when the tracker is first created.
            if (analyticsTracker == null) {
                analyticsTracker = GoogleAnalytics.getInstance(this)
                        .newTracker("UA-00000000-0");
                analyticsTracker.bn(true);
                analyticsTracker.bp(true);
                analyticsTracker.bo(true);
            }
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication onCreate() error for Google Analytics", ex));
        }
        // Starts a background thread and returns at once.
        subscribeTopics();
        try {
            // Analytics setup runs after the outer try, so it still happens when an earlier
            // startup step failed.
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication onCreate() error for Google Firebase", ex));
        }
        try
        {
            // Old charge records are deleted only when CommonUtil.isMonthlyChargeSchedule is
            // true. The vacuum runs after the delete so the freed pages are reclaimed.
            if (CommonUtil.isMonthlyChargeSchedule()) {
                CommonUtil.deleteOldBatteryChargeDetails();
                // Runs after the tracker setup above. With null category and label only the screen
                // hit is sent, and a null tracker just causes a caught exception inside
                // sendGoogleAnalyticsData.
                MyApplication.sendGoogleAnalyticsData("YearlyDataCleanup", null, null, 0);
                CommonUtil.vacuumDatabase();
            }
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication onCreate() annual data cleanup error", ex));
        }
    }

    /**
     * Called when the whole process moves to the background, not when a single activity stops; it
     * only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStopping() {
        Log.d(TAG, "application stop completed ");
    }

    /**
     * Both calls run on a new thread so onCreate does not wait for them. Each has its own catch,
     * so the subscription is still attempted when the first call throws, and a failure inside the
     * thread never reaches the outer catch.
     */
    private void subscribeTopics() {
        try {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        FirebaseInstanceId.getInstance().Ln();
                    } catch (Exception eID) {
                    }
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic("2.00.28");
                    } catch (Exception ex) {
                        Crashlytics.logException(new Exception("MyApplication subscribeTopics() subscribeToTopic", ex));
                    }
                }
            }).start();
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication subscribeTopics() start thread", ex));
        }
    }

    /**
     * Unregister battery status receiver broadcast receiver
     */
    public void unregisterBatteryReceiver() {
        // Clears the field only after a successful unregister, so when unregister throws, the old
        // receiver reference is kept.
        try {
            if (batteryStatusReceiver != null) {
                getInstance().getApplicationContext().unregisterReceiver(batteryStatusReceiver);
            }
            batteryStatusReceiver = null;
            Log.d(TAG, "unregisterReceiver() job completed");

        } catch (Exception ex) {
            Log.e(TAG, "onCreate() unregisterReceiver error ", ex);
            Crashlytics.logException(new Exception("MyApplication onCreate() registerReceiver error", ex));
        }
    }

    /**
     * Start AppForegroundService
     */
    public void startForegroundService() {
        // From API 26, apps in the background cannot start services with startService, so the work
        // goes through a scheduled job plus a JobIntentService. Older versions start
        // AppForegroundService directly. An enqueue failure is logged on its own, so the job
        // scheduled just before stays in place.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JobUtil.scheduleAppForegroundJob(getInstance());
                try
                {
                    AppForegroundJobIntentService.enqueue(getInstance());
                }
                catch (Exception ex)
                {
                    Crashlytics.logException(new Exception("MyApplication AppForegroundJobIntentService start error", ex));
                }
            } else {
                Intent backgroundIntent = new Intent(this, AppForegroundService.class);
                getInstance().startService(backgroundIntent);
            }
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication AppForegroundService start error", ex));
        }
    }

    /**
     * Stop AppForegroundService
     */
    public void stopForegroundService() {
        // Stops the service on every API level and also cancels the scheduled job on API 26 and
        // above, which reverses both paths of startForegroundService.
        try {
            Intent backgroundIntent = new Intent(this, AppForegroundService.class);
            getInstance().stopService(backgroundIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JobUtil.cancelAppForegroundJob(getInstance());
            }
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication AppForegroundService stop error", ex));
        }
    }

    /**
     * Register Battery status receiver broadcast receiver
     */
    public void registerBatteryReceiver() {
        // ACTION_BATTERY_CHANGED is delivered only to receivers registered in code. Each call
        // creates a new receiver and keeps it in the field so that unregisterBatteryReceiver can
        // remove it. Because the broadcast is sticky, registerReceiver returns the last battery
        // intent, and that is what the debug line logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                batteryStatusReceiver = new BatteryStatusReceiver();
                IntentFilter batteryfilter = new IntentFilter(
                        Intent.ACTION_BATTERY_CHANGED);
                Log.d(TAG, "registerReceiver() " + getInstance().getApplicationContext().registerReceiver(batteryStatusReceiver, batteryfilter));
            } catch (Exception ex) {
                Log.e(TAG, "onCreate() registerReceiver error ", ex);
                Crashlytics.logException(new Exception("MyApplication onCreate() registerReceiver error", ex));
            }
        }
    }

    /**
     * Stop Battery Status monitoring service
     */
    public void stopBatteryNotificationService() {
        try {
            // Stopping a service that is not running has no effect, so callers may call this
            // without checking state first.
            Intent serviceIntent = new Intent(getInstance(), BatteryNotificationService.class);
            getInstance().stopService(serviceIntent);
            Log.e(TAG, "BatteryNotificationService stop completed");
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication" + "stopBatteryNotificationService() BatteryNotificationService stop error", ex));
        }
    }

    /**
     * Stop Battery temperature monitoring service
     */
    public void stopBatteryTempNotificationService() {
        try {
            // Follows the same pattern as stopBatteryNotificationService, for the temperature
            // service.
            Intent serviceIntent = new Intent(getInstance(), BatteryTempNotificationService.class);
            getInstance().stopService(serviceIntent);
            Log.e(TAG, "BatteryTempNotificationService stop completed");
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication" + "stopBatteryTempNotificationService() BatteryTempNotificationService stop error", ex));
        }
    }

    /**
     * Play default alarm tone
     */
    public boolean playDefaultRingtoneForAlarm() {
        // Plays the tone bundled in the app assets. It is used as the fallback when the user's or
        // the system's alarm tone cannot play.
        AssetFileDescriptor afd = null;
        try {
            Log.e(TAG, "Playing default ringtone");

            // Releases any player from an earlier alarm before the field is replaced, so two tones
            // never play at once.
            stopAlarmSound();
            mediaPlayer = new MediaPlayer();
            afd = getInstance().getAssets().openFd("ringtone/ringtone.mp3");
            // Specify file descriptor based arguments for initialization.
            long startOffset = afd.getStartOffset();
            // An asset is stored inside the APK, so its descriptor covers the whole package file;
            // the start offset and length select just the mp3 within it.
            long length = afd.getLength();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), startOffset, length);


            // With looping on, the tone plays until stopAlarmSound releases the player.
            mediaPlayer.setLooping(true);

            // Routing through the alarm usage or stream makes loudness follow the alarm volume
            // that setApplicationAudioVolumeSettings may have set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build());
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            }
            // Preparation is synchronous and throws if the data can't be decoded; that skips start
            // and the status update.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The alarm flag is set only after playback has actually started.
            preferenceStore.setAlarmStatus(getInstance(), true);
            Log.e(TAG, "Playing default ringtone completed");
            return true;
        } catch (Exception e) {
            Crashlytics.logException(new Exception("MyApplication" + "playDefaultRingtoneForAlarm() default mp3 play error ", e));
        } finally {
            // Runs on both success and failure. The player no longer needs the descriptor once
            // setDataSource returns, so it is closed here every time.
            try {
                if (afd != null)
                    afd.close();
            } catch (Exception ex) {
                Crashlytics.logException(new Exception("MyApplication" + "playDefaultRingtoneForAlarm() error close descriptor", ex));
            }
        }
        // Reached only when a step in the try block threw.
        return false;
    }

    /**
     * Play alarm tone on user selected / default ringtone
     *
     * @param ringTone
     * @return
     */
    public boolean playMediaPlayerForAlarm(String ringTone) {

        // The ringTone argument is only the notification text; the tone itself comes from the
        // stored preference or from the system defaults.
        Uri alarmUri = null;
        try {
            stopAlarmSound();
            mediaPlayer = new MediaPlayer();
            Log.e(TAG, "playMediaPlayerForAlarm() started : " + ringTone);
            // The alarm notification, with its stop action, is posted before any sound is set up,
            // so it appears even when playback fails.
            MyApplication.showAlarmNotification(ringTone);
            preferenceStore.setAlarmStatus(getInstance(), true);
            String defaultAppRingtone = preferenceStore.getNotificationAlarmRingtone(getInstance());
            // A stored URI is used only if it has non-blank text; for example "   " trims to
            // length 0 and falls through to the system defaults.
            if (defaultAppRingtone != null && defaultAppRingtone.trim().length() > 0)
                alarmUri = Uri.parse(defaultAppRingtone);
            else {
                // Tries the default alarm URI first, then the notification URI, then the ringtone
                // URI, each only when the one before is null.
                alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                if (alarmUri == null) {
                    alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                if (alarmUri == null) {
                    alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                }
            }
            Log.e(TAG, " alarmUri : " + alarmUri);
            // A null or unreadable URI throws here, which routes into the fallback to the bundled
            // tone below.
            mediaPlayer.setDataSource(getInstance(), alarmUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build());
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
            preferenceStore.setAlarmStatus(getInstance(), true);
            return true;
        } catch (Exception ex) {
            // The fallback calls stopAlarmSound first, which releases the player built above.
            // This method still returns false even if the fallback tone plays.
            playDefaultRingtoneForAlarm();
            try {
                // Uses id 2 so this warning does not replace the alarm notification, which is
                // posted under id 1.
                MyApplication.sendNotificationWithId(getInstance().getString(R.string.alarm_ringtone_setup_alert), 2);
            } catch (Exception exN) {
            }

            Crashlytics.logException(new Exception("MyApplication" + "playMediaPlayerForAlarm() error " + ((alarmUri != null) ? alarmUri.toString() : ""), ex));
        } catch (Error error) {
            playDefaultRingtoneForAlarm();
            try {
                MyApplication.sendNotificationWithId(getInstance().getString(R.string.alarm_ringtone_setup_alert), 2);
            } catch (Exception exN) {
            }
            Crashlytics.logException(new Exception("MyApplication" + "playMediaPlayerForAlarm() error " + ((alarmUri != null) ? alarmUri.toString() : ""), error));
        }
        return false;
    }

    /**
     * Play alarm sound for the given message
     *
     * @param message
     */
    public boolean playAlarmSound(String message) {
        // The message is passed through as notification text; whether a tone plays depends
        // entirely on playMediaPlayerForAlarm.
        return playMediaPlayerForAlarm(message);
    }

    /**
     * Set system volume based on user configured audio profile
     *
     * @param audioProfile
     */
    public static void setApplicationAudioVolumeSettings(final AudioSettingDTO audioProfile, boolean isCustomAudioProfile, boolean saveAlarmVol) {
        // The profile values are percentages from 0 to 100, which are scaled to each stream's
        // maximum index. Flag 0 changes the volume without showing UI or playing a sound.
        try {
            Log.d(TAG, "setApplicationAudioVolumeSettings() started appVolumeEnabled :" + isCustomAudioProfile+" , enableAlarmStreamForVoice :" +saveAlarmVol);
            if (audioManager == null) {
                audioManager = (AudioManager) getInstance().getSystemService(AUDIO_SERVICE);
            }
            // Volumes are left alone when isPhoneOnSilent reports silent or vibrate, or when the
            // custom profile is off. audioProfile is only read past this check, so it may be null
            // when the check skips.
            if (isPhoneOnSilent() || !isCustomAudioProfile) {
                Log.d(TAG, "setApplicationAudioVolumeSettings() skipped as app volume disable or phone on silent ");
            } else {
                // appVolume is recomputed for each stream and applied only when the result is
                // above 1, so a computed index of 0 or 1 leaves that stream as it is.
                int appVolume = -1;

                int ttsVolume = audioProfile.getTtsVolume();
                int alarmVolume = audioProfile.getAlarmVolume();
                int ringerVolume = audioProfile.getNotificationVolume();
                // With saveAlarmVol false, both the music stream (from the TTS percentage) and the
                // alarm stream are set. With it true, only the alarm stream is changed.
                if(!saveAlarmVol) {
                    if(ttsVolume > 0) {
                        // Example: a music maximum of 15 and ttsVolume 60 give 15/100 × 60 = 9.0,
                        // so index 9 is set. ttsVolume 10 gives 1.5, which truncates to 1 and is
                        // not applied.
                        appVolume = (int) (((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100) * (float) ttsVolume);
                        if (appVolume > 1)
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) appVolume, 0);
                    }
                    // The alarm percentage scales against the alarm stream's own maximum, which
                    // can differ from the music maximum.
                    if(alarmVolume > 0) {
                        // Alarm volume
                        appVolume = (int) (((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) / 100) * (float) alarmVolume);
                        if (appVolume > 1)
                            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, (int) appVolume, 0);
                    }
                } else if(ttsVolume > 0) {
                    // Here the TTS percentage drives the alarm stream, so speech played on the
                    // alarm stream gets the TTS level. The alarm percentage is used only when the
                    // TTS value is 0 or below.
                    appVolume = (int) (((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) / 100) * (float) ttsVolume);
                    if (appVolume > 1)
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, (int) appVolume, 0);
                } else if(alarmVolume > 0)
                {
                    appVolume = (int) (((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) / 100) * (float) alarmVolume);
                    if (appVolume > 1)
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, (int) appVolume, 0);
                }
            }
            Log.d(TAG, "setApplicationAudioVolumeSettings() completed ");
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication setApplicationAudioVolumeSettings()", ex));
        }
    }

    /**
     * Restore system volume from the given audio profile
     *
     * @param systemAudioProfile
     */
    public static void resetSystemAudioVolume(final AudioSettingDTO systemAudioProfile, boolean isCustomAudioProfile, boolean saveAlarmVolume) {
        // Unlike setApplicationAudioVolumeSettings, the values here are absolute stream indices,
        // such as those captured by getCurrentSystemAudioVolumeSetting, and they are applied
        // without scaling.
        try {
            Log.d(TAG, "resetToSystemAudioVolumeSetting() started appVolumeEnabled :" + isCustomAudioProfile+" , enableAlarmStreamForVoice :" +saveAlarmVolume);
            if (audioManager == null) {
                audioManager = (AudioManager) getInstance().getSystemService(AUDIO_SERVICE);
            }
            // The skip rule is the same as in setApplicationAudioVolumeSettings, so a call made
            // while the phone is silent or the custom profile is off changes nothing.
            if (isPhoneOnSilent() || !isCustomAudioProfile) {
                Log.d(TAG, "resetToSystemAudioVolumeSetting() skipped as app volume disable or phone on silent ");
            } else if (!saveAlarmVolume) {
                // A stored index of 0 counts as not set, so a stream that was muted before is not
                // restored to 0.
                if (systemAudioProfile.getAlarmVolume() > 0) {
                    // Alarm volume
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, systemAudioProfile.getAlarmVolume(), 0);
                }
                if (systemAudioProfile.getMusicVolume() > 0) {
                    // Music volume
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, systemAudioProfile.getMusicVolume(), 0);
                }
            }
            else if (systemAudioProfile.getAlarmVolume() > 0) {
                // Alarm volume
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, systemAudioProfile.getAlarmVolume(), 0);
            }
            Log.d(TAG, "resetToSystemAudioVolumeSetting() completed ");
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication resetToSystemAudioVolumeSetting()", ex));
        }
    }

    /**
     * Returns current system volume settings
     *
     * @return
     */
    public static AudioSettingDTO getCurrentSystemAudioVolumeSetting() {
        // Takes a snapshot of four stream indices for resetSystemAudioVolume to restore later. It
        // returns null if the service lookup or a read throws.
        AudioSettingDTO systemAudioProfile = null;
        try {
            Log.d(TAG, "getCurrentSystemAudioVolumeSetting() started ");
            if (audioManager == null) {
                audioManager = (AudioManager) getInstance().getSystemService(AUDIO_SERVICE);
            }
            int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            int notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            // The ring volume is captured here, but resetSystemAudioVolume restores only the alarm
            // and music values.
            int ringerVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            systemAudioProfile = new AudioSettingDTO();
            systemAudioProfile.setAlarmVolume(alarmVolume);
            systemAudioProfile.setRingVolume(ringerVolume);
            systemAudioProfile.setNotificationVolume(notificationVolume);
            systemAudioProfile.setMusicVolume(musicVolume);
            Log.d(TAG, "getCurrentSystemAudioVolumeSetting() completed ");
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication getCurrentSystemAudioVolumeSetting()", ex));
        }
        return systemAudioProfile;
    }

    /**
     * Get Localized resource as per given locale.
     */
    public Resources getLocalizedResources(Locale locale) {
        // Applies the locale to the application's current configuration. On API 24 and above it
        // returns resources from a configuration context; older versions update the application's
        // own resources in place.
        Resources resources = null;
        try {
            Configuration conf = getInstance().getResources().getConfiguration();
            resources = getInstance().getResources();
            // setLocale exists from API 17; older versions assign the public locale field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(locale);
            } else
                conf.locale = locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources = getInstance().createConfigurationContext(conf).getResources();
            } else {
                resources.updateConfiguration(conf, null);
            }
            // A null result falls back to the application's default resources, as do both catch
            // blocks, so callers get null only if those lookups also fail.
            if (resources == null)
                resources = getInstance().getResources();
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication getLocalizedResources() error setting English resource", ex));
            try {
                resources = getInstance().getResources();
            } catch (Exception ex2) {
            }
        } catch (Error exError) {
            Crashlytics.logException(new Exception("MyApplication getLocalizedResources() error setting English resource", exError));
            try {
                resources = getInstance().getResources();
            } catch (Exception ex2) {
            }
        }
        return resources;
    }

    /**
     * Send local notification
     */
    public static void showNotification(String message) {
        // Uses id 1, the same id showAlarmNotification posts under, so each of them replaces the
        // other's notification.
        sendNotificationWithId(message, 1);
    }

    /**
     * Send local notification. Lets callers pick the id so a notification does not replace id 1.
     */
    public static void sendNotificationWithId(String message, int nId) {
        try {
            // On API 26 and above, notifications go through the helper built in onCreate; older
            // versions delegate to NotificationSender with the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String title = getInstance().getString(R.string.app_name);

                Notification.Builder builder = notificationHelper.createDefaultNotification(title, message);
                // Tapping the notification opens NavigationActivity.
                PendingIntent pendingIntent = PendingIntent.getActivity(getInstance(), 0,
                        new Intent(getInstance(), NavigationActivity.class), 0);
                builder.setContentIntent(pendingIntent);
                notificationHelper.notifyBuilder(nId, builder);
            } else {
                NotificationSender.showNotification(getInstance().getApplicationContext(), message, nId);
            }
            Log.d(TAG, "sendNotification() completed : " + message);
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication sendNotification()", ex));
        }
    }

    /**
     * Send local notification
     */
    public static void showAlarmNotification(String message) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String title = getInstance().getString(R.string.app_name);
                // The stop button sends a broadcast to StopAlarmReceiver, with the action text
                // taken from the same string resource as the button label.
                Intent stopAlarmIntent = new Intent(getInstance(), StopAlarmReceiver.class);
                stopAlarmIntent.setAction(getInstance().getString(R.string.str_stop_alarm_alert_text));
                PendingIntent pendingStopAlarmIntent = PendingIntent.getBroadcast(getInstance(), 0, stopAlarmIntent, 0);
                Notification.Builder builder = notificationHelper.createDefaultNotification(title, message);
                PendingIntent pendingIntent = PendingIntent.getActivity(getInstance(), 0,
                        new Intent(getInstance(), NavigationActivity.class), 0);
                builder.addAction(R.drawable.icon_alarm, getInstance().getString(R.string.str_stop_alarm_alert_text), pendingStopAlarmIntent);
                builder.setContentIntent(pendingIntent);
                // The fixed id 1 means a new alarm replaces the previous alarm notification
                // instead of stacking another one.
                notificationHelper.notifyBuilder(1, builder);
            } else {
                // Before API 26, the stop action and layout are left to NotificationSender.
                NotificationSender.showAlarmNotification(getInstance().getApplicationContext(), message, 1);
            }
            Log.d(TAG, "sendNotification() completed : " + message);
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication sendNotification()", ex));
        }
    }

    /**
     * Stop alarm sound
     */
    public boolean stopAlarm() {
        // Kept as a separate entry point; it behaves exactly like stopAlarmSound.
        return stopAlarmSound();
    }

    /**
     * Stop alarm sound and reset alarm status
     */
    public boolean stopAlarmSound() {
        try {
            Log.e(TAG, "stopAlarmSound() started");
            // The player is stopped, reset and released in that order, then the field is cleared
            // so the next play call builds a fresh player.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // The alarm flag is cleared even when no player existed, so calling this while idle
            // just resets the status and returns true.
            preferenceStore.setAlarmStatus(getInstance(), false);
            Log.e(TAG, "stopAlarmSound() completed");
            return true;
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication" + "stopAlarmSound() media player error", ex));
        }
        return false;
    }

    /**
     * Stop services using async task
     *
     * @param preBptStdMin
     */
    public void stopServicesAsync(long preBptStdMin) {
        try {
            StopServicesTask task = new StopServicesTask(preBptStdMin);
            // The thread pool executor lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue; preBptStdMin is passed through unchanged.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication" + "StopServicesTaskExecute error", ex));
        }
    }

    /**
     * Create if not exist and return database helper
     */
    public DatabaseHelper getDatabaseHelper() {
        // Can return null when the helper's constructor throws, because the failure is logged and
        // the field stays null.
        try {
            if (databaseHelper == null) {
                databaseHelper = new DatabaseHelper(getInstance().getApplicationContext());
            }
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication getHelper()", ex));
        }
        return databaseHelper;
    }

    /**
     * Initialize application level preferences
     */
    private void initPreferencesData() {
        // Reads each stored DTO and writes it back, or writes a new default DTO when none exists,
        // so after this call both entries are present in preferences.
        try {
            BatteryCurrentStatusDTO batteryStatus = preferenceStore.getBatteryStatusDetail(getInstance());
            if (batteryStatus == null) {
                batteryStatus = new BatteryCurrentStatusDTO();
            }
            preferenceStore.saveBatteryStatusDetail(getInstance(), batteryStatus);

            AlertDetailsDTO alertDto = preferenceStore.getAlertDetails(getInstance());
            if (alertDto == null) {
                alertDto = new AlertDetailsDTO();
            }
            preferenceStore.saveAlertDetails(getInstance(), alertDto);
            Log.d(TAG, "initPreferencesData() completed ");
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication initPreferencesData()", ex));
        }
    }

    /**
     * start device vibration on
     */
    public void startVibration() {
        // Does nothing unless the VibrateModeEnable preference is on, and the alarm flag is set
        // only when the device actually has a vibrator.
        try {
            if (PreferenceHelper.getBatteryUtilityBoolean(getInstance(), "VibrateModeEnable")) {
                Vibrator vibratorSvc = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibratorSvc != null && vibratorSvc.hasVibrator()) {
                    try {
                        // Cancels any running pattern first so that a new call restarts the
                        // pattern rather than overlapping it.
                        vibratorSvc.cancel();
                    } catch (Exception vEx) {
                        Crashlytics.logException(new Exception("MyApplication vibratorService.cancel() error", vEx));
                    }
                    // Entries alternate between waiting and vibrating, starting with a wait: 500
                    // ms off, 250 ms on, and so on. The 17 entries add up to 6500 ms, and repeat
                    // -1 plays the pattern once.
                    long[] pattern = {500, 250, 500, 250, 500, 250, 500, 250, 500, 250, 500, 500, 250, 500, 250, 500, 250};
                    // use -1 to vibrate once, 0 to repeat indef.,
                    vibratorSvc.vibrate(pattern, -1);
                    preferenceStore.setAlarmStatus(getInstance(), true);
                }
            } else {
                Log.d(TAG, "startVibration() skipped as Vibration mode disabled");
            }
            Log.d(TAG, "startVibration() completed");
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication startVibration()", ex));
        }
    }

    /**
     * stop device vibration
     */
    public void cancelVibration() {
        try {
            // Unlike startVibration, this ignores the vibrate preference and always clears the
            // alarm flag, even on devices without a vibrator.
            Vibrator vibratorSvc = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibratorSvc != null) {
                if (vibratorSvc.hasVibrator()) {
                    vibratorSvc.cancel();
                }
            }
            preferenceStore.setAlarmStatus(getInstance(), false);
            Log.d(TAG, "cancelVibration() completed");
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication cancelVibration()", ex));
        }
    }

    /**
     * Returns current phone mode. silent or normal
     *
     * @return true if phone on silent or vibrate mode and the silent profile is not ignored by preference, otherwise false
     */
    public static boolean isPhoneOnSilent() {
        // Silent and vibrate modes both count as silent. The IgnorePhoneSilentProfile preference
        // forces false, which lets both volume methods change streams while the phone is muted.
        boolean IsSilent = false;
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) getInstance().getSystemService(AUDIO_SERVICE);
            }
            // Ringer modes other than silent and vibrate leave the result false.
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    Log.i(TAG, "Silent mode");
                    IsSilent = true;
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    Log.i(TAG, "Vibrate mode");
                    IsSilent = true;
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    Log.i(TAG, "Normal mode");
                    break;
            }
            Log.i(TAG, "isPhoneOnSilent() : " + IsSilent);
            // If reading this preference throws, the catch returns whatever the ringer check has
            // already decided.
            boolean ingnoreSilentProfile = PreferenceHelper.getBatteryUtilityBoolean(getInstance(), "IgnorePhoneSilentProfile");
            Log.i(TAG, "isPhoneOnSilent() IGNORE_PHONE_SILENT_PROFILE : " + ingnoreSilentProfile);
            if (ingnoreSilentProfile)
                IsSilent = false;

        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication isPhoneOnSilent() error ", ex));
        }
        return IsSilent;
    }

    /**
     * Log Google Analytics stats data
     *
     * @param category
     * @param label
     * @param action
     */
    public static synchronized void sendGoogleAnalyticsStats(String category, String label, int action) {
        // All static synchronized methods here lock on the MyApplication class, so analytics sends
        // from different threads run one at a time. A null tracker before onCreate causes a caught
        // exception.
        try {
            // Log analytics data
            Tracker tracker = getAnalyticsTracker();
            tracker.be(category);
            tracker.send(new HitBuilders.d().build());
            // The screen hit above is always sent; the event follows only when label is non-null,
            // with category filling both of the first two builder calls.
            if (label != null)
                tracker.send(new HitBuilders.EventBuilder().aZ(category).ba(category).bb(label).setValue(action).build());

        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication sendGoogleAnalyticsStats()", ex));
        }

    }

    /**
     * Log Google Analytics data
     *
     * @param screenName
     * @param category
     * @param label
     * @param action
     */
    public static synchronized void sendGoogleAnalyticsData(String screenName, String category, String label, int action) {
        // Same pattern as sendGoogleAnalyticsStats, but the event needs both category and label.
        // The cleanup call in onCreate passes nulls, so it sends only the screen hit.
        try {
            // Log analytics data
            Tracker tracker = getAnalyticsTracker();
            tracker.be(screenName);
            tracker.send(new HitBuilders.e_2().build());
            // Here screenName fills the builder's first slot and category the second, where
            // sendGoogleAnalyticsStats uses category for both.
            if (category != null && label != null)
                tracker.send(new HitBuilders.EventBuilder().aZ(screenName).ba(category).bb(label).setValue(action).build());

        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication sendGoogleAnalyticsData()", ex));
        }

    }

    /**
     * Log Firebase analytics int data
     *
     * @param category
     * @param label
     * @param action
     */
    public static synchronized void sendFirebaseAnalyticsIntData(String category, String label, int action) {
        // The label becomes the parameter key and action its value. For example, ("Charge",
        // "level", 80) logs event "Charge" with level = 80; a null category or label sends
        // nothing.
        try {
            // Log analytics data
            if (category != null && label != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(label, action);
                firebaseAnalytics.logEvent(category, bundle);
            }
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication sendFirebaseAnalyticsData()", ex));
        }
    }

    /**
     * Log Firebase analytics data
     *
     * @param category
     * @param label
     * @param action
     */
    public static synchronized void sendFirebaseAnalyticsDoubleData(String category, String label, double action) {
        // Same as sendFirebaseAnalyticsIntData, but the value is stored as a double.
        try {
            // Log analytics data
            if (category != null && label != null) {
                Bundle bundle = new Bundle();
                bundle.putDouble(label, action);
                firebaseAnalytics.logEvent(category, bundle);
            }
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication sendFirebaseAnalyticsData()", ex));
        }
    }

    /**
     * return google analytics tracker object
     * @return
     */
    public synchronized static Tracker getAnalyticsTracker() {
        // Returns null until onCreate has created the tracker.
        return analyticsTracker;
    }

    /**
     * Defaults are installed before the fetch, so the completion callback always has values to
     * read even when the fetch fails.
     */
    private void setupRemoteConfig() {
        try {
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();
            remoteConfig.setConfigSettings(configSettings);
            // Keys that are missing from the fetched config fall back to the values in this XML
            // resource.
            remoteConfig.setDefaults(R.xml.remote_config_defaults); //XML set defaults

            // The fetch runs asynchronously; this method returns at once and the listener runs
            // when it finishes.
            remoteConfig.fetch()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.Jb()) {
                                remoteConfig.LX();
                                Log.e(TAG, "FirebaseRemoteConfig Fetch Succeeded");
                            } else {
                                Log.e(TAG, "FirebaseRemoteConfig Fetch Failed");
                            }
                            // This runs whatever the fetch outcome, so a failed fetch stores the
                            // values the config already holds, which include the XML defaults.
                            configStore.setAdVisibility(
                                    MyApplication.getInstance(),
                                    remoteConfig.getBoolean("battery_app_enable_ads"));

                            // Parsing JSON encoded values
                            String json = remoteConfig.getString("APP_CONFIG_20028");
                            // An empty string means no JSON is configured, and the stored app
                            // settings are left unchanged.
                            if (!TextUtils.isEmpty(json)) {
                                RemoteConfigAppVersionDTO appJson = gson.fromJson(json, RemoteConfigAppVersionDTO.class);
                                if (appJson != null) {
                                    // Benchmark values are saved only when present, so a JSON
                                    // without them keeps the previously stored benchmark setting.
                                    if (appJson.getBenchmarkStatsValues() != null) {
                                        configStore.saveRemoteConfigBenchmarkAppSetting(
                                                MyApplication.getInstance(),
                                                appJson.getBenchmarkStatsValues());
                                    }
                                    // Get Android SDK version specific controls
                                    String sdkVer = String.valueOf(Build.VERSION.SDK_INT);
                                    // The map is keyed by API level as a string; on API 28, for
                                    // example, only the entry "28" is read, and a missing key
                                    // leaves the stored setting unchanged.
                                    if (appJson != null && appJson.getAppRemoteConfig() != null && appJson.getAppRemoteConfig().containsKey(sdkVer)) {
                                        RemoteConfigDTO remoteConfig = appJson.getAppRemoteConfig().get(sdkVer);
                                        configStore.saveRemoteConfigAppSetting(
                                                MyApplication.getInstance(),
                                                remoteConfig);
                                    }
                                }
                            } else {
                                // Logged only; ad visibility has still been saved above.
                                Log.e(TAG, "FirebaseRemoteConfig json blank REMOTE_CONFIG_APP_SETTINGS : APP_CONFIG_20028");
                            }
                        }
                    });
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication setupRemoteConfigFirebaseParameters() error", ex));
        }
    }

    /**
     * Do async task to reset system volume settings
     *
     * @param preBptStdMin
     */
    public void resetAppAudioSettingsAsync(long preBptStdMin) {
        try {
            RestoreAudioTask task = new RestoreAudioTask(preBptStdMin);
            // Uses the same thread pool executor as stopServicesAsync, so restoring audio does not
            // wait behind other queued AsyncTasks.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("MyApplication" + "ResetAppAudioSettingTaskExecute error", ex));
        }
    }

}
