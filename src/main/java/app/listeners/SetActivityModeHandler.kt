/*
 * Ignores the mode value and refreshes user info only when ProxyModeHelper.isLoggedIn() returns
 * false.
 */
package app.listeners

import app.ads.ProxyModeHelper
import com.example.smoothtools.activity.SetActivity

class SetActivityModeHandler(private val activity: SetActivity) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        if (!ProxyModeHelper.isLoggedIn()) {
            activity.refreshUserInfo()
        }
    }
}
