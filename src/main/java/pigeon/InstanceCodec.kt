/*
 * Maps a message list to a JSON array, native objects as identifiers, and back.
 */
package pigeon

import messaging.MessageCodec
import org.json.JSONArray
import org.json.JSONObject

/** Writes a message list as JSON, each native object as its identifier in [instanceManager]. */
class InstanceCodec(@JvmField val instanceManager: InstanceManager) : MessageCodec {

    override fun encodeMessage(message: Any?): ByteArray? {
        val array = JSONArray()
        for (item in message as List<*>) {
            // Anything but a String or null is added here, so encoding registers new objects.
            array.put(if (item is String?) item else instanceManager.addInstance(item))
        }
        return array.toString().toByteArray()
    }

    override fun decodeMessage(message: ByteArray?): Any? {
        if (message == null) {
            return null
        }
        val array = JSONArray(String(message))
        // JSON null comes back as Kotlin null rather than the JSONObject.NULL marker.
        return List(array.length()) { array.opt(it).takeIf { value -> value != JSONObject.NULL } }
    }
}
