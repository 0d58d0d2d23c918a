/*
 * Sends analytics events to a log line, Firebase Analytics and AdTracker, and holds a list of
 * numbers read from preferences. logEventByName and logEventWithBundle reach all three targets,
 * while logFirebaseEvent skips AdTracker. parseTaichiPercents turns a JSON string into five
 * numbers in top50 to top10 order, saving the string first when asked to. taichiPercents is filled
 * once from the saved string when the object first loads.
 */
package app.ads

import android.annotation.SuppressLint
import android.os.Bundle
import com.example.smoothtools.tools.logMessage
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.json.JSONObject

object TaichiManager {
    /**
     * Computed once at load; later parseTaichiPercents calls return new lists and leave this one
     * unchanged.
     */
    @JvmField
    val taichiPercents: List<Double> = parseTaichiPercents(
        ToolPrefs.prefs.getString("taichiPercent", "") ?: "",
        whether = false
    )

    val boxTaichiKeys = arrayOf(
        "box_taichi_top50",
        "box_taichi_top40",
        "box_taichi_top30",
        "box_taichi_top20",
        "box_taichi_top10"
    )

    @SuppressLint("InvalidAnalyticsName")
    fun logEventByName(str: String) {
        taichiDispatchLog(str, Bundle())
        Firebase.analytics.logEvent(str, Bundle())
        AdTracker.logEvent(str, Bundle())
    }

    fun logEventWithBundle(key: String, bundle: Bundle) {
        taichiDispatchLog(key, bundle)
        Firebase.analytics.logEvent(key, bundle)
        AdTracker.logEvent(key, bundle)
    }

    fun logFirebaseEvent(key: String, bundle: Bundle) {
        taichiDispatchLog(key, bundle)
        Firebase.analytics.logEvent(key, bundle)
    }

    fun taichiDispatchLog(key: String, bundle: Bundle) {
        var details = ""
        // Values are read with getString, so non-string values show as null, and entries are
        // joined with no separator.
        bundle.keySet().forEach {
            runCatching {
                details = "${details}key:$it content:${bundle.getString(it)}"
            }.getOrElse {

            }
        }

        "firebase event: ${key}  $details".logMessage("ToolEvent")
    }

    fun parseTaichiPercents(
        data: String,
        whether: Boolean = true
    ): MutableList<Double> {
        val res = mutableListOf<Double>()
        if (whether) {
            with(ToolPrefs) {
                editor.putString("taichiPercent", data)
                editor.commit()
            }
        }
        // Empty input returns an empty list, after saving it when whether is true.
        if (data.isEmpty()) return res
        runCatching {
            val keys = arrayOf("top50", "top40", "top30", "top20", "top10")
            val json = JSONObject(data)
            for (i in 0 until 5) {
                // optDouble yields NaN for a missing or non-numeric key, so valid JSON always
                // gives five entries. Example: {"top50":5} gives 5.0 followed by four NaN.
                res.add(json.optDouble(keys[i]))
            }
        }.onFailure {
            ToolPrefs.apply {
                editor.putString("taichiPercent", "")
                editor.commit()
            }
        }
        return res
    }
}
