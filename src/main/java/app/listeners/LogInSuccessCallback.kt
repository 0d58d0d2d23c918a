package app.listeners

import com.blankj.utilcode.util.ToastUtils
import com.example.smoothtools.activity.LogInActivity
import com.smoothtools.fastspeed.R
import util.EventLogger

class LogInSuccessCallback(private val activity: LogInActivity) : Function0<Unit> {
    override fun invoke() {
        // Success is logged and announced before the login screen is closed.
        EventLogger.logEventByName("box_login_succ")
        ToastUtils.b(activity.getString(R.string.l_success))

        activity.finish()
    }
}
