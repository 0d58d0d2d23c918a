/*
 * Wraps an Int callback so it can be passed where an untyped value callback is expected.
 */
package app.ads

class NumberToIntCallback(private val onInt: (Int) -> Unit) : (Any?) -> Unit {
    /**
     * A null or non-Number value throws. Fractions are truncated, so 2.9 becomes 2.
     */
    override operator fun invoke(value: Any?) = onInt((value as Number).toInt())
}
