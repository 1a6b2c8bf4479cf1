/*
 * Holds up to five untyped arguments and a kind, and on run casts them to the types that kind
 * needs. Kind 0 handles a recoverable auth failure by reporting an error or starting a recovery
 * activity. Kinds 1 and 2 forward WebView login and HTTP auth requests over a Pigeon message
 * channel. Any other kind releases an AudioTrack and drops a shared reference count. The secondary
 * constructors store some arguments in a different slot order, and run reads them back and
 * rebuilds the order that the channel sends.
 */
package app.webview

import audio.PlayerHandle
import audio.SharedExecutorRegistry
import callbacks.TokenCallback
import enums.IntentErrorType
import errors.Logs
import listeners.ListenerHandle
import messaging.BasicMessageChannel
import pigeon.PigeonReply
import pigeon.ReplyWrapper
import pigeon.WebViewApi
import runnables.ProgressRunnable
import sync.Releasable

import android.content.Intent
import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.WebView

import com.google.android.gms.auth.UserRecoverableAuthException

/** Runnable whose [kind] selects which deferred task runs on the stored arguments. */
class WebViewCallbackTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Stores realm in fourth and host in fifth with kind 2. For example, host "h" and realm "r"
     * give fourth = "r" and fifth = "h", and run sends host before realm.
     */
    constructor(client: WebViewApi, webView: WebView, handler: HttpAuthHandler, host: String, realm: String) :
        this(client, webView, handler, realm, host, 2)

    /**
     * Stores account in third, args in fourth and realm in fifth with kind 1. run then sends
     * realm, account, args in that order.
     */
    constructor(client: WebViewApi, webView: WebView, realm: String, account: String?, args: String) :
        this(client, webView, account, args, realm, 1)

    override fun run() {
        val token = this.first
        when (this.kind) {
            // Kind 0 expects an AuthSession in first, a recovery flag in second, a TokenCallback
            // in third, the exception in fourth and an optional String in fifth.
            0 -> {
                val authSession = token as AuthSession
                val recoveryAllowed = this.second as Boolean
                val userRecoverableAuthException = this.fourth as UserRecoverableAuthException
                val tokenCallback = this.third as TokenCallback
                var intent: Intent? = null
                // Recovery is refused when the flag is false or the session already has a pending
                // value, and the exception's message is passed to the callback's error.
                if (!recoveryAllowed || authSession.pending != null) {
                    tokenCallback.error(
                        AuthError(
                            "user_recoverable_auth",
                            userRecoverableAuthException.localizedMessage,
                        ),
                    )
                } else {
                    val activity = authSession.activity
                    // Without an activity no recovery screen can be started, so the callback gets
                    // an error that explains the app is not in the foreground.
                    if (activity == null) {
                        tokenCallback.error(
                            AuthError(
                                "user_recoverable_auth",
                                "Cannot recover auth because app is not in foreground. " + userRecoverableAuthException.localizedMessage,
                            ),
                        )
                    } else {
                        // Hands the callback and the fifth argument to the session under
                        // "getTokens" before the recovery activity is launched.
                        authSession.requestToken(
                            "getTokens",
                            null,
                            null,
                            null,
                            tokenCallback,
                            this.fifth as String?,
                        )
                        val recoveryIntent = userRecoverableAuthException.a
                        // When `a` is null, the exception's `b` only selects which log line is
                        // written, and intent stays null.
                        if (recoveryIntent == null) {
                            when (userRecoverableAuthException.b) {
                                IntentErrorType.NOT_PROVIDED -> Log.w("Auth", "Make sure that an intent was provided to class instantiation.")
                                IntentErrorType.UNEXPECTED -> Log.e("Auth", "This shouldn't happen. Gms API throwing this exception should support the recovery Intent.")
                                IntentErrorType.NOT_SUPPORTED -> Log.e("Auth", "this instantiation of UserRecoverableAuthException doesn't support an Intent.")
                            }
                        } else {
                            intent = Intent(recoveryIntent)
                        }
                        // Starts the activity for a result with request code 53294, whether or not
                        // an intent was built.
                        activity.startActivityForResult(intent, 53294)
                    }
                }
                return
            }
            1 -> {
                val reply = PigeonReply(2)
                val view = token as WebViewApi
                val apis = view.apiHolder
                val webView = this.second as WebView
                val realm = this.fifth as String
                val args = this.fourth as String
                // The call is sent only if the instance manager still knows this client; otherwise
                // an error is logged and nothing is sent.
                if (apis.apiHandler.instanceManager.containsInstance(view)) {
                    val name = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest"
                    val obj = apis.apiHandler.codec()
                    // Sends the client, the WebView and the three strings as a list in channel
                    // order, with replies handled by a ReplyWrapper around a fresh PigeonReply.
                    BasicMessageChannel(apis.apiHandler.messenger, name, obj, null, 0).send(
                        listOf<Any?>(
                            view,
                            webView,
                            realm,
                            this.third as String?,
                            args,
                        ),
                        ReplyWrapper(
                            reply,
                            6,
                        ),
                    )
                } else {
                    Logs.error(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.",
                        "",
                    )
                }
                return
            }
            2 -> {
                val reply = PigeonReply(2)
                val view = token as WebViewApi
                val apis = view.apiHolder
                val webView = this.second as WebView
                val httpAuthHandler = this.third as HttpAuthHandler
                val host = this.fifth as String
                val realm = this.fourth as String
                // Same guard as kind 1: a client missing from the instance manager gets only a
                // logged error.
                if (apis.apiHandler.instanceManager.containsInstance(view)) {
                    val name = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest"
                    val obj = apis.apiHandler.codec()
                    // Sends client, WebView, handler, host and realm, with the handler passed
                    // through so the receiving side gets the same handler object.
                    BasicMessageChannel(apis.apiHandler.messenger, name, obj, null, 0).send(
                        listOf<Any?>(
                            view,
                            webView,
                            httpAuthHandler,
                            host,
                            realm,
                        ),
                        ReplyWrapper(
                            reply,
                            13,
                        ),
                    )
                } else {
                    Logs.error(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.",
                        "",
                    )
                }
                return
            }
            else -> {
                // Any kind other than 0, 1 or 2 expects an AudioTrack in first, and optional
                // listener, handler and player in second through fourth.
                val audioTrack = token as AudioTrack
                val listener = this.second as ListenerHandle?
                val handler = this.third as Handler?
                val player = this.fourth as PlayerHandle?
                val releasable = this.fifth as Releasable
                // flush runs before release. The finally block runs the cleanup below even if
                // either call throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Posts a progress notice only when a listener exists and the handler's looper
                    // thread is still alive, so nothing is posted to a dead thread.
                    if (listener != null && handler!!.looper.thread.isAlive) {
                        handler.post(ProgressRunnable(18, listener, player))
                    }
                    // Opens the releasable before the shared count is lowered.
                    releasable.open()
                    // The decrement and the check run under one lock, so two tasks cannot both
                    // read the same count. For example, a count of 1 becomes 0, and that task
                    // alone shuts the executor down.
                    synchronized(SharedExecutorRegistry.LOCK) {
                        val n = SharedExecutorRegistry.refCount - 1
                        SharedExecutorRegistry.refCount = n
                        // When the last reference is gone, the shared executor is shut down and
                        // the field is cleared to null.
                        if (n == 0) {
                            SharedExecutorRegistry.executor.shutdown()
                            SharedExecutorRegistry.executor = null
                        }
                    }
                }
                return
            }
        }
    }
}
