// Stand-in for androidx.lifecycle's LifecycleController: the served jars lack it or keep its logic
// in a private lambda, not in the member `a` that the code calls.
package androidx.lifecycle

import kotlinx.coroutines.Job

/** Pauses its work while the lifecycle is below [minState] and cancels its job when it is destroyed. */
class LifecycleController(@JvmField val minState: Lifecycle.State) {

    @JvmField
    var paused = false

    companion object {

        @JvmStatic
        fun a(controller: LifecycleController, job: Job, source: LifecycleOwner, event: Lifecycle.Event) {
            // Ignores source, unlike androidx, which reads source.lifecycle.currentState instead
            // of the event.
            val state = event.targetState
            if (state == Lifecycle.State.DESTROYED) {
                job.cancel()
            } else {
                controller.paused = state < controller.minState
            }
        }
    }
}
