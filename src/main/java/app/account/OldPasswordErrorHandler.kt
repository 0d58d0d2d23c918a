/*
 * Error callback for a wrong old password: always dismisses the dialog, and only for code 1004
 * calls back with 0 and then shows the old-password toast; other codes do nothing more.
 */
package app.account

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.smoothtools.fastspeed.R

internal class OldPasswordErrorHandler(
    private val dialog: AlertDialog,
    private val callback: (Int) -> Unit,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        dialog.dismiss()
        when (errorCode) {
            1004 -> {
                callback(0)
                ToastUtils.showShort(context.getString(R.string.old_password_error))
            }
        }
    }
}
