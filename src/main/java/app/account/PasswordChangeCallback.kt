/*
 * Handles a successful password-change response by closing the dialog, showing a success toast and
 * then running the caller's onSuccess action.
 */
package app.account

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.smoothtools.fastspeed.R
import org.json.JSONObject

class PasswordChangeCallback(
        private val dialog: AlertDialog,
        private val context: Context,
        private val onSuccess: () -> Unit
) : (JSONObject) -> Unit {
    override fun invoke(data: JSONObject) {
        dialog.dismiss()
        ToastUtils.showShort(context.getString(R.string.change_password_success))
        onSuccess()
    }
}
