/*
 * Wraps an Int lambda as a class and forwards each count unchanged.
 */
package app.ads

class IntCallback(
  val callback: (Int) -> Unit
) : (Int) -> Unit {
  override fun invoke(count: Int) {
    callback(count)
  }
}
