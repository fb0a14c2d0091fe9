// Stand-in for OpenVPN for Android's (ics-openvpn) connection levels; the library is not on Maven Central.
package de.blinkt.openvpn.core;

/**
 * Only six levels exist here; ics-openvpn also defines paused, no-network, waiting-for-input and
 * unknown levels.
 */
public enum ConnectionStatus {
    LEVEL_START,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTED,
    LEVEL_AUTH_FAILED,
    LEVEL_NOTCONNECTED
}
