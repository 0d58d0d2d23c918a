/*
 * Forwards every Int it receives, unchanged, to the wrapped callback.
 */
package app.ads

class IntCallbackForwarder(private val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) = callback(value)
}
