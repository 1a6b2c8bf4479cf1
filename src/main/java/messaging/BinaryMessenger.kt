package messaging

/** The engine's side of the channels between the app and Dart. */
interface BinaryMessenger {

    /** Sends [message] on [channel]; [callback] gets the answer's bytes, or null when nobody listens. */
    fun send(channel: String, message: ByteArray?, callback: ((ByteArray?) -> Unit)?)
}
