/*
 * Handles the update-password screen. Index 0 closes it, and 1 checks the old password, the new
 * one and its confirmation, then submits the change. Any other index opens the email screen with
 * the stored user and closes this one. The static ins method maps a view id to one of these
 * indexes and builds a fresh listener for each click, so one lambda can be registered on all three
 * views. Checked exceptions are rethrown unchecked.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import app.account.ChangePasswordSuccessHandler;
import app.account.LoginViewModel;
import app.account.OldPasswordErrorHandler;
import app.ads.BaseHttpUtils;
import app.ads.IntCallback;
import app.ads.JsonIntCallbackHandler;
import app.ads.ProxyModeHelper;
import app.ads.ToolPrefs;
import com.example.smoothtools.activity.EmailActivity;
import com.example.smoothtools.activity.UpdatePasswordActivity;
import com.smoothtools.fastspeed.R;
import java.util.Objects;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class UpdatePasswordClickListener implements View.OnClickListener {
    public final UpdatePasswordActivity activity;
    /**
     * Fixed for each instance: 0, 1 and any other value choose the back, submit and forgot paths.
     */
    public final int which;

    /** The listener for a view of this screen, which picked by the view: back 0, confirm 1, forgot 2. */
    public static View.OnClickListener ins(UpdatePasswordActivity activity) {
        // A view with id ivBack maps to 0 and tv_sign maps to 1. Any other id, including views
        // outside this screen's three buttons, falls through to 2 and opens the email screen.
        return view -> new UpdatePasswordClickListener(activity, view.getId() == R.id.ivBack ? 0 : view.getId() == R.id.tv_sign ? 1 : 2).onClick(view);
    }

    public UpdatePasswordClickListener(UpdatePasswordActivity activity, int i) {
        this.which = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.which) {
                case 0:
                    this.activity.finish();
                    return;
                case 1:
                    UpdatePasswordActivity passwordActivity = this.activity;
                    LoginViewModel loginViewModel = passwordActivity.getViewModel();
                    String oldPassword = passwordActivity.getToolView().edOldPassword.getText().toString();
                    // The old password is used exactly as typed, while the new password and its
                    // confirmation are trimmed first.
                    String password = StringsKt.trim(passwordActivity.getToolView().edPassword.getText().toString()).toString();
                    String cPassword = StringsKt.trim(passwordActivity.getToolView().edConfirm.getText().toString()).toString();
                    LogOutCallback updatePasswordSuccessCallback = new LogOutCallback(passwordActivity);
                    PasswordTypeCallback updatePasswordErrorCallback = new PasswordTypeCallback(passwordActivity);
                    Objects.requireNonNull(loginViewModel);
                    // Checks run in the order old, new, confirmation, so a five-character old
                    // password reports 0 even if the new fields are also wrong.
                    if (oldPassword.length() < 6) {
                        ToastUtils.showShort(passwordActivity.getString(R.string.p_min_6));
                        updatePasswordErrorCallback.invoke(0);
                    } else if (password.length() < 6) {
                        ToastUtils.showShort(passwordActivity.getString(R.string.p_min_6));
                        updatePasswordErrorCallback.invoke(1);
                    } else if (!password.equals(cPassword)) {
                        ToastUtils.showShort(passwordActivity.getString(R.string.p_2));
                        updatePasswordErrorCallback.invoke(2);
                    } else {
                        androidx.appcompat.app.AlertDialog loadingDialog = ProxyModeHelper.showLoadingDialog(passwordActivity);
                        JSONObject jsonObject = new JSONObject();
                        // The request body carries the old password under oqsx and the trimmed new
                        // password under alsa.
                        jsonObject.put("oqsx", oldPassword);
                        jsonObject.put("alsa", password);
                        ChangePasswordSuccessHandler changePasswordSuccessHandler = new ChangePasswordSuccessHandler(loadingDialog, passwordActivity, updatePasswordSuccessCallback);
                        // The error handler is given the same callback used for local validation,
                        // plus the loading dialog that the success handler also receives.
                        OldPasswordErrorHandler oldPasswordErrorHandler = new OldPasswordErrorHandler(loadingDialog, updatePasswordErrorCallback, passwordActivity);
                        BaseHttpUtils baseHttpUtils = BaseHttpUtils.INSTANCE;
                        baseHttpUtils.submitJson(baseHttpUtils.buildUrl("loders/mck/ac/if/"), jsonObject, new JsonIntCallbackHandler(changePasswordSuccessHandler, oldPasswordErrorHandler), new IntCallback(oldPasswordErrorHandler));
                    }
                    return;
                default:
                    Activity current = this.activity;
                    Intent intent = new Intent(current, EmailActivity.class);
                    // The stored user falls back to an empty string both when the key is missing
                    // and when getString returns null, so the extra is never null.
                    String email = ToolPrefs.prefs.getString("user", "");
                    current.startActivity(intent.putExtra("email", email != null ? email : ""));
                    // This screen is closed after the email screen starts, so going back from
                    // there does not return here.
                    current.finish();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
