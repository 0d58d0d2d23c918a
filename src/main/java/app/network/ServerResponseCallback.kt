/*
 * Handles the server's reply. When the reply has no error and its JSON has success true, one
 * notification is shown for each item's info.
 */
package app.network

import app.http.HttpClient
import app.http.HttpResponse
import app.notification.ToolNotifier
import org.json.JSONException

class ServerResponseCallback(private val items: ArrayList<ToolItem>) : HttpClient.Callback {

    override fun onResponse(response: HttpResponse) {
        try {
            if (response.error == null) {
                val json = response.json
                if (json != null && json.getBoolean("success")) {
                    for (item in items) {
                        ToolNotifier.showNotification(item.info)
                    }
                }
            }
        } catch (_: JSONException) {
        }
    }
}
