/*
 * Supplies a JSON result callback that ignores whatever object it receives.
 */
package app.ads

import org.json.JSONObject

object EmptyJsonCallback : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        // 空的回调实现
    }
}
