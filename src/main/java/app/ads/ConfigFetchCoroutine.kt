/*
 * Returns as soon as the config request is queued, before any answer arrives.
 */
package app.ads

/**
 * Suspending entry point for one ConfigFetcher.fetchConfig call.
 */
suspend fun fetchConfigOnce() {
    ConfigFetcher.fetchConfig()
}
