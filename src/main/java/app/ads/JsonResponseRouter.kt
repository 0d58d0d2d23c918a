/*
 * Routes a response string to UserSession.handleResponse with the stored JSON and Int callbacks.
 */
package app.ads

import org.json.JSONObject

class JsonResponseRouter(
    private val onResult: (JSONObject) -> Unit,
    private val onError: (Int) -> Unit,
) : (String) -> Unit {
    override fun invoke(response: String) {
        UserSession.handleResponse(response, onResult, onError)
    }
}
