/*
 * Ties one ActionItem to the ActionItemAdapter that shows it, so a click on that row hands exactly
 * that captured item to the adapter's onItemClick callback.
 */
package app.ads;

import android.view.View;

import com.example.smoothtools.bean.ActionItem;

public final class ActionItemClickListener implements View.OnClickListener {
    public final ActionItemAdapter owner;
    public final ActionItem actionItem;

    @Override
    public final void onClick(View view) {
        ActionItemAdapter actionItemAdapter = this.owner;
        ActionItem actionItem = this.actionItem;
        actionItemAdapter.onItemClick.invoke(actionItem);
    }

    public ActionItemClickListener(ActionItemAdapter actionItemAdapter, ActionItem actionItem) {
        this.owner = actionItemAdapter;
        this.actionItem = actionItem;
    }
}
