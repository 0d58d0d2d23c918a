/*
 * Hands each string to UserSession.handleResponse together with its stored result and error
 * callbacks.
 */
package app.ads

import org.json.JSONObject

class JsonIntCallbackHandler(
    private val onResult: (JSONObject) -> Unit,
    private val onError: (Int) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        UserSession.handleResponse(value, onResult, onError)
    }
}
