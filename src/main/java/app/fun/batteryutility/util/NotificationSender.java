/*
 * Posts app notifications through NotificationCompat. The plain form and the alarm form share the
 * title, icons, big-text style, colour and a tap action that opens NavigationActivity. The alarm
 * form adds a stop action that broadcasts to StopAlarmReceiver. Both go through postNotification,
 * which on API 5 and up always posts with tag "NewMessage" and id 0, so each new post replaces the
 * previous one.
 */
package app.fun.batteryutility.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.receiver.StopAlarmReceiver;

public class NotificationSender {

    /**
     * TargetApi only silences the lint check; the runtime SDK check below does the actual gating.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void postNotification(Context context, Notification notification) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            notificationManager.notify("NewMessage", 0, notification);
        } else {
            // The tagged notify overload only exists from API 5, so older devices get an id
            // derived from the same string instead.
            notificationManager.notify("NewMessage".hashCode(), notification);
        }
    }

    public static void showNotification(Context context, String texto, int msgID) {

        Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        String contentTitle = MyApplication.getInstance().getString(R.string.app_name);

        // DEFAULT_ALL turns on the default sound, vibration and lights. msgID only becomes the
        // number shown on the notification; it is not its id.
        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_notification_icon_pro)
                .setContentTitle(contentTitle)
                .setContentText(texto)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setLargeIcon(largeBitmap)
                .setTicker(texto)
                .setNumber(msgID)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(texto)
                                .setBigContentTitle(contentTitle)
                                .setSummaryText(""))
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);

        // Same request code 0, flags 0 and intent as the foreground service's content intent, so
        // the system hands back a matching PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0, new Intent(MyApplication.getInstance(), NavigationActivity.class), 0);
        compatBuilder.setContentIntent(pIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) compatBuilder.setColor(32768);

        postNotification(context, compatBuilder.build());
    }

    /**
     * Same as showNotification, plus a stop-alarm action and public lock-screen visibility. It is
     * posted under the same tag and id, so it replaces a plain notification and is replaced by
     * one.
     */
    public static void showAlarmNotification(Context context, String texto, int msgID) {

        Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        String contentTitle = MyApplication.getInstance().getString(R.string.app_name);


        Intent stopAlarmIntent = new Intent(MyApplication.getInstance(), StopAlarmReceiver.class);
        // The action string is the localized button label read from resources, so the receiver
        // must match on that same resource string.
        stopAlarmIntent.setAction(MyApplication.getInstance().getString(R.string.str_stop_alarm_alert_text));
        // Request code 0 and flags 0 give every call the same broadcast PendingIntent for this
        // action.
        PendingIntent pendingIntentStopAlarm =  PendingIntent.getBroadcast(MyApplication.getInstance(), 0, stopAlarmIntent, 0);

        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_notification_icon_pro)
                .setContentTitle(contentTitle)
                .setContentText(texto)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setLargeIcon(largeBitmap)
                .setTicker(texto)
                .setNumber(msgID)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(texto)
                                .setBigContentTitle(contentTitle)
                                .setSummaryText(""))
                .addAction(R.drawable.icon_alarm,MyApplication.getInstance().getString(R.string.str_stop_alarm_alert_text),pendingIntentStopAlarm)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);

        PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0, new Intent(MyApplication.getInstance(), NavigationActivity.class), 0);
        compatBuilder.setContentIntent(pIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) compatBuilder.setColor(32768);

        postNotification(context, compatBuilder.build());
    }
}
