/*
 * Fetches geolocation JSON for the public IP over OkHttp and writes the IP, country and city into
 * three highlighted text views. The call blocks, so the caller must start this off the main
 * thread; only UI writes switch to Dispatchers.Main. Any failure inside runCatching is swallowed
 * and leaves the views unchanged, and the dialog is dismissed either way.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog
import com.example.smoothtools.activity.IpActivity
import com.smoothtools.fastspeed.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Coroutine that fetches IP data in background and updates UI via [ipActivity].
 */
class IpLookupCoroutine(
    private val ipActivity: IpActivity,
    private val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // Build and execute HTTP request
            val request = Request.Builder()
                .url("https://ip.seeip.org/geoip/")
                .get()
                .build()
            // A fresh client with a 5-second connect timeout is built on each run; other timeouts
            // keep OkHttp defaults.
            val client = OkHttpClient().newBuilder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .build()

            val response = client.newCall(request).execute()
            // A missing body becomes an empty string, which skips the UI update.
            val body = response.body?.string() ?: ""
            if (response.isSuccessful && response.code == 200 && body.isNotEmpty()) {
                // Parse JSON response and update UI on main thread
                val json = JSONObject(body)
                withContext(Dispatchers.Main) {
                    // optString gives an empty string for absent keys, so a missing field shows
                    // blank instead of throwing.
                    val ip = json.optString("ip")
                    val country = json.optString("country")
                    val city = json.optString("city")
                    // The value fills the format string and is also passed as the part to
                    // highlight.
                    ipActivity.setHighlightedText(
                        ipActivity.toolView.tvLoc,
                        String.format(ipActivity.getString(R.string.ip_add), ip),
                        ip
                    )
                    ipActivity.setHighlightedText(
                        ipActivity.toolView.tvCountry,
                        String.format(ipActivity.getString(R.string.ip_country), country),
                        country
                    )
                    ipActivity.setHighlightedText(
                        ipActivity.toolView.tvCity,
                        String.format(ipActivity.getString(R.string.ip_city), city),
                        city
                    )
                }
            }
        }
        // Dismiss the progress dialog on main thread
        withContext(Dispatchers.Main) {
            dialog.dismiss()
        }
    }
}
