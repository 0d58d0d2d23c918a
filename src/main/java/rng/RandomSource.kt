/*
 * Subclasses supply getRandom; randomInt shifts nextInt's range, so from 5 until 8 gives 5, 6 or
 * 7.
 */
package rng

import java.util.Random

/** A source of random numbers that a platform can back with its own generator. */
abstract class RandomSource {
    abstract fun getRandom(): Random

    /** A number in [from, until). */
    open fun randomInt(from: Int, until: Int): Int = from + getRandom().nextInt(until - from)
}
