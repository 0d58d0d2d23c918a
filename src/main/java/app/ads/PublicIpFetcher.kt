/*
 * Fetches the public IP once: when AdTracker.instanceId is still empty, it makes a blocking GET
 * request, stores the "ip" field of a successful 200 JSON reply in instanceId and logs the
 * outcome; any error is logged and leaves instanceId unchanged.
 */
package app.ads

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class PublicIpFetcher {
    suspend fun run() {
        if (AdTracker.instanceId.isEmpty()) {
            try {
                val requestBuilder = Request.Builder()
                requestBuilder.url("https://api.myip.com/")
                requestBuilder.get()
                val request = requestBuilder.build()

                val call = OkHttpClient().newCall(request)
                val data = call.execute()
                val json = data.body?.string() ?: ""
                if (data.isSuccessful && data.code == 200 && json.isNotEmpty()) {
                    AdTracker.instanceId = JSONObject(json).optString("ip")
                }
                Log.e("zzhy", "getIbn: " + AdTracker.instanceId)

            } catch (e: Throwable) {
                Log.e("zzhy", "getIbn: ${e.message}")
            }
        }
    }
}
