// Stand-in for the Flutter engine: it hands each message to the handler set for its channel, which
// plays the Dart side, and passes that handler's answer back, or null where no handler is set.
package engine

import messaging.BinaryMessenger

class DartMessenger : BinaryMessenger {

    private val handlers = HashMap<String, (ByteArray?) -> ByteArray?>()

    fun setMessageHandler(channel: String, handler: (ByteArray?) -> ByteArray?) {
        handlers[channel] = handler
    }

    /**
     * Answers synchronously inside send; Flutter's DartMessenger replies later, from the engine.
     */
    override fun send(channel: String, message: ByteArray?, callback: ((ByteArray?) -> Unit)?) {
        val answer = handlers[channel]?.invoke(message)
        callback?.invoke(answer)
    }
}
