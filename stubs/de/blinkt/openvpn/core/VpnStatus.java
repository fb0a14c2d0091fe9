// Stand-in for OpenVPN for Android's (ics-openvpn) VpnStatus: the current level and the listeners told of each change.
package de.blinkt.openvpn.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VpnStatus {
    public interface StateListener {
        void updateState(ConnectionStatus level);
    }

    private static final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;

    private VpnStatus() {
    }

    public static ConnectionStatus getLevel() {
        return level;
    }

    /**
     * This only adds, duplicates included; ics-openvpn skips a listener it already has and at once
     * passes a new one the last state.
     */
    public static void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    static void updateState(ConnectionStatus newLevel) {
        level = newLevel;
        for (StateListener l : listeners) l.updateState(newLevel);
    }
}
