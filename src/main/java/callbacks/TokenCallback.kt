/*
 * A fun interface, so a lambda that takes the AuthError will do.
 */
package callbacks

import app.webview.AuthError

/** Gets the outcome of a token request. */
fun interface TokenCallback {
    fun error(error: AuthError)
}
