package app.account

import android.content.Context
import androidx.appcompat.app.b_2
import com.blankj.utilcode.util.ToastUtils
import com.smoothtools.fastspeed.R
import org.json.JSONObject

internal class ChangePasswordSuccessHandler(
    private val dialog: b_2,
    private val context: Context,
    private val callback: () -> Unit
) : (JSONObject) -> Unit {
    /**
     * The JSON body is ignored. Success only dismisses, toasts and runs callback.
     */
    override fun invoke(json: JSONObject) {
        dialog.dismiss()
        ToastUtils.b(context.getString(R.string.change_password_success))
        callback()
    }
}
