/*
 * Passes the received error code as the index to ChangePasswordActivity.updateCheckState, with
 * isValid set to true.
 */
package app.listeners

import com.example.smoothtools.activity.ChangePasswordActivity

class PasswordErrorHandler(private val activity: ChangePasswordActivity) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        ChangePasswordActivity.updateCheckState(
            activity = activity,
            index = errorCode,
            isValid = true
        )
    }
}
