/*
 * A single-method interface, so a Kotlin lambda can serve as the callback.
 */
package app.lifecycle

/** Called when a click asks to go to the parent screen. */
fun interface OnGoParentClick {
    fun onGoParentClick()
}
