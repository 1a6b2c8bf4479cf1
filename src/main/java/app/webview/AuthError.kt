package app.webview

/** A sign-in error handed to a [callbacks.TokenCallback]. */
class AuthError(@JvmField val code: String, message: String?) : Exception(message)
