/*
 * A process-wide slot for one coroutine Job, null until something stores one.
 */
package ads

import kotlinx.coroutines.Job

/** Holds the home screen's update timer so the screen can stop it when it goes. */
object UpdateTimerHolder {
    var updateTimerJob: Job? = null
}
