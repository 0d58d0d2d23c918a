/*
 * A static float helper. For example, end 10, start 2, t 0.5 and base 2 give 2 + (10 - 2) * 0.5 =
 * 6.
 */
package app.math

object MathHelper {
    /**
     * Linear interpolation from start to end at fraction t (0 gives start, 1 gives end). base is
     * where the result is measured from: base + (end - start) * t.
     */
    @JvmStatic
    fun interpolate(end: Float, start: Float, t: Float, base: Float): Float = base + (end - start) * t
}
