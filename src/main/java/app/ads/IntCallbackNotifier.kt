/*
 * Calls the stored Int callback with each value it is invoked with.
 */
package app.ads

class IntCallbackNotifier(private val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) = callback(value)
}
