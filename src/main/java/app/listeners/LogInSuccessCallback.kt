/*
 * After a successful login, logs the box_login_succ event, shows a short success toast and closes
 * the login screen.
 */
package app.listeners

import com.blankj.utilcode.util.ToastUtils
import com.example.smoothtools.activity.LogInActivity
import com.smoothtools.fastspeed.R
import app.ads.TaichiManager

class LogInSuccessCallback(private val activity: LogInActivity) : Function0<Unit> {
    override fun invoke() {
        TaichiManager.logEventByName("box_login_succ")
        ToastUtils.showShort(activity.getString(R.string.l_success))

        activity.finish()
    }
}
