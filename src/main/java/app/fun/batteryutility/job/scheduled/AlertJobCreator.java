/*
 * Maps a job tag string to a new instance of the matching job class, so the job library can
 * rebuild any of the three scheduled jobs from its stored tag.
 */
package app.fun.batteryutility.job.scheduled;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class AlertJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case BackAlertJob.TAG_JOB_TWO_MINUTES:
                return new BackAlertJob();

            case AppServiceJob.TAG_APP_SERVICE_JOB:
                return new AppServiceJob();
                
            case ForeAlertJob.TAG_FORE_ALERT_JOB:
                return new ForeAlertJob();

            // An unknown tag yields null, so no job is created for it here.
            default:
                return null;
        }
    }
}
