/*
 * Dismisses the dialog, then reacts to the error code: -999 stays silent, 1001 shows the
 * account-exists toast and calls back with 0, and any other code shows a retry toast.
 */
package app.account

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.smoothtools.fastspeed.R

internal class AccountExistsHandler(
    private val dialog: AlertDialog,
    private val context: Context,
    private val callback: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        dialog.dismiss()
        if (-999 != errorCode) {
            if (errorCode == 1001) {
                ToastUtils.showShort(context.getString(R.string.account_exists))
                callback(0)
            } else {
                ToastUtils.showShort(context.getString(R.string.failed_again))
            }
        }
    }
}
