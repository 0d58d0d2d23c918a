/*
 * An inclusive range with step 1. All empty ranges are equal to each other and hash to −1; for
 * example, IntRange(5, 2) equals EMPTY (1..0). Non-empty ranges compare by first and last.
 */
package db

public class IntRange(start:Int, end:Int):IntProgression(start, end, 1) {
  override fun isEmpty():Boolean  {

    return first > last
  };

  override fun equals(other:Any?):Boolean  {
    if (other is IntRange) {
      return isEmpty() && (other as IntRange).isEmpty()||first == (other as IntRange).first&&last == (other as IntRange).last
    }
    return false
  };

  override fun hashCode():Int  {
    return if (isEmpty()) -1 else (first * 31 + last)
  };

  override fun toString():String  {
    return "$first..$last"
  };

  companion object{
    public val EMPTY:IntRange = IntRange(1, 0)
  }
}
