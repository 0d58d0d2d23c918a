package app.ads

import android.util.Log
import org.json.JSONObject

class PublicIpFetcher {
    suspend fun run() {
        // Fetched only while instanceId is empty.
        if (AdTracker.instanceId.isEmpty()) {
            try {
                val requestBuilder = ob.a0_2.a_2()
                requestBuilder.f("https://api.myip.com/")
                requestBuilder.c()
                val request = requestBuilder.b()

                val call = ob.y_2().b(request) as sb.d_2
                val data = call.g()
                val json = data.w?.d() ?: ""
                // The value is stored only on success, HTTP 200 and a non-empty body. A missing
                // "ip" key stores "".
                if (data.b() && data.t == 200 && json.isNotEmpty()) {
                    AdTracker.instanceId = JSONObject(json).optString("ip")
                }
                Log.e("zzhy", "getIbn: " + AdTracker.instanceId)

            } catch (e: Throwable) {
                Log.e("zzhy", "getIbn: ${e.message}")
            }
        }
    }
}
