/*
 * Under the SDK Robolectric runs here, AccessibilityNodeCompat.isFieldRequired on a fresh node
 * must throw NoSuchMethodError rather than return a value.
 */
package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessibilityNodeCompatTest {

    @Test
    fun apiThirtySixWrapperThrowsOnSdkThirtyFive() {
        assertThrows(NoSuchMethodError::class.java) { AccessibilityNodeCompat.isFieldRequired(AccessibilityNodeInfo()) }
    }
}
