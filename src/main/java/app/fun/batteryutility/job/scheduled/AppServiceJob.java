/*
 * Daily job that sends one analytics event each time it runs. scheduleJob registers it with the
 * job library's daily scheduling under a tag that AlertJobCreator maps back to this class. Errors
 * while scheduling or running are logged to Logcat and Crashlytics and are not rethrown.
 */
package app.fun.batteryutility.job.scheduled;

import android.util.Log;

import app.fun.batteryutility.MyApplication;

import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.DailyJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class AppServiceJob extends DailyJob {
    private static String TAG  = "AppServiceJob";

    public static final String TAG_APP_SERVICE_JOB = "AppServiceJob";

    public static void scheduleJob() {
        try {
            // The window runs from 1 hour to 6 hours after midnight, given in milliseconds:
            // 3,600,000 to 21,600,000.
            DailyJob.schedule(new JobRequest.Builder(TAG_APP_SERVICE_JOB),
                    TimeUnit.HOURS.toMillis(1), TimeUnit.HOURS.toMillis(6));
        }
        catch(Exception exp) {
            Log.e(TAG, "scheduleJob() error ", exp);
            Crashlytics.logException(new Exception("AppServiceJob scheduleJob error", exp));
        }
    }


    @Override
    protected DailyJobResult onRunDailyJob(Job.Params params) {
        Log.e(TAG, "App Every day job running");
        try {
            MyApplication.sendGoogleAnalyticsData(TAG, null, null, 0);
        }
        catch (Exception exp) {
            Log.e(TAG, "onRunJob() error ", exp);
            Crashlytics.logException(new Exception(TAG + " onRunJob() error", exp));
        }

        // SUCCESS is returned even when the analytics call throws, so the scheduler never sees a
        // failed run.
        return DailyJobResult.SUCCESS;
    }
}
