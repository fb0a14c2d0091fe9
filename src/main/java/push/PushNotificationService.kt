/*
 * Keeps one MQTT connection only while some topic has a handler. register stores the handler and
 * subscribes. unregister drops it and disconnects once none remain, and a later register connects
 * again. Every connect or automatic reconnect resubscribes all stored topics at QoS 1, and
 * incoming messages are parsed into PushMessage for their topic's handler.
 */
package push

import android.content.Context
import app.core.ConfigHolder
import notification.PushMessage
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.util.concurrent.ConcurrentHashMap

/** Receives push messages from the config's MQTT broker and hands each to the handler of its topic. */
class PushNotificationService(context: Context) : MqttCallbackExtended {
    private val handlers = ConcurrentHashMap<String, (PushMessage) -> Unit>()
    private val client: MqttAsyncClient?
    @Volatile private var stopped = false

    init {
        val host = ConfigHolder.config.mqttHost
        client = if (host.isEmpty()) null else MqttAsyncClient(
            if ("://" in host) host else "tcp://$host:1883",
            context.packageName + "-" + MqttAsyncClient.generateClientId(), MemoryPersistence()
        )
        // The callback is set before connecting, so connectComplete sees the first connection and
        // subscribes the topics registered so far.
        client?.setCallback(this)
        client?.connect(MqttConnectOptions().apply { isAutomaticReconnect = true })
    }

    fun register(topic: String, handler: (PushMessage) -> Unit) {
        handlers[topic] = handler
        // When not connected, the subscription waits for connectComplete. Only a client that
        // unregister stopped is reconnected here.
        if (client?.isConnected == true) client.subscribe(topic, 1)
        else if (stopped && client != null) {
            stopped = false
            client.connect(MqttConnectOptions().apply { isAutomaticReconnect = true })
        }
    }

    fun unregister(topic: String) {
        if (handlers.remove(topic) != null && client?.isConnected == true) client.unsubscribe(topic)
        // Disconnecting after the last handler goes sets stopped, so the next register knows to
        // connect again.
        if (handlers.isEmpty() && client?.isConnected == true) {
            stopped = true
            client.disconnect()
        }
    }

    override fun messageArrived(topic: String, message: MqttMessage) {
        // Messages on topics without a handler are dropped, and the payload bytes are decoded as
        // UTF-8.
        handlers[topic]?.invoke(PushMessage.parse(topic, String(message.payload)))
    }

    /**
     * With Paho's default clean session the broker forgets subscriptions on each connection, so
     * every stored topic is subscribed again.
     */
    override fun connectComplete(reconnect: Boolean, serverURI: String?) =
        handlers.keys.forEach { client?.subscribe(it, 1) }

    override fun connectionLost(cause: Throwable?) {}

    override fun deliveryComplete(token: IMqttDeliveryToken?) {}
}
