/*
 * Logs box_signup_fail, then passes the error code as the field index to updateFieldState with
 * state true.
 */
package app.listeners

import app.ads.TaichiManager
import com.example.smoothtools.activity.SignUpActivity

class SignUpFailHandler(private val activity: SignUpActivity) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        TaichiManager.logEventByName("box_signup_fail")
        SignUpActivity.updateFieldState(
            activity = activity,
            index = errorCode,
            state = true
        )
    }
}
