package backpress

import android.app.Activity

/** The activity whose back dispatcher takes the callbacks. */
typealias BackCallbackOwner = Activity
