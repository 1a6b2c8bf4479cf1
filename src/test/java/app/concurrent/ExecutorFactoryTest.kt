/*
 * Checks ExecutorFactory's four entries against a container of fake executors keyed by qualifier
 * with Executor as type. Each fake logs its name and runs the block inline, so the log's order
 * shows which executor ran each coroutine.
 */
package app.concurrent

import components.Qualified
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier
import runtime.ComponentContainer
import java.util.concurrent.Executor

class ExecutorFactoryTest {

    private val ran = mutableListOf<String>()

    private fun bind(qualifier: Class<out Annotation>, value: Any) = Qualified(qualifier, Executor::class.java) to value

    /**
     * Inline execution keeps all work on the test thread, so ran needs no locking and its order is
     * exact.
     */
    private fun executor(name: String) = Executor { ran += name; it.run() }

    @Test
    fun eachKindRunsWorkOnItsQualifiedExecutor() {
        val container = ComponentContainer(mapOf(
            bind(BackgroundQualifier::class.java, executor("background")),
            bind(LightweightQualifier::class.java, executor("lightweight")),
            bind(BlockingQualifier::class.java, executor("blocking")),
            bind(UiQualifier::class.java, executor("ui")),
        ))
        for (factory in listOf(ExecutorFactory.BACKGROUND_EXECUTOR, ExecutorFactory.LIGHTWEIGHT_EXECUTOR,
                ExecutorFactory.BLOCKING_EXECUTOR, ExecutorFactory.UI_EXECUTOR)) {
            runBlocking(factory.create(container) as CoroutineDispatcher) { ran += "work" }
        }
        // Each name sits just before its work, so every block went through the matching executor
        // once.
        assertEquals("background work lightweight work blocking work ui work", ran.joinToString(" "))
    }

    @Test
    fun bindingOfAnotherTypeThrows() {
        val container = ComponentContainer(mapOf(bind(BackgroundQualifier::class.java, "not an executor")))
        // A String bound where an Executor is wanted must fail as soon as create is called.
        assertThrows(ClassCastException::class.java) { ExecutorFactory.BACKGROUND_EXECUTOR.create(container) }
    }
}
