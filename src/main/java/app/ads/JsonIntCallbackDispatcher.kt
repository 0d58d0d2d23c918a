/*
 * Adapts a string response into UserSession.handleResponse, passing along the stored JSON result
 * and Int error callbacks.
 */
package app.ads

import org.json.JSONObject

class JsonIntCallbackDispatcher(
    private val onResult: (JSONObject) -> Unit,
    private val onError: (Int) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        UserSession.handleResponse(value, onResult, onError)
    }
}
