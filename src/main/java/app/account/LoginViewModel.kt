/*
 * Styles login input fields by error state and reports login failures to analytics under the event
 * box_login_fail, with the reason text stored in a bundle.
 */
package app.account

import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.ads.TaichiManager
import com.smoothtools.fastspeed.R

class LoginViewModel : ViewModel() {
    fun applyInputStyle(isError: Boolean, label: TextView, field: EditText) {
        // In the error state the label and the field text share one color; in the success state
        // they use two different colors.
        label.setTextColor(Color.parseColor(if (isError) "#DF661E" else "#609A24"))
        field.setTextColor(Color.parseColor(if (isError) "#DF661E" else "#5EC35E"))
        // The background drawable is swapped as well, so the field's whole look follows isError.
        field.background = ContextCompat.getDrawable(
            field.context,
            if (isError) R.drawable.input_failed_bg else R.drawable.input_success_bg
        )
    }

    companion object {

        @JvmStatic
        fun logLoginFail(viewModel: LoginViewModel, reason: String) {
            val bundle = Bundle()
            bundle.putString("reason", reason)
            TaichiManager.logEventWithBundle("box_login_fail", bundle)
        }
    }
}
