package app.fun.batteryutility.service.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * FCM Instance Id Service
 */
public class FirebaseIDService extends FirebaseInstanceIdService {

    /**
     * Called when the instance ID token changes; the refreshed token is logged and handed to
     * sendTokenToServer.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().Lo();
        Log.d("FirebaseIDService", "Refreshed token: " + refreshedToken);

        sendTokenToServer(refreshedToken);
    }


    private void sendTokenToServer(String token) {
        //Implement this method if you need send token to server
    }
}
