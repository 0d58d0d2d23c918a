/*
 * Turns an email-send result code into a toast, restoring the send button first so the user can
 * retry whatever the outcome.
 */
package app.listeners

import com.blankj.utilcode.util.ToastUtils
import com.example.smoothtools.activity.EmailActivity
import com.example.smoothtools.activity.EmailActivity.Companion.resetSendButton
import com.smoothtools.fastspeed.R

class EmailSendResultHandler(private val activity: EmailActivity) : (Int) -> Unit {

    override fun invoke(response: Int) {
        activity.resetSendButton()

        // Only 1006 and 1007 get their own messages; every other code falls through to the generic
        // send error.
        when (response) {
            1006 -> ToastUtils.showShort(activity.getString(R.string.account_exist))

            1007 -> ToastUtils.showShort(activity.getString(R.string.send_frequently))

            else -> ToastUtils.showShort(activity.getString(R.string.send_email_error))
        }
    }
}
