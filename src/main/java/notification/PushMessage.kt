/*
 * Builds a Notification from a push payload's JSON title, message and action strings, keeping the
 * topic and raw payload.
 */
package notification

import app.model.Notification
import com.google.gson.Gson
import com.google.gson.JsonObject

class PushMessage(val topic: String, val payload: String, title: String, message: String, val action: String) :
    Notification(title, message) {
    companion object {
        fun parse(topic: String, payload: String): PushMessage {
            val json = Gson().fromJson(payload, JsonObject::class.java)
            // A field absent from the JSON becomes an empty string rather than null.
            fun field(name: String) = json.get(name)?.asString ?: ""
            return PushMessage(topic, payload, field("title"), field("message"), field("action"))
        }
    }
}
