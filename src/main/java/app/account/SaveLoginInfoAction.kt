/*
 * Login success callback: reads four fields from the JSON response and stores them in ToolPrefs as
 * user, vipTime, token and reToken, then dismisses the dialog and runs onSuccess.
 */
package app.account

import androidx.appcompat.app.AlertDialog
import app.ads.ToolPrefs
import org.json.JSONObject

internal class SaveLoginInfoAction(
    private val dialog: AlertDialog,
    private val onSuccess: () -> Unit
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        // All four reads come before any write, so a missing key throws JSONException before
        // anything is saved and the dialog stays open.
        val user = json.getString("lso")
        val vipTime = json.getLong("ksqc")
        val token = json.getString("saw")
        val reToken = json.getString("psqs")

        ToolPrefs.editor.putString("user", user)
        ToolPrefs.editor.commit()

        ToolPrefs.editor.putLong("vipTime", vipTime)
        ToolPrefs.editor.commit()

        ToolPrefs.editor.putString("token", token)
        ToolPrefs.editor.commit()

        ToolPrefs.editor.putString("reToken", reToken)
        ToolPrefs.editor.commit()

        dialog.dismiss()
        onSuccess()
    }
}
