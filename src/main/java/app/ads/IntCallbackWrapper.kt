/*
 * Holds an Int callback and invokes it directly with each value.
 */
package app.ads

class IntCallbackWrapper(private val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) = callback(value)
}
