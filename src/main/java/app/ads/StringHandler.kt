package app.ads

import org.json.JSONObject

/**
 * Hands a raw response string to UserSession together with both the JSON and error callbacks.
 */
class StringHandler(
    private val onJson: (JSONObject) -> Unit,
    private val onError: (Int) -> Unit
) : (String) -> Unit {
    override operator fun invoke(response: String) {
        UserSession.handleResponse(response, onJson, onError)
    }
}
