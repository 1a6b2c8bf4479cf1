/*
 * Reads the current window insets from the context's WindowManager and wraps them as
 * WindowInsetsCompat, passing null for the view.
 */
package app.window

import android.content.Context
import android.view.WindowInsets
import android.view.WindowManager
import viewcompat.WindowInsetsCompat

object WindowInsetsProvider {
    fun getWindowInsetsCompat(context: Context): WindowInsetsCompat {
        val windowInsets: WindowInsets = context.getSystemService(WindowManager::class.java)
            .currentWindowMetrics.windowInsets

        return WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null)
    }
}
