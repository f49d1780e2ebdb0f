// Stand-in for a bundled event transport class; only the members the app calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;

public class JobInfoSchedulerService {
    public static int h;

    public void jobFinished(JobParameters params, boolean reschedule) {}
}
