/*
 * Ties the WebView client to one instance manager and messenger; each codec call builds a fresh
 * InstanceCodec over that manager.
 */
package pigeon

import messaging.BinaryMessenger
import messaging.MessageCodec

/** What the WebView client's callbacks reach the Dart side through. */
class ApiHolder(@JvmField val apiHandler: ApiHandler)

class ApiHandler(
    @JvmField val instanceManager: InstanceManager,
    @JvmField val messenger: BinaryMessenger,
) {

    fun codec(): MessageCodec {
        return InstanceCodec(instanceManager)
    }
}
