/*
 * Function reference bound to one HomeActivity and used as the VPN status subscriber in
 * createVpnManager. Each emitted ConnectionStatus is cast and forwarded through
 * HomeActivity.dispatchVpnStateChange to its private onVpnStateChange handler.
 */
package com.brabetor.ltq.activity;

import de.blinkt.openvpn.core.ConnectionStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class VpnStateCallback extends FunctionReference implements Function1 {
    VpnStateCallback(Object obj) {
        super(1, obj, HomeActivity.class, "onVpnStateChange", "onVpnStateChange(Lde/blinkt/openvpn/core/ConnectionStatus;)V", 0);
    }

    @Override
    public Object invoke(Object state) {
        onVpnStateChange((ConnectionStatus) state);
        return Unit.INSTANCE;
    }

    public final void onVpnStateChange(ConnectionStatus state) {
        HomeActivity.dispatchVpnStateChange((HomeActivity) this.receiver, state);
    }
}
