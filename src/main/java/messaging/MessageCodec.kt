/*
 * Both directions admit null; InstanceCodec, for one, decodes null bytes to null.
 */
package messaging

/** Turns the messages of a [BasicMessageChannel] into bytes and back. */
interface MessageCodec {

    fun encodeMessage(message: Any?): ByteArray?

    fun decodeMessage(message: ByteArray?): Any?
}
