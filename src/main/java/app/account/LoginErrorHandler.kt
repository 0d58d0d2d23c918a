/*
 * Login error callback: dismisses the dialog and logs every failure through
 * LoginViewModel.logLoginFail with a reason text. Code 1006 also shows a toast and calls back with
 * 0, and 1003 shows a toast and calls back with 2. Code -999 and unrecognised codes get no
 * callback, and unrecognised codes show a retry toast.
 */
package app.account

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.smoothtools.fastspeed.R

internal class LoginErrorHandler(
    private val dialog: AlertDialog,
    private val viewModel: LoginViewModel,
    private val context: Context,
    private val callback: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        dialog.dismiss()
        when (errorCode) {
            -999 -> {
                LoginViewModel.logLoginFail(
                    viewModel,
                    "No network"
                )
            }

            1006 -> {
                LoginViewModel.logLoginFail(
                    viewModel,
                    "The account does not exist . Please try again"
                )
                ToastUtils.showShort(context.getString(R.string.account_exist))
                callback(0)
            }

            1003 -> {
                LoginViewModel.logLoginFail(
                    viewModel,
                    "Wrong account or password"
                )
                ToastUtils.showShort(context.getString(R.string.u_p_error))
                // Calling back with 2 here and 0 for 1006 lets the caller tell wrong credentials
                // apart from a missing account.
                callback(2)
            }

            else -> {
                ToastUtils.showShort(context.getString(R.string.login_failed_again))
                // The raw code goes into the reason, e.g. 1002 logs "errorCode:1002".
                LoginViewModel.logLoginFail(
                    viewModel,
                    "errorCode:$errorCode"
                )
            }
        }
    }
}
