/*
 * Error callback for a password change: dismisses the dialog and shows one generic failure toast
 * for every code except -999; no code is passed on to the caller.
 */
package app.account

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.smoothtools.fastspeed.R

internal class ChangePasswordErrorHandler(
    private val dialog: AlertDialog,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        dialog.dismiss()
        // -999 is the no-network code; it gets no toast here
        if (-999 != errorCode) {
            ToastUtils.showShort(context.getString(R.string.change_password_error))
        }
    }
}
