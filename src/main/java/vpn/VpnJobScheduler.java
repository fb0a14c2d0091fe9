/*
 * Singleton that schedules an exact job tagged "vpn-job" to run delayMs from now and returns the
 * id that schedule() gives.
 */
package vpn;

import com.evernote.android.job.JobRequest;

/** Schedules the "vpn-job" (AppJobs) that ends the VPN session after the given time. */
public final class VpnJobScheduler {
    public static final VpnJobScheduler INSTANCE = new VpnJobScheduler();

    private VpnJobScheduler() {
    }

    public final int schedule(long delayMs) {
        return new JobRequest.Builder("vpn-job").setExact(delayMs).build().schedule();
    }
}
