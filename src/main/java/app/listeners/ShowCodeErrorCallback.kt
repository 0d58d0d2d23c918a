/*
 * Closes the dialog and shows a short code_error toast, with the same message for every error code
 * received.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.example.smoothtools.activity.EmailActivity
import com.smoothtools.fastspeed.R

class ShowCodeErrorCallback(
    private val dialog: AlertDialog,
    private val activity: EmailActivity
) : Function1<Int, Unit> {
    override fun invoke(errorCode: Int) {
        dialog.dismiss()

        ToastUtils.showShort(activity.getString(R.string.code_error))
    }
}
