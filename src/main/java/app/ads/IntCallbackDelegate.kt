/*
 * Wraps an Int callback and passes each value straight to it.
 */
package app.ads

class IntCallbackDelegate(private val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) = callback(value)
}
