/*
 * Runs when logout is confirmed. It dismisses the dialog, clears the stored user, vipTime, token
 * and reToken in ToolPrefs, and then asks the settings screen to refresh its user info.
 */
package app.listeners;

import android.content.DialogInterface;

import app.ads.ToolPrefs;
import com.example.smoothtools.activity.SetActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SetLogoutListener implements DialogInterface.OnClickListener {
    public final SetActivity activity;

    public SetLogoutListener(SetActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SetActivity setActivity = activity;
        int number = SetActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(setActivity, "this$0");
        dialog.dismiss();
        Intrinsics.checkNotNullParameter("", "user");
        Intrinsics.checkNotNullParameter("", "tt");
        Intrinsics.checkNotNullParameter("", "rt");
        ToolPrefs toolPrefs = ToolPrefs.instance;
        Intrinsics.checkNotNullParameter("", "value");
        // Each value is committed right after it is put, and all four commits finish before
        // refreshUserInfo is called.
        ToolPrefs.editor.putString("user", "");
        ToolPrefs.editor.commit();
        ToolPrefs.editor.putLong("vipTime", 0L);
        ToolPrefs.editor.commit();
        Intrinsics.checkNotNullParameter("", "value");
        ToolPrefs.editor.putString("token", "");
        ToolPrefs.editor.commit();
        Intrinsics.checkNotNullParameter("", "value");
        ToolPrefs.editor.putString("reToken", "");
        ToolPrefs.editor.commit();
        // Called last, so the screen refreshes only after every stored field has been cleared.
        setActivity.refreshUserInfo();
    }
}
