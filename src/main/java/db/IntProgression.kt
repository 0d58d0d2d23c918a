/*
 * Models an arithmetic progression of ints and iterates it through IntRangeIterator with the
 * computed last element.
 */
package db

/** The ints from start towards endInclusive in steps of step (Kotlin's own constructor is internal). */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first = start

    /** The last element reached: endInclusive itself for step 1, else the last one on the way. */
    val last = when {
        // Example: 1 towards 9 by 3 gives floorMod(8, 3) = 2, so last is 7.
        step > 0 && start < endInclusive -> endInclusive - Math.floorMod(endInclusive - start, step)
        // Example: 10 towards 1 by -4 gives last 1 + 1 = 2.
        step < 0 && start > endInclusive -> endInclusive + Math.floorMod(start - endInclusive, -step)
        else -> endInclusive
    }

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntRangeIterator(first, last, step)
}
