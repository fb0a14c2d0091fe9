// Stand-in for OpenVPN for Android's (ics-openvpn) OpenVPNService: takes an OpenVPN config with the user's
// credentials, goes through the connection levels for it (the config's remote is resolved and a socket of its
// proto is opened to it) and reports them through VpnStatus; no tunnel traffic is carried.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;

import java.io.Closeable;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class OpenVPNService extends VpnService {
    public static final String EXTRA_CONFIG = "de.blinkt.openvpn.CONFIG";
    public static final String EXTRA_USER = "de.blinkt.openvpn.USER";
    public static final String EXTRA_PASSWORD = "de.blinkt.openvpn.PASSWORD";
    public static final String DISCONNECT_VPN = "de.blinkt.openvpn.DISCONNECT_VPN";

    private static Closeable link;

    public static boolean isRunning() {
        return VpnStatus.getLevel() == ConnectionStatus.LEVEL_CONNECTED;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || DISCONNECT_VPN.equals(intent.getAction())) {
            close();
            VpnStatus.updateState(ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
            return START_NOT_STICKY;
        }
        String config = intent.getStringExtra(EXTRA_CONFIG), user = intent.getStringExtra(EXTRA_USER),
                password = intent.getStringExtra(EXTRA_PASSWORD);
        new Thread(() -> connect(config == null ? "" : config, user, password)).start();
        return START_STICKY;
    }

    private void connect(String config, String user, String password) {
        close();
        VpnStatus.updateState(ConnectionStatus.LEVEL_START);
        String host = null, proto = "udp";
        int port = 1194;
        boolean auth = false;
        for (String line : config.split("\n")) {
            String[] w = line.trim().split("\\s+");
            if (w[0].equals("remote") && w.length > 1) {
                host = w[1];
                if (w.length > 2) port = Integer.parseInt(w[2]);
            } else if (w[0].equals("proto") && w.length > 1) {
                proto = w[1];
            } else if (w[0].equals("auth-user-pass")) {
                auth = true;
            }
        }
        if (host == null) {
            VpnStatus.updateState(ConnectionStatus.LEVEL_NOTCONNECTED);
            return;
        }
        if (auth && (user == null || user.trim().isEmpty() || password == null || password.trim().isEmpty())) {
            VpnStatus.updateState(ConnectionStatus.LEVEL_AUTH_FAILED);
            return;
        }
        VpnStatus.updateState(ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        try {
            InetSocketAddress remote = new InetSocketAddress(InetAddress.getByName(host), port);
            if (proto.startsWith("tcp")) {
                Socket s = new Socket();
                s.connect(remote, 10000);
                link = s;
            } else {
                DatagramSocket s = new DatagramSocket();
                s.connect(remote);
                link = s;
            }
        } catch (Exception e) {
            VpnStatus.updateState(ConnectionStatus.LEVEL_NOTCONNECTED);
            return;
        }
        // Both levels follow the socket setup with no packet read or written; a connected UDP
        // DatagramSocket sends nothing, so for udp only name resolution can fail, whereas the real
        // service waits for the server's handshake before it reports connected.
        VpnStatus.updateState(ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        VpnStatus.updateState(ConnectionStatus.LEVEL_CONNECTED);
    }

    private static void close() {
        try {
            if (link != null) link.close();
        } catch (Exception ignored) {
        }
        link = null;
    }
}
