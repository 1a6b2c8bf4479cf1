/*
 * Holds at most one pending token request; each requestToken call replaces the one before.
 */
package app.webview

import android.app.Activity
import callbacks.TokenCallback

/** The sign-in state: the activity in front, if any, and the request in progress, if any. */
class AuthSession(@JvmField var activity: Activity?) {

    @JvmField
    var pending: PendingRequest? = null

    /** Records the request for [method] as pending; its callbacks get the result later. */
    fun requestToken(method: String, first: Any?, second: Any?, third: Any?, tokenCallback: TokenCallback, account: String?) {
        // The list holds first, second, third and then tokenCallback, at indexes 0 to 3.
        pending = PendingRequest(method, listOf(first, second, third, tokenCallback), account)
    }

    class PendingRequest(@JvmField val method: String, @JvmField val callbacks: List<Any?>, @JvmField val account: String?)
}
