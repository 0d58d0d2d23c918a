/*
 * Handles the two buttons of the change-password screen. Index 0 validates the new password and
 * its confirmation, then submits them with the screen's userString and userCode; any other index
 * closes the screen. Validation stops at the first failure with a toast and passes a field number
 * to PasswordErrorHandler. Only when both checks pass is a loading dialog shown and the request
 * sent, and checked exceptions from building the JSON are rethrown unchecked.
 */
package app.listeners;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import app.account.ChangePasswordErrorHandler;
import app.account.LoginViewModel;
import app.account.PasswordChangeCallback;
import app.ads.BaseHttpUtils;
import app.ads.NumberToIntCallback;
import app.ads.ProxyModeHelper;
import app.ads.StringHandler;
import com.example.smoothtools.activity.ChangePasswordActivity;
import com.smoothtools.fastspeed.R;
import java.util.Objects;
import org.json.JSONObject;
import kotlin.text.StringsKt;

/**
 * 更换密码Activity 按键监听器
 */
public final class ChangePasswordClickListener implements View.OnClickListener {
    public final ChangePasswordActivity target;
    public final int index;

    public ChangePasswordClickListener(ChangePasswordActivity activity, int t) {
        index = t;
        target = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (index) {
                case 0:
                    ChangePasswordActivity activity = target;
                    LoginViewModel viewModel = activity.getViewModel();
                    String userString = activity.userString;
                    // Both password fields are trimmed before checking, so "  abc123 " counts as
                    // six characters and is sent without the spaces.
                    String password = StringsKt.trim(activity.getToolView().edPassword.getText().toString()).toString();
                    String cPassword = StringsKt.trim(activity.getToolView().edConfirm.getText().toString()).toString();
                    String userCode = activity.userCode;
                    LogoutHandler logoutHandler = new LogoutHandler(activity);
                    PasswordErrorHandler passwordErrorHandler = new PasswordErrorHandler(activity);
                    // Throws NullPointerException here, before any toast or request, if the screen
                    // returns no view model.
                    Objects.requireNonNull(viewModel);
                    // Length is checked before equality, so a short password reports field 0 even
                    // when the confirmation also differs.
                    if (password.length() < 6) {
                        ToastUtils.showShort(activity.getString(R.string.p_min_6));
                        passwordErrorHandler.invoke(0);
                    } else if (!password.equals(cPassword)) {
                        ToastUtils.showShort(activity.getString(R.string.p_2));
                        passwordErrorHandler.invoke(1);
                    } else {
                        androidx.appcompat.app.AlertDialog loadingDialog = ProxyModeHelper.showLoadingDialog(activity);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("lso", userString);
                        jsonObject.put("wda", password);
                        jsonObject.put("mll", userCode);
                        // The same loading dialog goes to both result callbacks, and the success
                        // callback is also given the logout handler built above.
                        PasswordChangeCallback passwordChangeCallback = new PasswordChangeCallback(loadingDialog, activity, logoutHandler);
                        ChangePasswordErrorHandler changePasswordErrorHandler = new ChangePasswordErrorHandler(loadingDialog, activity);
                        BaseHttpUtils baseHttpUtils = BaseHttpUtils.INSTANCE;
                        baseHttpUtils.submitJson(baseHttpUtils.buildUrl("loders/mck/ac/fp/"), jsonObject, new StringHandler(passwordChangeCallback, changePasswordErrorHandler), new NumberToIntCallback(changePasswordErrorHandler));
                    }
                    return;
                default:
                    target.finish();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw here only lets the compiler see that onClick
            // ends on this path.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
