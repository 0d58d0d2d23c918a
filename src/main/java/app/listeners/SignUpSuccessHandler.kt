/*
 * Logs box_signup_succ and shows the success string as a short toast. It then finishes every
 * LogInActivity in the stack, followed by the sign-up activity itself.
 */
package app.listeners

import app.ads.TaichiManager
import com.blankj.utilcode.util.ToastUtils
import com.example.smoothtools.activity.LogInActivity
import com.example.smoothtools.activity.SignUpActivity

class SignUpSuccessHandler(private val activity: SignUpActivity) : () -> Unit {
    override fun invoke() {
        TaichiManager.logEventByName("box_signup_succ")
        ToastUtils.showShort(activity.getString(com.smoothtools.fastspeed.R.string.r_success))
        val logInClass: Class<LogInActivity> =
            LogInActivity::class.java
        com.blankj.utilcode.util.ActivityUtils.finishActivity(logInClass)
        activity.finish()
    }
}
