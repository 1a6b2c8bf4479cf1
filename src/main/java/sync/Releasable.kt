package sync

import android.os.ConditionVariable

/** Blocks its waiters until open() lets them through. */
typealias Releasable = ConditionVariable
