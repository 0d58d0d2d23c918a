/*
 * Boolean callback that ignores its result, used as the default TapAdPool.onReady.
 */
package app.ixvitor

object NoOpBoolCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
