/*
 * Marks the field whose index it receives as valid on the password-update screen.
 */
package app.listeners

import com.example.smoothtools.activity.UpdatePasswordActivity

class PasswordTypeCallback(private val activity: UpdatePasswordActivity) : Function1<Int, Unit> {
    override fun invoke(field: Int) {
        UpdatePasswordActivity.setFieldValid(activity, field, true)
    }
}
