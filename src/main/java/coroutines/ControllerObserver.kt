package coroutines

import kotlinx.coroutines.Job

/** The job that a lifecycle controller cancels when its owner is destroyed. */
typealias ControllerObserver = Job
