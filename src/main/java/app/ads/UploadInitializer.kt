/*
 * Runs startup uploads in order: it waits for PublicIpFetcher and then AdvertisingIdLoader, each
 * on Dispatchers.IO, posts a "conquest" event and finally opens an install referrer connection
 * handled by InstallReferrerListener.
 */
package app.ads

import com.android.installreferrer.api.InstallReferrerClient
import com.example.smoothtools.tools.toolsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UploadInitializer {
    suspend fun run() {
        GlobalScope.launch(Dispatchers.IO) {
            PublicIpFetcher().run()
        }.join()

        GlobalScope.launch(Dispatchers.IO) {
            AdvertisingIdLoader().run()
        }.join()

        val json = AdTracker.buildEventJson()
        json.put("alfredo", "conquest")
        AdTracker.postJson(json)

        // Any failure to build or start the referrer client is swallowed here.
        runCatching {
            val referrerClient = InstallReferrerClient.newBuilder(toolsApp).build()
            referrerClient.startConnection(InstallReferrerListener(referrerClient, AdTracker))
        }
    }
}
