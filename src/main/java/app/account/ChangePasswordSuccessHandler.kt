/*
 * Success callback for a password change: ignores the JSON body, dismisses the dialog, shows a
 * success toast, then runs the callback, so the dialog is already gone.
 */
package app.account

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.smoothtools.fastspeed.R
import org.json.JSONObject

internal class ChangePasswordSuccessHandler(
    private val dialog: AlertDialog,
    private val context: Context,
    private val callback: () -> Unit
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        dialog.dismiss()
        ToastUtils.showShort(context.getString(R.string.change_password_success))
        callback()
    }
}
