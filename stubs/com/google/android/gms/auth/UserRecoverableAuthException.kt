// Stand-in for the sign-in service's exception that a user can recover from: its message, the
// recovery intent `a` (or null) and `b`, why there is no intent.
package com.google.android.gms.auth

import android.content.Intent
import enums.IntentErrorType

class UserRecoverableAuthException(
    message: String?,
    @JvmField val a: Intent?,
    @JvmField val b: IntentErrorType,
) : Exception(message)
