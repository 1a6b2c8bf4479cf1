/*
 * Relays WebView login and HTTP auth requests to the main looper as tasks carrying this client and
 * the request's arguments.
 */
package pigeon

import android.os.Handler
import android.os.Looper
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.WebViewCallbackTask

/** WebViewClient that hands its login and HTTP auth requests on to the Dart side. */
class WebViewApi(@JvmField val apiHolder: ApiHolder) : WebViewClient() {

    override fun onReceivedLoginRequest(view: WebView, realm: String, account: String?, args: String) {
        // Post returns at once; the request moves on only when the main looper runs the task.
        Handler(Looper.getMainLooper()).post(WebViewCallbackTask(this, view, realm, account, args))
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        Handler(Looper.getMainLooper()).post(WebViewCallbackTask(this, view, handler, host, realm))
    }
}
