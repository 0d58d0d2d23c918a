package app.account

import android.content.Context
import androidx.appcompat.app.b_2
import com.blankj.utilcode.util.ToastUtils
import com.smoothtools.fastspeed.R

internal class ChangePasswordErrorHandler(
    private val dialog: b_2,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        dialog.dismiss()
        // -999 is the no-network code; it gets no toast here
        if (-999 != errorCode) {
            ToastUtils.b(context.getString(R.string.change_password_error))
        }
    }
}
