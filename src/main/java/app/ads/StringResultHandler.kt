/*
 * Passes each response string to UserSession.handleResponse together with the stored JSON and
 * error handlers.
 */
package app.ads

import org.json.JSONObject

class StringResultHandler(
  val onJson: (JSONObject) -> Unit,
  val onError: (Int) -> Unit
) : (String) -> Unit  {
  override fun invoke(response: String) {
    UserSession.handleResponse(response, onJson, onError)
  }
}
