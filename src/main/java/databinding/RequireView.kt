package databinding

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view the layout must hold, failing as AGP's generated bindings do. */
fun <T : View> View.requireView(id: Int): T = ViewBindings.findChildViewById(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
