/*
 * Error callback that re-requests the server list while ConfigFetcher's retry counter is below 10.
 * It passes itself as the error handler, so each failure can trigger the next attempt.
 */
package app.ads

object RetryLoadAction : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        val retryLoadList = ConfigFetcher
        if (retryLoadList.retryCount < 10) {
            retryLoadList.retryCount++
            BaseHttpUtils.get(
                false,
                BaseHttpUtils.buildUrl("loders/svls/tl/low"),
                ServerListUpdater,
                RetryLoadAction
            )
        }
    }
}
