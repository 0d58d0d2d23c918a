package app.listeners;

import android.content.DialogInterface;

import app.ads.ToolPrefs;
import com.example.smoothtools.activity.SetActivity;
import p6.c_2;

public final class SetLogoutListener implements DialogInterface.OnClickListener {
    public final SetActivity activity;

    public SetLogoutListener(SetActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SetActivity setActivity = activity;
        int number = SetActivity.DEFAULT_INDEX;
        c_2.g(setActivity, "this$0");
        // The dialog is dismissed before any state is cleared.
        dialog.dismiss();
        c_2.g("", "user");
        c_2.g("", "tt");
        c_2.g("", "rt");
        ToolPrefs toolPrefs = ToolPrefs.instance;
        c_2.g("", "value");
        // Each write is committed on its own, so the user, vipTime, token and reToken values are
        // cleared one after another.
        ToolPrefs.editor.putString("user", "");
        ToolPrefs.editor.commit();
        ToolPrefs.editor.putLong("vipTime", 0L);
        ToolPrefs.editor.commit();
        c_2.g("", "value");
        ToolPrefs.editor.putString("token", "");
        ToolPrefs.editor.commit();
        c_2.g("", "value");
        ToolPrefs.editor.putString("reToken", "");
        ToolPrefs.editor.commit();
        // This runs last, so the screen reads the already-cleared values.
        setActivity.refreshUserInfo();
    }
}
