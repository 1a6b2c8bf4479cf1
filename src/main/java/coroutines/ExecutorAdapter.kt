/*
 * Lets coroutines run on any Executor: each dispatched block goes straight to execute, whatever
 * the context holds.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

/** Coroutine dispatcher that runs each block on [executor]. */
class ExecutorAdapter(@JvmField val executor: Executor) : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        executor.execute(block)
    }
}
