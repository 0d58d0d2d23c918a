/*
 * Exception for a read of a fragment's retain-instance setting, naming the fragment.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class GetRetainInstanceViolation(fragment: Fragment) : RetainInstanceViolation(
    fragment, "Attempting to get retain instance for fragment $fragment"
)
