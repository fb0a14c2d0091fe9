/*
 * Drives one OpenVPN session. connect fetches the config text on the io scheduler and starts
 * OpenVPNService with it and the credentials. disconnect sends the service its disconnect action.
 * getVpnStatus turns VpnStatus state callbacks into an Observable, and each subscription registers
 * its own listener, which release removes all at once.
 */
package vpn;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import com.brabetor.api.Api;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One VPN server (by id) with the user's credentials: its config comes from the maker's server and is
 * handed to the OpenVPN service; the service's levels are reported through getVpnStatus.
 */
public final class VpnManager {
    private final Context context;
    private final String user;
    private final String password;
    private final int id;
    private final List<VpnStatus.StateListener> listeners = new CopyOnWriteArrayList<>();

    public VpnManager(Context context, String user, String password, int id) {
        // The application context is kept, so holding the manager does not hold the caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.user = user;
        this.password = password;
        this.id = id;
    }

    public Observable<ConnectionStatus> getVpnStatus() {
        return Observable.create(emitter -> {
            // Each subscriber gets its own listener. Disposing removes it from the local list and
            // from VpnStatus. release covers subscribers that never dispose.
            VpnStatus.StateListener listener = emitter::onNext;
            listeners.add(listener);
            VpnStatus.addStateListener(listener);
            emitter.setCancellable(() -> {
                listeners.remove(listener);
                VpnStatus.removeStateListener(listener);
            });
        });
    }

    /** The system's VPN consent screen, or null when the user has already allowed this app. */
    public Intent getPermissionIntent(Context context) {
        return VpnService.prepare(context);
    }

    public void connect() {
        Single<String> config = new Api("YOUR_API_TOKEN").vpnConfig(id);
        // There is no observeOn, so the success and error handlers run on an io thread. A failed
        // fetch only prints the stack trace and starts no service.
        config.subscribeOn(Schedulers.io()).subscribe(text -> context.startService(
                new Intent(context, OpenVPNService.class).putExtra(OpenVPNService.EXTRA_CONFIG, text)
                        .putExtra(OpenVPNService.EXTRA_USER, user).putExtra(OpenVPNService.EXTRA_PASSWORD, password)),
                Throwable::printStackTrace);
    }

    public void disconnect() {
        // Sends an action to the running service rather than stopping it, so the disconnect goes
        // through OpenVPNService itself.
        context.startService(new Intent(context, OpenVPNService.class).setAction(OpenVPNService.DISCONNECT_VPN));
    }

    public void release() {
        // Listeners of still-active subscribers are removed here. Their Observables stop emitting
        // but never complete.
        for (VpnStatus.StateListener listener : listeners) VpnStatus.removeStateListener(listener);
        listeners.clear();
    }
}
