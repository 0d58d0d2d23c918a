package app.ads

import org.json.JSONObject

/**
 * Hands a raw response string to ResponseParser together with both the JSON and error callbacks.
 */
class StringHandler(
    private val onJson: (JSONObject) -> Unit,
    private val onError: (Int) -> Unit
) : (String) -> Unit {
    override operator fun invoke(response: String) {
        ResponseParser.handleResponse(response, onJson, onError)
    }
}
