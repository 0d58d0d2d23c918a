/*
 * Exception for an attempt to change a fragment's retain-instance setting.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class SetRetainInstanceViolation(fragment: Fragment) : RetainInstanceViolation(
    fragment, "Attempting to set retain instance for fragment $fragment"
)
