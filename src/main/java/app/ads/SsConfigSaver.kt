/*
 * Passes a response's "ss" object, when present, to ConfigFetcher.parseConfig.
 */
package app.ads

import org.json.JSONObject

object SsConfigSaver : (String) -> Unit {
    override fun invoke(response: String) {
        JSONObject(response).optJSONObject("ss")?.let {
            ConfigFetcher.parseConfig(it.toString())
        }
    }
}
