/*
 * Builds an ExecutorAdapter around an Executor fetched from a ComponentContainer, with the integer
 * kind choosing which qualifier the lookup uses. The companion holds one shared factory for each
 * of the four qualifiers.
 */
package app.concurrent

import components.ComponentFactory
import components.Qualified
import coroutines.ExecutorAdapter
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier
import runtime.ComponentContainer

import java.util.concurrent.Executor

/** Wraps the executor registered under the qualifier selected by [kind]. */
class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // Kinds 0, 2 and 1 map to the background, blocking and lightweight qualifiers. Any other
        // value, such as 3 from UI_EXECUTOR, falls through to the UI qualifier.
        val executor: Any = when (kind) {
            0 -> container.get(
                Qualified(
                    BackgroundQualifier::class.java,
                    Executor::class.java,
                ),
            )

            2 -> container.get(
                Qualified(
                    BlockingQualifier::class.java,
                    Executor::class.java,
                ),
            )

            1 -> container.get(
                Qualified(
                    LightweightQualifier::class.java,
                    Executor::class.java,
                ),
            )

            else -> container.get(
                Qualified(
                    UiQualifier::class.java,
                    Executor::class.java,
                ),
            )
        }

        // The lookup result is typed Any, so it is cast to Executor here; a binding of another
        // type throws ClassCastException.
        return ExecutorAdapter(executor as Executor)
    }

    companion object {

        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorFactory(0)

        @JvmField
        val BLOCKING_EXECUTOR = ExecutorFactory(2)

        @JvmField
        val LIGHTWEIGHT_EXECUTOR = ExecutorFactory(1)

        @JvmField
        val UI_EXECUTOR = ExecutorFactory(3)
    }
}
