// Stands in for the maker's MQTT broker (the config's mqtt_host): MQTT 3.1.1 connect, subscribe,
// unsubscribe, publish (QoS 0/1, delivered at QoS 0 to every subscriber of the topic), ping.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Broker {
    private final ServerSocket server;
    private final Map<Socket, Set<String>> clients = new ConcurrentHashMap<>();

    public Broker() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s)).start();
                } catch (IOException ignored) {
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public String url() {
        return "tcp://localhost:" + server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Socket s : clients.keySet()) s.close();
    }

    /** Sends a message to every client subscribed to the topic; returns how many got it. */
    public int publish(String topic, String payload) {
        int n = 0;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeString(body, topic);
        body.writeBytes(payload.getBytes(StandardCharsets.UTF_8));
        for (Map.Entry<Socket, Set<String>> c : clients.entrySet()) {
            // Topics match only as exact strings, so a subscription with the wildcards + or #
            // never receives anything, unlike an MQTT broker.
            if (c.getValue().contains(topic)) {
                try {
                    send(c.getKey(), 0x30, body.toByteArray());
                    n++;
                } catch (IOException ignored) {
                }
            }
        }
        return n;
    }

    private void serve(Socket s) {
        Set<String> topics = ConcurrentHashMap.newKeySet();
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int type = in.read();
                if (type < 0) return;
                int len = 0;
                for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
                    b = in.readUnsignedByte();
                    len |= (b & 0x7f) << shift;
                }
                byte[] p = new byte[len];
                in.readFully(p);
                DataInputStream body = new DataInputStream(new java.io.ByteArrayInputStream(p));
                switch (type >> 4) {
                    case 1: // CONNECT
                        clients.put(s, topics);
                        // Every CONNECT is accepted without checking credentials, protocol level
                        // or client id, and no session or retained message is kept.
                        send(s, 0x20, new byte[]{0, 0});
                        break;
                    case 3: { // PUBLISH
                        String topic = body.readUTF();
                        int qos = (type >> 1) & 3;
                        byte[] id = new byte[2];
                        if (qos > 0) body.readFully(id);
                        if (qos > 0) send(s, 0x40, id);
                        publish(topic, new String(body.readAllBytes(), StandardCharsets.UTF_8));
                        break;
                    }
                    case 8: { // SUBSCRIBE
                        ByteArrayOutputStream ack = new ByteArrayOutputStream();
                        ack.write(body.readUnsignedByte());
                        ack.write(body.readUnsignedByte());
                        while (body.available() > 0) {
                            topics.add(body.readUTF());
                            body.readUnsignedByte();
                            // Grants QoS 0 for every filter, whatever QoS the client asked for.
                            ack.write(0);
                        }
                        send(s, 0x90, ack.toByteArray());
                        break;
                    }
                    case 10: { // UNSUBSCRIBE
                        // toFlow in this stub emits the live results; Realm's toFlow emits frozen
                        // ones.
                        byte[] id = {body.readByte(), body.readByte()};
                        while (body.available() > 0) topics.remove(body.readUTF());
                        send(s, 0xB0, id);
                        break;
                    }
                    case 12: // PINGREQ
                        send(s, 0xD0, new byte[0]);
                        break;
                    case 14: // DISCONNECT
                        return;
                    default:
                        break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(s);
        }
    }

    private static void send(Socket s, int header, byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int len = body.length;
        do {
            int b = len & 0x7f;
            len >>= 7;
            out.write(len > 0 ? b | 0x80 : b);
        } while (len > 0);
        out.writeBytes(body);
        synchronized (s) {
            OutputStream o = s.getOutputStream();
            o.write(out.toByteArray());
            o.flush();
        }
    }

    private static void writeString(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.write(b.length >> 8);
        out.write(b.length & 0xff);
        out.writeBytes(b);
    }
}
