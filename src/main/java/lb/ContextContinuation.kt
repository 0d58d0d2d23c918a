/*
 * Swaps only the context a suspended call sees; results and failures pass to delegate unchanged.
 */
package lb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A continuation that runs under context and hands its result to delegate. */
class ContextContinuation<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext,
) : Continuation<T> {
    override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)
}
