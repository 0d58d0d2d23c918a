/*
 * Base exception for fragment rule breaks, carrying the offending fragment with the message.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentViolation(
    val fragment: Fragment,
    message: String
) : RuntimeException(message)
