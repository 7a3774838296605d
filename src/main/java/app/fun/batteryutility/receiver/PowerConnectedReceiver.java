/*
 * Routes power-connected broadcasts to PowerConnectTask and power-disconnected broadcasts to
 * PowerDisconnectTask, passing the intent through. Other actions do nothing. Each task start has
 * its own catch, so Crashlytics records which branch failed. The outer catch covers a null action,
 * and nothing is written to Logcat.
 */
package app.fun.batteryutility.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.fun.batteryutility.task.PowerConnectTask;
import app.fun.batteryutility.task.PowerDisconnectTask;

import com.crashlytics.android.Crashlytics;

public class PowerConnectedReceiver extends BroadcastReceiver {

    private String TAG = "PowerConnectedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Calling equals on getAction() throws if the action is null, and the outer catch
            // handles that.
            if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {

                try {
                    new PowerConnectTask().execute(intent);
                } catch (Exception exp) {
                    Crashlytics.logException(new Exception(TAG + "onReceive() ACTION_POWER_CONNECTED error", exp));
                }

            } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {

                try {
                    new PowerDisconnectTask().execute(intent);
                } catch (Exception exp) {
                    Crashlytics.logException(new Exception(TAG + "onReceive() ACTION_POWER_DISCONNECTED error", exp));
                }
            }
        }
        catch (Exception exp) {
            Crashlytics.logException(new Exception(TAG + "onReceive() error", exp));
        }
    }
}
