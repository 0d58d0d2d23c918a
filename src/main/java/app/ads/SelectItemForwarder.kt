/*
 * Forwards each received action item to the owning ToolSelectAdapter's onItemClick callback.
 */
package app.ads

import com.example.smoothtools.bean.ActionItem

class SelectItemForwarder(private val owner: ToolSelectAdapter) : (ActionItem) -> Unit {
    override operator fun invoke(selectItem: ActionItem) {
        owner.onItemClick(selectItem)
    }
}
