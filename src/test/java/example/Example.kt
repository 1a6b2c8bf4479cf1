/*
 * Plays the host's part under Robolectric and prints each result instead of asserting: a coroutine
 * on the blocking executor, a WebView login request relayed to a fake Dart side, then insets,
 * layout offsets and coroutine slots.
 */
package example

import android.os.Looper
import android.webkit.WebView
import app.concurrent.ExecutorFactory
import app.layout.LayoutSpec
import app.scope.CoroutineSlots
import app.window.WindowInsetsProvider
import components.Qualified
import engine.DartMessenger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import measure.MeasureSpec
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pigeon.ApiHandler
import pigeon.ApiHolder
import pigeon.InstanceManager
import pigeon.WebViewApi
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier
import runtime.ComponentContainer
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

/** The host's part, as an app would play it; run with `mvn -q test -Dtest=Example`. */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        val qualifiers = listOf(BackgroundQualifier::class.java, LightweightQualifier::class.java,
            BlockingQualifier::class.java, UiQualifier::class.java)
        // Binds an inline, printing executor under each qualifier with Executor as type, the key
        // ExecutorFactory reads.
        val container = ComponentContainer(qualifiers.associate { qualifier ->
            Qualified(qualifier, Executor::class.java) to Executor { println("${qualifier.simpleName} runs it"); it.run() }
        })
        // Prints BlockingQualifier runs it, then blocking work done.
        runBlocking(ExecutorFactory.BLOCKING_EXECUTOR.create(container) as CoroutineDispatcher) { println("blocking work done") }

        val messenger = DartMessenger()
        // Plays Dart for the login channel: prints the JSON received and answers an empty list,
        // which ReplyWrapper takes as success.
        messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest") {
            println("Dart got ${String(it!!)}")
            "[]".toByteArray()
        }
        val instances = InstanceManager()
        val client = WebViewApi(ApiHolder(ApiHandler(instances, messenger)))
        // The client takes identifier 0; unregistered, it would send nothing, as WebViewApiTest
        // shows.
        instances.addInstance(client)
        client.onReceivedLoginRequest(WebView(RuntimeEnvironment.getApplication()), "realm", null, "args")
        // Runs the posted request; Dart then prints a JSON array led by the client's 0 and the
        // WebView's new 1.
        shadowOf(Looper.getMainLooper()).idle()

        println("insets: " + WindowInsetsProvider.getWindowInsetsCompat(RuntimeEnvironment.getApplication()).toWindowInsets().systemWindowInsets)
        println("layout offsets: " + LayoutSpec(0, 2, intArrayOf(0, 8), 8, 4, 2, 2, MeasureSpec()).offsets.size)
        println("coroutine slots: " + CoroutineSlots(4, EmptyCoroutineContext).handles.size)
    }
}
