/*
 * Builds the messaging service in Robolectric, reads its private preferences file and calls
 * onMessageReceived directly with two data messages. The first names 2.00.28 and must leave the
 * flag false, so the test relies on that string counting as the app's own version. The second
 * names 2.00.29 and must set the flag.
 */
package app.fun.batteryutility.service.firebase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push message naming another app version marks an update as required.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFirebaseMessagingServiceTest {

    @Test
    public void dataMessageWithNewVersionSetsUpdateRequired() {
        CustomFirebaseMessagingService service = Robolectric.buildService(CustomFirebaseMessagingService.class).create().get();
        // The file and the key share one name; reading through the service's own context sees what
        // it writes.
        SharedPreferences flag = service.getSharedPreferences("PREF_NEW_APP_VERSION_REQUIRED", Context.MODE_PRIVATE);

        service.onMessageReceived(new RemoteMessage("/topics/2.00.28", Collections.singletonMap("NEW_APP_VERSION", "2.00.28"), null));
        // Defaults to false when absent, so this holds both when nothing is written and when false
        // is written.
        assertFalse(flag.getBoolean("PREF_NEW_APP_VERSION_REQUIRED", false));

        // A data-only message: the kind FCM always hands to onMessageReceived, whatever the app's state.
        service.onMessageReceived(new RemoteMessage("/topics/2.00.28", Collections.singletonMap("NEW_APP_VERSION", "2.00.29"), null));
        assertTrue(flag.getBoolean("PREF_NEW_APP_VERSION_REQUIRED", false));
    }
}
