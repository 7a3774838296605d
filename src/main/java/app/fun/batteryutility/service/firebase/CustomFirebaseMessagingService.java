/*
 * Receives FCM messages. It logs the message's notification body, if there is one, and reads
 * NEW_APP_VERSION from the data payload. When CommonUtil.isAppUpdateRequired accepts that value,
 * it stores an update-required flag in preferences through PreferenceHelper. Errors are logged to
 * Crashlytics rather than thrown.
 */
package app.fun.batteryutility.service.firebase;

import android.util.Log;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.PreferenceHelper;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Custom FCM Service
 */
public class CustomFirebaseMessagingService extends FirebaseMessagingService {


    private PreferenceHelper prefs = new PreferenceHelper();

    public CustomFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Log.d("FCM Service", "From: " + remoteMessage.LS());
            // A data-only message has no notification part.
            if (remoteMessage.getNotification() != null) Log.d("FCM Service", "Notification Message Body: " + remoteMessage.getNotification().getBody());

            // Stays "" only if getData() returns null. If the key is absent, Map.get returns null,
            // and that null is passed on.
            String newAppVersion = "";
            if (remoteMessage.getData() != null) newAppVersion = remoteMessage.getData().get("NEW_APP_VERSION");
            if (CommonUtil.isAppUpdateRequired(newAppVersion)) {
                // This code only ever sets the flag to true. Nothing here clears it.
                prefs.setAppUpdateRequired(MyApplication.getInstance(), true);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception("FCM Service" + "onMessageReceived() error", e));
        }
    }

}
