/*
 * Tests that the client's two callbacks reach a fake Dart side as JSON on per-method channels once
 * the main looper runs, and that refusals and bad answers are logged under tag Pigeon.
 */
package pigeon

import android.os.Looper
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import engine.DartMessenger
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WebViewApiTest {

    private val channel = "dev.flutter.pigeon.webview_flutter_android.WebViewClient."
    private val messenger = DartMessenger()
    private val instances = InstanceManager()
    private val client = WebViewApi(ApiHolder(ApiHandler(instances, messenger)))
    private val webView = WebView(RuntimeEnvironment.getApplication())
    private val handler = HttpAuthHandler()
    private val received = mutableListOf<String>()

    /**
     * Plays Dart for one method: records the JSON received and answers with fixed bytes.
     */
    private fun answer(method: String, answer: String) =
        messenger.setMessageHandler(channel + method) { received += String(it!!); answer.toByteArray() }

    private fun reportBoth() {
        client.onReceivedLoginRequest(webView, "realm", "account", "args")
        client.onReceivedHttpAuthRequest(webView, handler, "host", "realm")
        // Both callbacks only post tasks; idling the main looper runs them, login first.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Counts Pigeon lines starting with the code and a colon, as Logs.error writes them.
     */
    private fun logged(code: String) = ShadowLog.getLogsForTag("Pigeon").count { it.msg.startsWith("$code:") }

    @Test
    fun requestsOfARegisteredClientReachTheDartSide() {
        // Registered first, the client takes identifier 0.
        val id = instances.addInstance(client)
        answer("onReceivedLoginRequest", "[]")
        answer("onReceivedHttpAuthRequest", "[]")
        reportBoth()
        // Encoding already added the WebView as 1 and the handler as 2, so these calls return
        // those identifiers.
        val view = instances.addInstance(webView)
        val expected = listOf(
            JSONArray(listOf(id, view, "realm", "account", "args")),
            JSONArray(listOf(id, view, instances.addInstance(handler), "host", "realm")),
        )
        assertEquals(expected.map { it.toString() }, received)
        assertTrue(ShadowLog.getLogsForTag("Pigeon").isEmpty())
    }

    @Test
    fun clientMissingFromTheInstanceManagerSendsNothing() {
        answer("onReceivedLoginRequest", "[]")
        answer("onReceivedHttpAuthRequest", "[]")
        reportBoth()
        assertTrue(received.isEmpty())
        // No identifier for the client: each request logs missing-instance-error and sends
        // nothing.
        assertEquals(2, logged("missing-instance-error"))
    }

    @Test
    fun errorAnswerAndNoListenerAreLogged() {
        instances.addInstance(client)
        answer("onReceivedLoginRequest", """["bad-realm","Realm refused",null]""")
        reportBoth()
        // Only login gets an error answer; the auth channel has no handler, so its null answer
        // becomes channel-error.
        assertEquals(1, logged("bad-realm"))
        assertEquals(1, logged("channel-error"))
    }
}
