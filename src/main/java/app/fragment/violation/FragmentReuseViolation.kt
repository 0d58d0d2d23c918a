/*
 * Builds the exception raised when a fragment is reused under an earlier ID or placed in a
 * container by a route that is not allowed.
 */
package app.fragment.violation

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentReuseViolation : FragmentViolation {
    var container: Any? = null

    constructor(fragment: Fragment, previousFragmentId: String) : super(
        fragment,
        "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
    )

    // kind 1 reports a container that is not a FragmentContainerView, any other value a <fragment> tag
    constructor(fragment: Fragment, container: ViewGroup, kind: Int) : super(
        fragment,
        if (kind != 1) {
            "Attempting to use <fragment> tag to add fragment $fragment to container $container"
        } else {
            "Attempting to add fragment $fragment to container $container which is not a FragmentContainerView"
        }
    ) {
        // Only the container constructor sets this; the ID-based one leaves it null.
        this.container = container
    }
}
