/*
 * Builds JSON event records from device, locale and session details and uploads them as OkHttp
 * POST requests. It also turns ad impression data into revenue events for Firebase Analytics and
 * TaichiManager. buildEventJson gathers the shared fields, logEvent and reportPalmImpression add
 * event-specific ones, and postJson sends the record in the background, with UploadCallback
 * handling the reply. The fields instanceId and sessionId are read into each record as they stand
 * when it is built. Running revenue totals are kept as strings in ToolPrefs between impressions.
 */
package app.ads

import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebSettings
import com.example.smoothtools.bean.PalmBean
import com.example.smoothtools.tools.isVpnConnected
import com.example.smoothtools.tools.toolsApp
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject

object AdTracker {
    /**
     * Read once, when AdTracker is first accessed, from the default WebView user agent of
     * toolsApp.
     */
    var userAgent: String = WebSettings.getDefaultUserAgent(toolsApp)
    var campaignTag = "wyoming"
    val defaultLocale: Locale = Locale.getDefault()
    var instanceId = ""
    var sessionId = ""

    /**
     * While a VPN is connected, the value comes from ProxyModeHelper.resolveHost() instead of
     * instanceId.
     */
    fun getAdvertisingId(): String =
        if (!isVpnConnected()) instanceId else ProxyModeHelper.resolveHost()

    /**
     * The first call creates the id and commits it synchronously. Later calls, including the
     * repeated calls inside buildEventJson, read back that same stored value.
     */
    fun getOrCreateAId(): String {
        val pref = ToolPrefs.prefs
        return if ((pref.getString("AId", "")?.length ?: 0) > 0) {
            pref.getString("AId", "") ?: ""
        } else {
            // Fall back to a random id when the device has no usable ANDROID_ID
            var androidId =
                Settings.Secure.getString(toolsApp.contentResolver, Settings.Secure.ANDROID_ID)
            if (androidId.isNullOrEmpty() || androidId == "9774d56d682e549c") {
                androidId = UUID.randomUUID().toString()
            }
            ToolPrefs.editor.putString("AId", androidId)
            ToolPrefs.editor.commit()
            androidId
        }
    }

    fun getAppPackageInfo(): PackageInfo =
        toolsApp.packageManager.getPackageInfo(toolsApp.packageName, 0)

    /**
     * dewey is the raw zone offset in whole hours, using integer division. For example, UTC+5:30
     * is 19800000 ms, which becomes 5, and UTC-5 becomes -5.
     */
    fun buildEventJson(now: Long = System.currentTimeMillis()): JSONObject {
        val json = JSONObject()
        json.put(
            "dewey",
            TimeZone.getDefault().rawOffset / 60 / 60 / 1000
        )
        json.put("newscast", getOrCreateAId())
        json.put("partake", Build.MODEL)
        json.put("lunatic", "")
        json.put("coverlet", Build.BRAND)
        json.put("instruct", "com.smoothtools.fastspeed")
        json.put("ache", getOrCreateAId())
        json.put("ache", getOrCreateAId())
        // vein is a fresh UUID for every record. buildUrl draws its own UUID, so the vein in the
        // query differs from the one in the body.
        json.put("vein", UUID.randomUUID().toString())
        json.put(
            "hacienda",
            now
        )
        json.put("bimodal", Build.VERSION.RELEASE)
        json.put(
            "ibn",
            instanceId
        )
        json.put(
            "queen",
            Build.VERSION.SDK_INT
        )
        json.put(
            "jelly",
            "bayda"
        )
        json.put("thatll", "1.0.3")
        json.put("entice", "")
        val locale = defaultLocale
        // gangster takes a form such as en_US and comes from the Locale captured when the object
        // was initialised, so later locale changes are not picked up.
        json.put("gangster", "${locale.language}_${locale.country}")
        json.put("parent", Build.MANUFACTURER)
        json.put(
            "hermit",
            sessionId
        )
        json.put(
            "cholera",
            locale.country
        )
        return json
    }

    fun buildUrl(): String {
        return StringBuffer("https://api.tracker.example/durkee/blank")
            .append("?")
            .append("entice=")
            .append("&")
            .append("ibn=${URLEncoder.encode(instanceId, "UTF-8")}")
            .append("&")
            .append("vein=${URLEncoder.encode(UUID.randomUUID().toString(), "UTF-8")}")
            .toString()
    }

    fun postJson(
        json: JSONObject,
        now: Long = System.currentTimeMillis(),
        onSuccess: () -> Unit = {}
    ) {
        // runCatching covers only building and enqueueing the request. An exception there is
        // dropped, and onSuccess is not called.
        runCatching {
            val jsonString = json.toString()
            val requestTapJsonBody = jsonString.toRequestBody("application/json".toMediaType())
            val client = Request.Builder()
                .addHeader("queen", Build.VERSION.SDK_INT.toString())
                .addHeader("hacienda", now.toString())
                .addHeader("gangster", "${defaultLocale.language}_${defaultLocale.country}")
                .url(buildUrl())
                .method("POST", requestTapJsonBody)
                .build()
            // A new OkHttpClient is made for each call. enqueue returns at once, and the reply
            // arrives later on an OkHttp thread.
            OkHttpClient().newCall(client)
                .enqueue(UploadCallback(jsonString, onSuccess))
        }
    }

