/*
 * Turns a server-credentials answer into an ActionItem for onResult, paired with a message that is
 * empty on success. UserSession unwraps the envelope first, so a failed or malformed answer yields
 * only the retry message with its code.
 */
package app.ads

import com.example.smoothtools.bean.ActionItem
import org.json.JSONObject

/**
 * Reads the loders/svls/ts/qa answer: the credentials of the node childId names, one entry per
 * address. The entry for host is taken, or the first one when host is empty ("Faster server").
 */
class ServerFetchCallback(
    private val onResult: (String, ActionItem?) -> Unit,
    private val host: String,
    private val childId: String,
) : (String) -> Unit {
    override fun invoke(body: String) {
        UserSession.handleResponse(body, { data ->
            val list = data.optJSONArray("servers")
            // A missing "servers" array gives an empty list, and so the no-server message.
            val entry = (0 until (list?.length() ?: 0)).map { list!!.getJSONObject(it) }
                .firstOrNull { host.isEmpty() || it.optString("host") == host }
            onResult(if (entry == null) "No server for $childId" else "", entry?.let(::toItem))
        }, { code -> onResult("Request error ($code), please try again", null) })
    }

    /**
     * A missing host, port, method or password throws out of invoke. A missing user defaults to an
     * empty string.
     */
    private fun toItem(json: JSONObject) = ActionItem(
        host = json.getString("host"),
        port = json.getInt("port"),
        ence = json.getString("method"),
        pass = json.getString("password"),
        userName = json.optString("user"),
    )
}
