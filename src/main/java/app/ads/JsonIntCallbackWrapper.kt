/*
 * Sends every received string through UserSession.handleResponse using the stored result and error
 * callbacks.
 */
package app.ads

import org.json.JSONObject

class JsonIntCallbackWrapper(
    private val onResult: (JSONObject) -> Unit,
    private val onError: (Int) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        UserSession.handleResponse(value, onResult, onError)
    }
}
