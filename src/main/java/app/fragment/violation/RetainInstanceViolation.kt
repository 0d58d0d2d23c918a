/*
 * Parent of the get and set retain-instance violations, adding nothing to the fragment base.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class RetainInstanceViolation(
    fragment: Fragment,
    message: String
) : FragmentViolation(fragment, message)
