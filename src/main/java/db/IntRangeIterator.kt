/*
 * Walks from first toward last by step. hasMore starts false when the range is empty for the
 * step's direction. Each nextInt returns the current value, and iteration ends after it returns
 * the value equal to end. For example, (1, 5, 2) yields 1, 3 and 5.
 */
package db

import kotlin.collections.IntIterator
import java.util.NoSuchElementException

public class IntRangeIterator(
    first: Int,
    last: Int,
    /** Returns the loop's progression step. */
    public val step: Int):IntIterator() {
  public var hasMore:Boolean =!(if (step > 0) first > last else first < last)

  /** Returns the last element. */
  public val end: Int = last

  public var next:Int =if (hasMore) first else last


  override fun hasNext(): Boolean = hasMore;

  override fun nextInt(): Int {
    val value = next
    // Reaching end clears hasMore, and a further call throws NoSuchElementException.
    if (value == end) {
      if (!hasMore) throw NoSuchElementException()
      hasMore = false
    }
    else {
      next += step
    }
    return value
  };

}
