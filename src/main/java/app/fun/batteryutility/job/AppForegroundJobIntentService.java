/*
 * Queues work through JobIntentService so that AppForegroundService can be started from the
 * background. enqueue submits work under job ID 5000, with an intent naming the service.
 * JobIntentService runs onHandleWork on a background thread, where the method builds a fresh
 * intent and starts the service as a foreground service through the application instance.
 */
package app.fun.batteryutility.job;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.JobIntentService;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.service.AppForegroundService;
import com.crashlytics.android.Crashlytics;

@TargetApi(Build.VERSION_CODES.O)
public class AppForegroundJobIntentService extends JobIntentService {

    public static void enqueue(Context context) {
        // JobIntentService requires the same job ID on every enqueue for a given service class, so
        // 5000 must not change between calls.
        enqueueWork(context, AppForegroundJobIntentService.class, 5000,
                new Intent(context, AppForegroundService.class));

    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            Log.e("AppForJobIS", "app.fun AppForegroundJobIntentService() work started");
            Intent pushIntent = new Intent(this, AppForegroundService.class);
            MyApplication.getInstance().startForegroundService(pushIntent);
            Log.e("AppForJobIS", "app.fun AppForegroundJobIntentService() work completed");
        } catch (Exception e) {
            Crashlytics.logException(new Exception("AppForJobISonHandleWork() error", e));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }


}
