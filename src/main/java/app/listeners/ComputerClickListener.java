/*
 * Routes each click on the computer screen to one action, picked by the type fixed at
 * construction. Types 0 to 3 hand the activity to shared helpers or open the privacy screen. Types
 * 4 to 7 open further screens only while the tools icon is enabled, so these clicks depend on the
 * enabled state that ComputerObserver sets. Type 8, and any type not listed, toggles the
 * connection through the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.smoothtools.activity.AgreementActivity;
import com.example.smoothtools.activity.ComputerActivity;
import com.example.smoothtools.activity.PrivacyActivity;
import com.example.smoothtools.activity.SelectToolActivity;
import com.example.smoothtools.activity.SetActivity;
import com.example.smoothtools.activity.SubscribeActivity;
import com.example.smoothtools.tools.AppGlobalKt;

/** One listener class for the computer screen; {@code type} selects the action a click runs. */
public final class ComputerClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 8 reach the default branch, which acts exactly like 8.
     */
    public final int type;
    public final ComputerActivity activity;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                ComputerActivity owner = this.activity;
                AppGlobalKt.contactByEmail(owner);
                return;
            }
            case 1: {
                ComputerActivity owner = this.activity;
                owner.startActivity(new Intent(owner, PrivacyActivity.class));
                return;
            }
            case 2: {
                ComputerActivity owner = this.activity;
                AppGlobalKt.shareApp(owner);
                return;
            }
            case 3: {
                ComputerActivity owner = this.activity;
                AppGlobalKt.rateApp(owner);
                return;
            }
            case 4: {
                ComputerActivity owner = this.activity;
                // Subscribe, Agreement, Set and tool selection open only while ivTools is
                // enabled. Otherwise the click does nothing. ComputerObserver disables it for
                // TOOL_OFF and TOOL_ON.
                if (owner.getToolView().computerView.ivTools.isEnabled()) {
                    owner.startActivity(new Intent(owner, SubscribeActivity.class));
                    return;
                }
                return;
            }
            case 5: {
                ComputerActivity owner = this.activity;
                if (owner.getToolView().computerView.ivTools.isEnabled()) {
                    owner.startActivity(new Intent(owner, AgreementActivity.class));
                    return;
                }
                return;
            }
            case 6: {
                ComputerActivity owner = this.activity;
                if (owner.getToolView().computerView.ivTools.isEnabled()) {
                    owner.startActivity(new Intent(owner, SetActivity.class));
                    return;
                }
                return;
            }
            case 7: {
                ComputerActivity owner = this.activity;
                if (owner.getToolView().computerView.ivTools.isEnabled()) {
                    // Started for a result with request code 26612, so the activity's result
                    // handling must check this same code to read the chosen tool; the null
                    // argument means no launch options.
                    owner.startActivityForResult(new Intent(owner, SelectToolActivity.class), 26612, null);
                    return;
                }
                return;
            }
            case 8: {
                ComputerActivity owner = this.activity;
                owner.toggleVpnConnection();
                return;
            }
            // Any unknown type toggles the connection rather than doing nothing, so a mistyped
            // type still changes the connection state.
            default: {
                ComputerActivity owner = this.activity;
                owner.toggleVpnConnection();
                return;
            }
        }
    }

    /**
     * Arguments come as activity then type, the reverse of the field order, so callers must not
     * swap them.
     */
    public ComputerClickListener(ComputerActivity computerActivity, int type) {
        this.type = type;
        this.activity = computerActivity;
    }
}
