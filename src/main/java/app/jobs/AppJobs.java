package app.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public final class AppJobs {
    private AppJobs() {
    }

    public static final class Creator implements JobCreator {
        @Override
        public Job create(String tag) {
            return null;
        }
    }
}
