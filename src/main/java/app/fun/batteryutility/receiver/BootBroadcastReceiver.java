/*
 * Handles any broadcast it receives, without checking the action, by restarting the app's
 * post-boot work and recording the time. On Android 8.0 and later it schedules a job through
 * JobUtil. On older versions it starts AfterBootService with a wake lock. It then stores the
 * current time in preferences and logs the reboot state.
 */
package app.fun.batteryutility.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.job.JobUtil;
import app.fun.batteryutility.service.AfterBootService;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.PreferenceHelper;

import com.crashlytics.android.Crashlytics;

public class BootBroadcastReceiver extends WakefulBroadcastReceiver {

    private String TAG  = "BootBroadcastReciever";
    /**
     * A single PreferenceHelper is created per receiver instance and used only for the timestamp
     * write.
     */
    private PreferenceHelper preferenceStore = new PreferenceHelper();

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        try {
            // API 26 restricts starting background services, so newer devices take the job path
            // and older ones start the service directly.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                JobUtil.scheduleBootBroadcastJob(MyApplication.getInstance());
            } else{
                startWakefulService(context, new Intent(context, AfterBootService.class));
            }
            // The time is stored as epoch milliseconds under "PhoneRebootStartedTime". It is
            // written only after the job or service start succeeds, because an exception there
            // skips this step.
            long rebootStartedTime = System.currentTimeMillis();
            preferenceStore.setBatteryUtilityLong(MyApplication.getInstance(), "PhoneRebootStartedTime", rebootStartedTime);
            CommonUtil.logRebootState("Reboot completed");
        }
        catch(Exception exp) {
            Log.e(TAG, "onReceive() ", exp);
            Crashlytics.logException(new Exception(TAG + "onReceive() error", exp));
        }
    }
}
