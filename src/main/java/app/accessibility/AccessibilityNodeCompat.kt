/*
 * Forwards each call unchanged to the matching property or setter on ActivityOptions,
 * AccessibilityNodeInfo or BackEvent, marked @JvmStatic so Java callers reach them as plain static
 * methods. No state is kept and no checks are added, so results and availability follow the
 * platform object passed in.
 */
package app.accessibility

import android.app.ActivityOptions
import android.view.accessibility.AccessibilityNodeInfo
import android.window.BackEvent

/**
 * Static wrappers around newer [android.view.accessibility.AccessibilityNodeInfo],
 * [android.window.BackEvent] and [android.app.ActivityOptions] accessors.
 */
object AccessibilityNodeCompat {

    @JvmStatic
    fun setAllowPassThroughOnTouchOutside(activityOptions: ActivityOptions, allowed: Boolean) {
        activityOptions.setAllowPassThroughOnTouchOutside(allowed)
    }

    @JvmStatic
    fun getCheckedState(info: AccessibilityNodeInfo): Int {
        // Returns the node's checked value as an Int, not a Boolean, so callers must handle more
        // than two states.
        return info.checked
    }

    @JvmStatic
    fun getSupplementalDescription(info: AccessibilityNodeInfo): CharSequence? {
        return info.supplementalDescription
    }

    @JvmStatic
    fun getExpandedState(info: AccessibilityNodeInfo): Int {
        return info.expandedState
    }

    @JvmStatic
    fun isFieldRequired(info: AccessibilityNodeInfo): Boolean {
        return info.isFieldRequired
    }

    @JvmStatic
    fun getFrameTime(backEvent: BackEvent): Long {
        return backEvent.frameTimeMillis
    }
}
