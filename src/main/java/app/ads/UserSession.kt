/*
 * Gives every account API caller one shape: either the data object or a numeric code.
 */
package app.ads

import org.json.JSONObject

/**
 * Reads the account API's envelope {"code":…, "data":{…}}: code 0 hands data on, any other code
 * goes to onError (1001 exists, 1003 wrong password, 1004 old password wrong, 1006 no such
 * account, 1007 sent too often). A body that is not the envelope counts as no answer, -999.
 */
object UserSession {
    fun handleResponse(body: String, onResult: (JSONObject) -> Unit, onError: (Int) -> Unit) {
        val envelope = runCatching { JSONObject(body) }.getOrNull()
        when {
            envelope == null || !envelope.has("code") -> onError(-999)
            // Code 0 without a "data" object still succeeds, with an empty object. The has check
            // keeps optInt from reading a missing code as 0.
            envelope.optInt("code") == 0 -> onResult(envelope.optJSONObject("data") ?: JSONObject())
            else -> onError(envelope.optInt("code"))
        }
    }
}
