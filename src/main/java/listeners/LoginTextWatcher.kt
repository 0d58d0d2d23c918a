/*
 * Calls back into LogInActivity only once each edit to a login input is complete.
 */
package listeners

import android.text.Editable
import android.text.TextWatcher
import com.example.smoothtools.activity.LogInActivity

/** The first edit after a failed login clears both fields' error colours. */
class LoginTextWatcher(private val activity: LogInActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // With no error marked, edits leave the colours alone.
        if (activity.hasInputError) activity.resetInputColors()
    }
}
