/*
 * Stores the ksqc value as vipTime, with optLong giving 0 when the key is absent or not a number,
 * then refreshes the user info.
 */
package app.listeners

import app.ads.ToolPrefs
import com.example.smoothtools.activity.SetActivity
import org.json.JSONObject

class VipTimeHandler(private val activity: SetActivity) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        val vipEnd = json.optLong("ksqc")
        ToolPrefs.editor.putLong("vipTime", vipEnd)
        ToolPrefs.editor.commit()

        activity.refreshUserInfo()
    }
}
