/*
 * Feeds each response string to UserSession.handleResponse along with the stored result and error
 * callbacks.
 */
package app.ads

import org.json.JSONObject

class StringResponseRouter(
    private val onResult: (JSONObject) -> Unit,
    private val onError: (Int) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        UserSession.handleResponse(value, onResult, onError)
    }
}
