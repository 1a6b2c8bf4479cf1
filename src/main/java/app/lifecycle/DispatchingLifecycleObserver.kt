/*
 * Reacts to lifecycle events in one of three ways chosen by kind, with target and argument cast to
 * types that depend on that kind. No state is kept beyond the three constructor values, and a
 * mismatched kind and argument pair fails with ClassCastException when the first event arrives.
 */
package app.lifecycle

import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import backcompat.BackInvokerFactory
import backpress.BackCallbackOwner
import backpress.BackInvokerHost
import coroutines.ControllerObserver

/** Lifecycle observer whose [kind] selects which of several behaviours runs on a state change. */
class DispatchingLifecycleObserver(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // Kind 0 ignores every event except ON_DESTROY. On that event it removes the argument
            // from the target registry.
            0 -> {
                val callbackRegistry = this.target as CallbackRegistry
                if (event == Lifecycle.Event.ON_DESTROY) {
                    callbackRegistry.unregister(this.argument as OnGoParentClick)
                    return
                }
                return
            }
            // Kind 1 forwards every event, together with its source, to LifecycleController.a.
            1 -> {
                LifecycleController.a(this.target as LifecycleController, this.argument as ControllerObserver, source, event)
                return
            }
            else -> {
                // Any kind other than 0 or 1 acts only on ON_CREATE. The dispatcher is stored on
                // the host before pendingCallback is passed to registerCallback, so the host
                // already holds it when registration runs.
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher: OnBackInvokedDispatcher = BackInvokerFactory.getDispatcher(this.argument as BackCallbackOwner)
                    val backInvokerHost = this.target as BackInvokerHost
                    backInvokerHost.dispatcher = dispatcher
                    backInvokerHost.registerCallback(backInvokerHost.pendingCallback)
                    return
                }
                return
            }
        }
    }
}
