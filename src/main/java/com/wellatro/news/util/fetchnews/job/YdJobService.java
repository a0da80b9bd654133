/*
 * Receives scheduler callbacks for background news fetching. Creating the service starts
 * NewsFetchService with the source "job". Each started job other than the periodic one passes its
 * id and the application context to JobDispatcher.a. All work runs inside the callback, so neither
 * callback asks the system for more time or a reschedule.
 */
package com.wellatro.news.util.fetchnews.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.wellatro.news.util.fetchnews.NewsFetchService;

import unnamed.JobDispatcher;
import unnamed.Logger2;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class YdJobService extends JobService {
    public static final String CLS_NAME = "com.wellatro.news.util.fetchnews.job.YdJobService";
    /**
     * These ids pick the branch in onStartJobImpl; ids 2 to 4 all take the default branch.
     */
    public static final int PERIODIC_JOB_ID = 1;
    public static final int CHARGING_JOB_ID = 2;
    public static final int IDLE_JOB_ID = 3;
    public static final int UNMETERED_NETWORK_JOB_ID = 4;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.d("YdJobService", "---YdJobService onCreate---");
        NewsFetchService.startService(this, "job");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger2.d("YdJobService", "---YdJobService onStartJob---");
        try {
            // Any throwable is printed and swallowed so the callback still returns. Returning
            // false tells the system the job's work is already finished.
            onStartJobImpl(params.getJobId());
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    public void onStartJobImpl(int jobId) {
        switch (jobId) {
            case PERIODIC_JOB_ID:
                // the periodic job needs no extra work here
                break;
            default:
                JobDispatcher.a(jobId, getApplicationContext());
                break;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger2.d("YdJobService", "---YdJobService onStopJob---");
        // False means a stopped job is not rescheduled.
        return false;
    }
}
