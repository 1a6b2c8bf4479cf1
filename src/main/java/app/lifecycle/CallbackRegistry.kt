/*
 * Holds go-to-parent callbacks and calls each one, in registration order, whenever dispatch runs.
 */
package app.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

/** Registers [OnGoParentClick] callbacks and dispatches a go-to-parent click to each of them. */
class CallbackRegistry {

    /**
     * Copy-on-write, so dispatch walks a snapshot; a change made meanwhile applies from the next
     * dispatch.
     */
    private val callbacks = CopyOnWriteArrayList<OnGoParentClick>()

    fun register(callback: OnGoParentClick) {
        callbacks.add(callback)
    }

    fun unregister(callback: OnGoParentClick) {
        callbacks.remove(callback)
    }

    fun dispatch() {
        for (callback in callbacks) {
            callback.onGoParentClick()
        }
    }
}
