/*
 * Runs when the JSON result arrives: it closes the dialog, opens the password-change screen with
 * the user string and code as extras, then finishes the email screen.
 */
package app.listeners

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.example.smoothtools.activity.ChangePasswordActivity
import com.example.smoothtools.activity.EmailActivity
import org.json.JSONObject

class ChangePasswordCallback(
    private val dialog: AlertDialog,
    private val activity: EmailActivity,
    private val userString: String,
    private val userCode: String
) : Function1<JSONObject, Unit> {
    override fun invoke(result: JSONObject) {
        dialog.dismiss()

        val intent = Intent(activity, ChangePasswordActivity::class.java)
            .putExtra("userString", userString)
            .putExtra("userCode", userCode)
        activity.startActivity(intent)
        activity.finish()
    }
}
