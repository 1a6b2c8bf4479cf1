/*
 * Writes errors under tag Pigeon, formatted as code, a colon, message and details.
 */
package errors

import android.util.Log

object Logs {

    @JvmStatic
    fun error(code: String, message: String?, details: Any?) {
        Log.e("Pigeon", "$code: $message $details")
    }
}
