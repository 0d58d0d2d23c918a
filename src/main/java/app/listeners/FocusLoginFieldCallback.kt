/*
 * Flags the login screen as having an input error and puts the matching field or fields into the
 * error state through setInputState.
 */
package app.listeners

import com.example.smoothtools.activity.LogInActivity

/**
 * Marks the invalid login field(s) (0=username, 1=password, 2=both) with the error state.
 */
class FocusLoginFieldCallback(private val activity: LogInActivity) : Function1<Int, Unit> {
    override fun invoke(field: Int) {
        activity.hasInputError = true
        // Codes other than 0, 1 or 2 still set hasInputError but mark no field.
        when (field) {
			0 -> {
				val etUser = activity.toolView.edUser
				activity.setInputState(true, etUser)
			}
			1 -> {
				val etPassword = activity.toolView.edPassword
				activity.setInputState(true, etPassword)
            }
            2 -> {
				val etUser = activity.toolView.edUser
				activity.setInputState(true, etUser)
				val etPassword = activity.toolView.edPassword
				activity.setInputState(true, etPassword)
			}
        }
    }
}
