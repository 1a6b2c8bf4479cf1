/*
 * Sorts the decoded answer: a non-list means nobody answered, more than one item an error.
 */
package pigeon

import messaging.BasicMessageChannel

/** Reads the Dart side's answer: an error ([code, message, details]) or none at all goes to [reply]. */
class ReplyWrapper(@JvmField val reply: PigeonReply, @JvmField val kind: Int) : BasicMessageChannel.Reply {

    override fun reply(answer: Any?) {
        if (answer !is List<*>) {
            reply.error("channel-error", "Unable to establish connection on channel.", "")
        } else if (answer.size > 1) {
            // Reads code, message and details by position; one item or none counts as success.
            reply.error(answer[0] as String, answer[1] as String?, answer[2])
        }
    }
}
