/*
 * Gives Java callers static access to an activity's back dispatcher.
 */
package backcompat

import android.window.OnBackInvokedDispatcher
import backpress.BackCallbackOwner

object BackInvokerFactory {

    @JvmStatic
    fun getDispatcher(owner: BackCallbackOwner): OnBackInvokedDispatcher {
        return owner.onBackInvokedDispatcher
    }
}
