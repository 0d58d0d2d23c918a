/*
 * Routes a result to a continuation only after checking that its coroutine is still active.
 */
package mb

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.Continuation

object DispatchedContinuations {
    /**
     * Resumes continuation with result, unless its job was cancelled: then onCancellation gets the
     * cause and the continuation resumes with it.
     */
    fun <T> resumeCancellableWith(continuation: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
        // ensureActive throws when the context's Job is cancelled and does nothing without a Job;
        // runCatching turns the throw into a cause.
        val cause = runCatching { continuation.context.ensureActive() }.exceptionOrNull()
        if (cause != null) {
            onCancellation?.invoke(cause)
            continuation.resumeWith(Result.failure(cause))
        } else {
            continuation.resumeWith(result)
        }
    }
}
