/*
 * Supplies the job library with the VPN-ending job by its tag. When the VPN is still running, the
 * job disconnects it using the stored credentials.
 */
package app.jobs;

import app.core.AppSettings;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import de.blinkt.openvpn.core.OpenVPNService;

import vpn.VpnManager;

public final class AppJobs {
    private AppJobs() {
    }

    public static final class Creator implements JobCreator {
        @Override
        public Job create(String tag) {
            // Any other tag yields null, meaning this creator has no job for it.
            return "vpn-job".equals(tag) ? new VpnJob() : null;
        }
    }

    /** Ends the VPN session that VpnJobScheduler timed. */
    static final class VpnJob extends Job {
        @Override
        protected Result onRunJob(Params params) {
            if (OpenVPNService.isRunning()) {
                AppSettings s = new AppSettings(getContext());
                new VpnManager(getContext(), s.getVpnUser(), s.getVpnPassword(), s.getVpnId()).disconnect();
            }
            // Success is reported even when no VPN was running.
            return Result.SUCCESS;
        }
    }
}
