/*
 * Loops forever: wait, raise failureCount, queue a config fetch. delay is cancellable, so
 * cancelling the calling coroutine is the only way out.
 */
package app.ads

import kotlinx.coroutines.delay

suspend fun pollConfig(successPollingTime: Long = 300000) {
    val fetcher = ConfigFetcher
    while (true) {
        // Waits 300000 ms while failureCount is 0, otherwise 60000 ms. The count is raised before
        // every fetch.
        delay(if (fetcher.failureCount == 0) successPollingTime else 60000)
        fetcher.failureCount = fetcher.failureCount + 1
        fetcher.fetchConfig()
    }
}
