package app.fun.batteryutility.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import app.fun.batteryutility.R;

/**
 * NotificationChannel and the channel-taking Notification.Builder exist only from API 26, so
 * callers must check the version first.
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationHelper extends ContextWrapper {
    public static final String PRIMARY_CHANNEL = "default";
    public static final String SECONDARY_CHANNEL = "second";
    public static final String PERMANENT_CHANNEL = "permanent";

    private NotificationManager notificationManager;

    /**
     * Registers notification channels, which can be used later by individual notifications.
     *
     * @param ctx The application context
     */
    public NotificationHelper(Context ctx) {
        // Every construction registers all three channels; re-creating an existing channel does
        // not change the importance, sound or lockscreen settings it already has, so edits below
        // reach only new installs.
        super(ctx);

        NotificationChannel chan1 = new NotificationChannel(PRIMARY_CHANNEL,
                "Primary Channel", NotificationManager.IMPORTANCE_HIGH);
        chan1.setLightColor(Color.GREEN);
        // Private visibility hides this channel's content on a secure lockscreen.
        chan1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getNotificationManager().createNotificationChannel(chan1);

        NotificationChannel chan2 = new NotificationChannel(SECONDARY_CHANNEL,
                "Secondary Channel", NotificationManager.IMPORTANCE_HIGH);
        chan2.setLightColor(Color.BLUE);
        chan2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(chan2);

        NotificationChannel chan3 = new NotificationChannel(PERMANENT_CHANNEL,
                "Permanent Channel", NotificationManager.IMPORTANCE_LOW);
        // No sound, together with IMPORTANCE_LOW, keeps updates to the permanent notification
        // silent.
        chan3.setSound(null,null);
        chan3.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getNotificationManager().createNotificationChannel(chan3);

    }

    private int getSmallIconRes() {
        return R.drawable.ic_notification_icon_pro;
    }

    /**
     * The manager is fetched once and cached for later calls.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Posts the notification built by the given builder.
     *
     * @param id      The ID of the notification
     * @param builder The notification builder
     */
    public void notifyBuilder(int id, Notification.Builder builder) {
        getNotificationManager().notify(id, builder.build());
    }

    /**
     * Creates a notification builder on the primary channel.
     *
     * @param title the content title
     * @param body  the content text
     * @return the builder
     */
    public Notification.Builder createDefaultNotification(String title, String body) {
        return new Notification.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getSmallIconRes())
                .setAutoCancel(true);
    }

    /**
     * Creates a notification builder on the permanent channel.
     *
     * @param title the content title
     * @param body  the content text
     * @return the builder
     */
    public Notification.Builder createPermanentNotification(String title, String body) {
        // Builds on the silent, low-importance channel used for the foreground notification.
        return new Notification.Builder(getApplicationContext(), PERMANENT_CHANNEL)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getSmallIconRes())
                .setAutoCancel(true);
    }
}
