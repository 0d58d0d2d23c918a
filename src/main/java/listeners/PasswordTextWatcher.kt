/*
 * Ties one ChangePasswordActivity field, picked by index, to its entry in checkStates, unmarking
 * it when the user edits it.
 */
package listeners

import android.text.Editable
import android.text.TextWatcher
import com.example.smoothtools.activity.ChangePasswordActivity

/** The first edit of a marked field clears its mark, as the other password screens do. */
class PasswordTextWatcher(private val activity: ChangePasswordActivity, private val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Only a marked field calls updateCheckState, so later edits do nothing; index must be a
        // valid checkStates position.
        if (activity.checkStates[index]) ChangePasswordActivity.updateCheckState(activity, index, false)
    }
}
