/*
 * Dispatches the settings screen's clicks by index. Index 0 closes the screen; 1 to 4 call
 * shareApp, rateApp, open SubscribeActivity and call contactByEmail. Index 5 opens login when
 * logged out, and 6 to 8 open UpdatePasswordActivity, IpActivity and SpeedTestActivity. Any other
 * index asks for logout confirmation, and only that path builds a dialog, while the other cases
 * act at once.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.ads.ProxyModeHelper;
import com.example.smoothtools.activity.IpActivity;
import com.example.smoothtools.activity.LogInActivity;
import com.example.smoothtools.activity.SetActivity;
import com.example.smoothtools.activity.SpeedTestActivity;
import com.example.smoothtools.activity.SubscribeActivity;
import com.example.smoothtools.activity.UpdatePasswordActivity;
import com.example.smoothtools.tools.AppGlobalKt;
import com.smoothtools.fastspeed.R;

public final class SetClickListener implements View.OnClickListener {
    public final SetActivity activity;
    public final int index;

    public SetClickListener(SetActivity set, int t) {
        index = t;
        activity = set;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.finish();
                // Case 0 breaks while the others return; both simply end onClick, since nothing
                // follows the switch.
                break;
            case 1:
                AppGlobalKt.shareApp(activity);
                return;
            case 2:
                AppGlobalKt.rateApp(activity);
                return;
            case 3:
                activity.startActivity(new Intent(activity, SubscribeActivity.class));
                return;
            case 4:
                AppGlobalKt.contactByEmail(activity);
                return;
            case 5:
                // Opens the login screen only when no user is logged in; when one is, the click
                // does nothing.
                if (!ProxyModeHelper.isLoggedIn()) {
                    activity.startActivity(new Intent(activity, LogInActivity.class));
                }
                return;
            case 6:
                activity.startActivity(new Intent(activity, UpdatePasswordActivity.class));
                return;
            case 7:
                activity.startActivity(new Intent(activity, IpActivity.class));
                return;
            case 8:
                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
                return;
            default:
                // setCancelable(false) keeps back presses and outside taps from closing the
                // dialog, so the user must pick one of the two buttons.
                AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.exit_msg)).setCancelable(false).create();
                // Confirming runs the logout listener.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.confirm), new SetLogoutListener(activity));
                // Cancelling only dismisses.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), DismissDialogListener.instance);
                dialog.show();
        }
    }
}
