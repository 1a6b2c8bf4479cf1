/*
 * Registers each callback it is given at default priority with the dispatcher set last.
 */
package backpress

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/** Holds a back callback until a [dispatcher] is set to register it with. */
class BackInvokerHost(@JvmField val pendingCallback: OnBackInvokedCallback) {

    @JvmField
    var dispatcher: OnBackInvokedDispatcher? = null

    fun registerCallback(callback: OnBackInvokedCallback) {
        // Throws NullPointerException while dispatcher is still null, so it must be set first.
        dispatcher!!.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
    }
}
