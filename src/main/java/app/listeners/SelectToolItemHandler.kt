/*
 * Handles a picked server entry. If the entry is flagged isVVV and ProxyModeHelper.isVip() is
 * false, it opens SubscribeActivity and stops. Otherwise it looks up the entry in
 * ServerManager.servers by host and childId and makes it the only checked entry. The activity then
 * finishes with RESULT_OK and an isChangeTool boolean.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import app.ads.ProxyModeHelper
import app.ads.ServerManager
import com.example.smoothtools.activity.SelectToolActivity
import com.example.smoothtools.activity.SubscribeActivity
import com.example.smoothtools.bean.ActionItem
import com.example.smoothtools.tools.isVpnConnected

class SelectToolItemHandler(private val activity: SelectToolActivity) : (ActionItem) -> Unit {
    override fun invoke(selected: ActionItem) {
        if (selected.isVVV) {
            if (!ProxyModeHelper.isVip()) {
                activity.startActivity(
                    Intent(
                        activity,
                        SubscribeActivity::class.java
                    )
                )
                return
            }
        }

        val targetHost = selected.host
        val targetChildId = selected.childId
        var items = ServerManager.servers
        var found: ActionItem? = null

        val iter = items.iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            if (targetHost == item.host) {
                if (targetChildId == item.childId) {
                    found = item
                    break
                }
            }
        }
        // Throws NullPointerException when no entry in servers matches both host and childId.
        val selectedItem = found!!

        val previousChecked = selectedItem.checked
        val isChanged = !previousChecked

        for (item in ServerManager.servers) {
            item.checked = false
        }

        selectedItem.checked = true

        val result = Intent()

        val isVip = isVpnConnected()
        // While connected, the value is true only if the entry was not already checked, so picking
        // the current server gives false. When not connected it is always true.
        val changedValue = if (isVip) {
            isChanged
        } else {
            true
        }

        result.putExtra("isChangeTool", changedValue)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
