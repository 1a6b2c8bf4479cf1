/*
 * Only errors are handled; each goes to the log through Logs.error.
 */
package pigeon

import errors.Logs

/** What becomes of a Dart-side answer to a callback: an error is logged, a success ends here. */
class PigeonReply(@JvmField val kind: Int) {

    fun error(code: String, message: String?, details: Any?) {
        Logs.error(code, message, details)
    }
}
