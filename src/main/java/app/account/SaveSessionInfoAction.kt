/*
 * Session success callback: copies four JSON fields into ToolPrefs under user, vipTime, token and
 * reToken, then dismisses the dialog and runs onSuccess last.
 */
package app.account

import androidx.appcompat.app.AlertDialog
import app.ads.ToolPrefs
import org.json.JSONObject

internal class SaveSessionInfoAction(
    private val dialog: AlertDialog,
    private val onSuccess: () -> Unit
) : (JSONObject) -> Unit {

    override fun invoke(json: JSONObject) {
        val user = json.getString("lso")
        val vipTime = json.getLong("ksqc")
        val token = json.getString("saw")
        val reToken = json.getString("psqs")

        // commit writes synchronously, so all four values are stored before onSuccess runs; a
        // missing JSON key throws earlier and nothing is written.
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