    fun logEvent(key: String, build: Bundle) {
        val json = buildEventJson()
        json.put("alfredo", key)
        val keys = build.keySet()
        // earthman is added only when the bundle has keys. Its values are copied as returned by
        // Bundle.get.
        if (keys.size > 0) {
            val extra = JSONObject()
            for (name in keys) {
                extra.put(name, build.get(name))
            }
            json.put("earthman", extra)
        }
        postJson(json)
    }

    fun reportPalmImpression(bean: PalmBean) {
        val json = buildEventJson()
        json.put("alfredo", "palm")
        json.put("rush", bean.rush())
        json.put("plenty", bean.plenty())
        json.put("skeleton", bean.skeleton())
        json.put("gallant", bean.data.tapFrom)
        json.put("tough", bean.data.tapId)
        json.put("trellis", bean.tapPos)
        json.put("bony", bean.bony())
        json.put("exxon", bean.exxon())
        json.put("material", bean.material())
        json.put("crucify", bean.crucify)
        json.put("firmware", bean.firmware)
        json.put("pomp", MobileAds.getVersion().toString())
        postJson(json)
        val bundle = Bundle()
        // Every field of the uploaded record is copied into the bundle as a string, numbers
        // included.
        for (key in json.keys()) {
            bundle.putString(key, json.optString(key) ?: "")
        }
        TaichiManager.logEventWithBundle(FirebaseAnalytics.Event.AD_IMPRESSION, bundle)

        val adTaichiBundle = Bundle()
        // rush() is divided by one million. For example, 2500 gives 0.0025.
        val adValue = bean.rush().toDouble() / 1000000
        adTaichiBundle.putDouble("value", adValue)
        adTaichiBundle.putString("currency", bean.plenty())
        adTaichiBundle.putString("precisionType", bean.material())
        adTaichiBundle.putString("adNetwork", bean.adWork())
        // The new total is saved before the thresholds are checked. An unset total reads as "0".
        val prefAdValue = (ToolPrefs.prefs.getString("taichiPercentFloat", "0") ?: "0").toDouble()
        val totalAdValue = prefAdValue + adValue
        ToolPrefs.editor.putString("taichiPercentFloat", totalAdValue.toString())
        ToolPrefs.editor.commit()
        // Each threshold fires its event once, when the accumulated revenue first reaches it
        TaichiManager.taichiPercents.forEachIndexed { index, taichiValue ->
            if (prefAdValue < taichiValue && totalAdValue >= taichiValue) {
                // For example, a stored 0.09 plus 0.02 gives 0.11, which crosses a threshold of
                // 0.1, so the key at that index is logged. The next impression starts from 0.11
                // and does not fire it again.
                val b = Bundle()
                b.putDouble("value", taichiValue)
                b.putString("currency", "USD")
                TaichiManager.logEventWithBundle(TaichiManager.boxTaichiKeys[index], b)
            }
        }

        val prefAdValue001 =
            (ToolPrefs.prefs.getString("taichiPercent001Float", "0") ?: "0").toDouble()
        val totalAdValue001 = prefAdValue001 + adValue
        // For example, a stored 0.008 plus 0.0025 gives 0.0105, so the event is logged and the
        // stored amount returns to "0". Below 0.01, the sum is stored instead.
        if (totalAdValue001 >= "0.01".toDouble()) {
            val b = Bundle()
            b.putDouble("value", totalAdValue001)
            b.putString("currency", "USD")
            TaichiManager.logEventByName("Total_Ads_Revenue_001")
            ToolPrefs.editor.putString("taichiPercent001Float", "0")
            ToolPrefs.editor.commit()
        } else {
            ToolPrefs.editor.putString("taichiPercent001Float", totalAdValue001.toString())
            ToolPrefs.editor.commit()
        }

        // The same bundle goes to TaichiManager and Firebase. logEvent then builds a second record
        // whose earthman holds these four values and uploads it as well.
        TaichiManager.logFirebaseEvent("ad_Impression", adTaichiBundle)
        Firebase.analytics.logEvent("ad_Impression_revenue", adTaichiBundle)
        logEvent("ad_Impression", adTaichiBundle)
    }

    /**
     * Runs on an OkHttp thread. onSuccess fires only for HTTP 200, and the response body is closed
     * whatever the status.
     */
    class UploadCallback(
        jsonBody: String,
        private val onSuccess: () -> Unit
    ) : Callback {
        /**
         * A failure triggers no retry, and onSuccess is not called.
         */
        override fun onFailure(call: Call, e: IOException) {
            val message = "onFailure: ${e.message}"
        }

        override fun onResponse(call: Call, response: Response) {
            response.toString()
            if (response.isSuccessful) {
                if (response.code == 200) onSuccess()
            }
            response.body?.close()
        }
    }
}
