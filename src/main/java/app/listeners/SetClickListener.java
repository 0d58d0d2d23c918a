package app.listeners;

import android.app.AlertDialog;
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
import kotlin.jvm.internal.Intrinsics;

/**
 * index maps to one action each. 0 closes, 1 shares, 2 rates, and 3 through 8 open other screens
 * or actions. Any other value asks for logout confirmation.
 */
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
                SetActivity activity__ = activity;
                int value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                // break and return behave the same here; nothing follows the switch.
                activity__.finish();
                break;
            case 1:
                activity__ = activity;
                value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                AppGlobalKt.shareApp(activity__);
                return;
            case 2:
                activity__ = activity;
                value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                AppGlobalKt.rateApp(activity__);
                return;
            case 3:
                activity__ = activity;
                value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                activity__.startActivity(new Intent(activity__, SubscribeActivity.class));
                return;
            case 4:
                activity__ = activity;
                value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                AppGlobalKt.contactByEmail(activity__);
                return;
            case 5:
                activity__ = activity;
                value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                ProxyModeHelper proxyModeHelper = ProxyModeHelper.instance;
                // When a user is already logged in, this button does nothing.
                if (!ProxyModeHelper.isLoggedIn()) {
                    activity__.startActivity(new Intent(activity__, LogInActivity.class));
                }
                return;
            case 6:
                activity__ = activity;
                value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                activity__.startActivity(new Intent(activity__, UpdatePasswordActivity.class));
                return;
            case 7:
                activity__ = activity;
                value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                activity__.startActivity(new Intent(activity__, IpActivity.class));
                return;
            case 8:
                activity__ = activity;
                value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                activity__.startActivity(new Intent(activity__, SpeedTestActivity.class));
                return;
            default:
                activity__ = activity;
                value = SetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity__, "this$0");
                // Because the dialog is not cancelable, it can only close through one of its two
                // buttons.
                AlertDialog dialog = new AlertDialog.Builder(activity__).setMessage(activity__.getString(R.string.exit_msg)).setCancelable(false).create();
                // -1 is DialogInterface.BUTTON_POSITIVE: confirming runs the logout listener.
                dialog.setButton(-1, activity__.getString(R.string.confirm), new SetLogoutListener(activity__));
                // -2 is DialogInterface.BUTTON_NEGATIVE: cancelling only dismisses.
                dialog.setButton(-2, activity__.getString(R.string.cancel), DismissDialogListener.instance);
                dialog.show();
        }
    }
}
