/*
 * Wraps platform insets without copying or changing them, so toWindowInsets returns the very
 * object wrapped.
 */
package viewcompat

import android.view.View
import android.view.WindowInsets

/** Wraps a platform [WindowInsets]. */
class WindowInsetsCompat private constructor(private val insets: WindowInsets) {

    fun toWindowInsets(): WindowInsets {
        return insets
    }

    companion object {

        @JvmStatic
        fun toWindowInsetsCompat(insets: WindowInsets, view: View?): WindowInsetsCompat {
            return WindowInsetsCompat(insets)
        }
    }
}
