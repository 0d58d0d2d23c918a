/*
 * Keeps the counters used by pollConfig and the launch requests. parseConfig applies a config body
 * to TapConfigLoader and saves it for the next start. pollConfig raises failureCount before each
 * fetch, and only a successful fetch sets it back to 0.
 */
package app.ads

import app.ixvitor.TapConfigLoader
import kotlinx.coroutines.Job
import org.json.JSONObject

/** The ad config from the API, and the counters of the requests that fetch it. */
object ConfigFetcher {
    var failureCount = 0
    var retryCount = 0
    var pendingJob: Job? = null

    /**
     * Reads a whole config the way ToolApp reads the saved one: the two limits, then the pools
     * from "function", then the whole config is saved under "asContent". Invalid JSON changes
     * nothing.
     */
    fun parseConfig(json: String) {
        runCatching {
            val newJson = JSONObject(json)
            TapConfigLoader.computerLimit = newJson.optInt("computers")
            TapConfigLoader.computationLimit = newJson.optInt("computation")
            // Valid JSON without a "function" object still updates both limits, but nothing is
            // applied or saved.
            val newFunJson = newJson.optJSONObject("function") ?: return@runCatching
            TapConfigLoader.applyConfig(newFunJson.toString())
            ToolPrefs.editor.putString("asContent", newJson.toString())
            // commit writes synchronously, so the config is on disk before parseConfig returns.
            ToolPrefs.editor.commit()
        }
    }

    fun fetchConfig() {
        BaseHttpUtils.get(url = BaseHttpUtils.buildUrl("loders/plury/wtb/dv"), onSuccess = {
            SsConfigSaver(it)
            failureCount = 0
        })
    }
}
