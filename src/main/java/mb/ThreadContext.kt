/*
 * updateThreadContext returns a list of each ThreadContextElement with its displaced value, and
 * that exact list must be handed back to restoreThreadContext.
 */
package mb

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Installs a context's thread-local elements on the current thread, and puts them back. */
object ThreadContext {
    /** Returns the elements' previous values, for restoreThreadContext. */
    @Suppress("UNCHECKED_CAST")
    fun updateThreadContext(context: CoroutineContext, state: Any?): Any? =
        context.fold(ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()) { saved, element ->
            if (element is ThreadContextElement<*>) {
                val threadElement = element as ThreadContextElement<Any?>
                // Each element installs its value and returns the one it displaced, which is kept
                // beside it.
                saved.add(threadElement to threadElement.updateThreadContext(context))
            }
            saved
        }

    /**
     * Restores in reverse order, so elements installed last are undone first; an oldState that is
     * not a List throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()
            .forEach { (element, old) -> element.restoreThreadContext(context, old) }
    }
}
