/*
 * Encodes each message with codec, sends it on name, and decodes any answer before handing it to
 * the reply.
 */
package messaging

/** A named channel whose messages [codec] encodes before [messenger] sends them. */
class BasicMessageChannel(
    @JvmField val messenger: BinaryMessenger,
    @JvmField val name: String,
    @JvmField val codec: MessageCodec,
    @JvmField val taskQueue: Any?,
    @JvmField val kind: Int,
) {

    /** Gets the decoded answer, or null when nobody answered. */
    fun interface Reply {
        fun reply(answer: Any?)
    }

    fun send(message: Any?, reply: Reply?) {
        // Safe call: with a null reply the answer is neither decoded nor passed on.
        messenger.send(name, codec.encodeMessage(message)) { answer -> reply?.reply(codec.decodeMessage(answer)) }
    }
}
