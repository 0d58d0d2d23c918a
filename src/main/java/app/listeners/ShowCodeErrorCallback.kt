package app.listeners

import androidx.appcompat.app.b_2
import com.blankj.utilcode.util.ToastUtils
import com.example.smoothtools.activity.EmailActivity
import com.smoothtools.fastspeed.R

class ShowCodeErrorCallback(
    private val dialog: b_2,
    private val activity: EmailActivity
) : Function1<Int, Unit> {
    override fun invoke(errorCode: Int) {
        dialog.dismiss()

        // Every error code produces the same generic code-error toast.
        ToastUtils.b(activity.getString(R.string.code_error))
    }
}
