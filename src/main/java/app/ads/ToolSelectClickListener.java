/*
 * Handles a click on one ToolSelect row: a row with exactly one entry reports its data to the
 * adapter's onItemClick, and any other row toggles between open and closed.
 */
package app.ads;

import android.view.View;

import com.example.smoothtools.bean.ToolSelect;

public final class ToolSelectClickListener implements View.OnClickListener {
    public final ToolSelect item;
    public final ToolSelectAdapter owner;

    @Override
    public final void onClick(View view) {
        ToolSelect toolSelect = this.item;
        ToolSelectAdapter toolSelectAdapter = this.owner;
        if (toolSelect.getList().size() == 1) {
            toolSelectAdapter.onItemClick.invoke(toolSelect.getData());
            return;
        }
        // Lists of size 0 and of 2 or more both reach here, and the whole adapter is redrawn.
        toolSelect.setOpen(!toolSelect.isOpen());
        toolSelectAdapter.notifyDataSetChanged();
    }

    public ToolSelectClickListener(ToolSelect toolSelect, ToolSelectAdapter toolSelectAdapter) {
        this.item = toolSelect;
        this.owner = toolSelectAdapter;
    }
}
