// Stand-in for OpenVPN for Android's application base class (ics-openvpn is not on Maven Central).
package de.blinkt.openvpn.core;

import android.app.Application;

/**
 * Empty body, whereas ics-openvpn's application class does its own setup in onCreate.
 */
public class ICSOpenVPNApplication extends Application {
}
