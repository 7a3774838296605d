/*
 * Keeps a foreground service alive to show a permanent battery-health notification. Each start
 * command reads the current battery intent through CommonUtil. If the device is charging and
 * CommonUtil reports no charge entry for today, it first runs PowerConnectTask with the start
 * intent. It then builds the notification for the running API level and calls startForeground with
 * id 101. When the service is destroyed it asks MyApplication to start the service again and
 * re-register the battery receiver, and START_STICKY lets the system recreate it after a kill.
 */
package app.fun.batteryutility.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.task.PowerConnectTask;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.NotificationHelper;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.dto.BatteryCurrentStatusDTO;

import com.crashlytics.android.Crashlytics;

/**
 * This is the app foreground service.
 * It shows the permanent battery health notification and, when destroyed,
 * starts the foreground service and registers the battery receiver again.
 */
public class AppForegroundService extends Service {

    /**
     * Turns the sticky battery-changed intent into a BatteryCurrentStatusDTO in onStartCommand.
     */
    private CommonUtil statusReader = new CommonUtil();
    private PreferenceHelper prefs = new PreferenceHelper();

    /**
     * Replaced by a newly built notification on every start command.
     */
    private Notification foregroundNotification = null;


    public AppForegroundService() {

    }

    /**
     * Starts foreground service.
     * This merely creates notifications that gives a hint to the user that this service is running in the background.
     */
    @SuppressWarnings("deprecation")
    private void showForegroundNotification(BatteryCurrentStatusDTO batteryStatus) {
        // Errors go to Crashlytics and are not rethrown, so onStartCommand still returns normally.
        try {
            String contentTitle = MyApplication.getInstance().getString(R.string.app_name);
            // The body is the resource label plus a space plus the health value from the parsed
            // status.
            String contentText = MyApplication.getInstance().getString(R.string.battery_health_foreground_notification_label)
                    + " " + batteryStatus.getBatteryHealth();
            String bigTextContent = contentText;
            // From API 26 a notification needs a channel. The NotificationHelper constructor
            // creates its three channels, and this builder sits on the low-importance permanent
            // channel, which has no sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationHelper notificationHelper = new NotificationHelper(MyApplication.getInstance());
                Notification.Builder nBuilderO = notificationHelper.createPermanentNotification(contentTitle, contentText);
                nBuilderO.setStyle(new Notification.BigTextStyle().bigText(bigTextContent));
                // Request code 0 with flags 0 and an intent for NavigationActivity. The platform
                // returns the matching PendingIntent for any identical request elsewhere.
                PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0, new Intent(MyApplication.getInstance(), NavigationActivity.class), 0);
                nBuilderO.setContentIntent(pIntent);

                // One RemoteViews serves as both the collapsed and expanded layout. A tap anywhere
                // on its container opens the same activity.
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.remote_view);
                remoteViews.setTextViewText(R.id.tv_notification_text, contentText);
                remoteViews.setImageViewResource(R.id.iv_notification_image, R.drawable.bg_home);
                remoteViews.setOnClickPendingIntent(R.id.rv_container, pIntent);

                nBuilderO.setCustomContentView(remoteViews);
                nBuilderO.setCustomBigContentView(remoteViews);

                // Stops repeated start commands, which re-post under the same id, from alerting
                // the user each time.
                nBuilderO.setOnlyAlertOnce(true);
                nBuilderO.setPriority(Notification.PRIORITY_LOW);
                foregroundNotification = nBuilderO.build();
                // The same id 101 is used in both branches, so every call replaces the existing
                // foreground notification rather than adding one.
                startForeground(101, foregroundNotification);
            } else {
                foregroundNotification = buildLegacyNotification(this, bigTextContent);
                startForeground(101, foregroundNotification);
            }
            MyApplication.sendGoogleAnalyticsData("ForegroundServiceStarted", null, null ,0);
            Log.e("AppForeSvc", "app.fun AppForegroundService startForegroundService() started successfully");
        } catch (Exception e) {
            Crashlytics.logException(new Exception("AppForeSvc" + "startForegroundService() error", e));
        }
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private static Notification buildLegacyNotification(Context context, String bigText) {
        NotificationCompat.Builder compatBuilder = null;
        Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        String contentTitle = MyApplication.getInstance().getString(R.string.app_name);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.getResources().getDisplayMetrics());

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_view);
        remoteViews.setTextViewText(R.id.tv_notification_text, bigText);
        remoteViews.setImageViewResource(R.id.iv_notification_image, R.drawable.bg_home);
        // DEFAULT_LIGHTS only, so there is no default sound or vibration. setOngoing(false) leaves
        // the flag off, although startForeground still binds the notification to the service.
        compatBuilder = new NotificationCompat.Builder(context).setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.ic_notification_icon_pro).setContentTitle(contentTitle)
                .setContentText(bigText).setPriority(NotificationCompat.PRIORITY_LOW).setLargeIcon(largeBitmap)
                .setOnlyAlertOnce(true).setOngoing(false);
        PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0, new Intent(MyApplication.getInstance(), NavigationActivity.class), 0);
        compatBuilder.setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) compatBuilder.setColor(32768);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) compatBuilder.setCustomContentView(remoteViews);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) compatBuilder.setCustomBigContentView(remoteViews);

        Notification notif = compatBuilder.build();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Older platforms: set the custom views on the built notification directly
            notif.contentView = remoteViews;
            // The bigContentView field only exists from API 16, hence the extra check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) notif.bigContentView = remoteViews;
        }

        return notif;
    }


    /**
     * Started-only service; returning null refuses binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * When the service is killed, start the foreground service and register the battery receiver again
     */
    @Override
    public void onDestroy() {

        // Restarting from onDestroy means a plain stop of the service is followed at once by a new
        // start request through MyApplication.
        try {

            MyApplication.getInstance().startForegroundService();
            MyApplication.getInstance().registerBatteryReceiver();
            MyApplication.sendGoogleAnalyticsData("ForegroundServiceRestarted", null, null, 0);

        } catch (Exception e) {
            Crashlytics.logException(new Exception("AppForeSvc" + "onDestroy() error",  e));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Log.e("AppForeSvc", "app.fun AppForegroundService startForegroundService() started");
            // Reads the current battery state synchronously instead of waiting for a broadcast.
            Intent batteryChangedIntent = CommonUtil.getBatteryChangedIntent();
            BatteryCurrentStatusDTO batteryStatus = statusReader.parseBatteryStatus(batteryChangedIntent);
            if (batteryStatus.getCharging() && !CommonUtil.isChargeEntryPresentToday( )) {

                try {
                    // After a START_STICKY recreation the platform can pass a null intent, and
                    // that null is what the task receives here.
                    new PowerConnectTask().execute(new Intent[]{intent});
                    // Has its own try so that a failure here still lets showForegroundNotification
                    // run below.
                    MyApplication.sendGoogleAnalyticsData("RebootPwrConnected", null, null, 0);
                } catch (Exception e) {
                    Crashlytics.logException(new Exception("AppForeSvc" + "onStartCommand() on restart powerconnected error", e));
                }


            }
            showForegroundNotification(batteryStatus);
        } catch (Exception e) {
            Crashlytics.logException(new Exception("AppForeSvc" + "onHandleIntent() error", e));
        }

        // Asks the system to recreate the service after it is killed. On recreation onStartCommand
        // runs again, possibly with a null intent.
        return START_STICKY;
    }

}
