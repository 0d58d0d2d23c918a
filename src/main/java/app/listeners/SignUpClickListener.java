/*
 * Handles sign-up screen clicks. Indexes 0 and 1 both close the screen, and any other index
 * validates the form and registers the account. Validation stops at the first failure, shows a
 * toast and passes a field number to SignUpFailHandler: 0 for email, 1 for password, 2 for
 * confirmation. Only input that passes all three checks reaches the loading dialog and the post,
 * and checked exceptions are rethrown unchecked.
 */
package app.listeners;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import app.account.AccountExistsHandler;
import app.account.LoginViewModel;
import app.account.SaveSessionInfoAction;
import app.ads.BaseHttpUtils;
import app.ads.IntCallbackNotifier;
import app.ads.JsonIntCallbackWrapper;
import app.ads.ProxyModeHelper;
import com.example.smoothtools.activity.SignUpActivity;
import com.smoothtools.fastspeed.R;
import java.util.Objects;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class SignUpClickListener implements View.OnClickListener {
    public final SignUpActivity activity;
    public final int index;

    public SignUpClickListener(SignUpActivity signup, int t) {
        index = t;
        activity = signup;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (index) {
                // Cases 0 and 1 behave the same; either index closes the screen.
                case 0: {
                    SignUpActivity activity = this.activity;
                    activity.finish();
                    break;
                }
                case 1: {
                    SignUpActivity activity = this.activity;
                    activity.finish();
                    break;
                }
                default: {
                    SignUpActivity activity = this.activity;
                    LoginViewModel viewModel = activity.getViewModel();
                    // Only the email is trimmed; both passwords are used exactly as
                    // typed.
                    String email = StringsKt.trim(activity.getToolView().edUser.getText().toString()).toString();
                    String password = activity.getToolView().edPassword.getText().toString();
                    String cPassword = activity.getToolView().edConfirm.getText().toString();
                    // Both handlers are built before validation, because the fail handler serves
                    // the local checks as well as the server error path.
                    SignUpSuccessHandler signUpSuccessHandler = new SignUpSuccessHandler(activity);
                    SignUpFailHandler signUpFailHandler = new SignUpFailHandler(activity);
                    Objects.requireNonNull(viewModel);
                    // Order matters. An invalid email with a short password reports only field 0,
                    // while a valid email with a six-character password that differs from its
                    // confirmation reports field 2.
                    if (!ProxyModeHelper.isValidEmail(email)) {
                        ToastUtils.showShort(activity.getString(R.string.error_email));
                        signUpFailHandler.invoke(0);
                    } else if (password.length() < 6) {
                        ToastUtils.showShort(activity.getString(R.string.p_min_6));
                        signUpFailHandler.invoke(1);
                    } else if (!password.equals(cPassword)) {
                        ToastUtils.showShort(activity.getString(R.string.p_2));
                        signUpFailHandler.invoke(2);
                    } else {
                        androidx.appcompat.app.AlertDialog loadingDialog = ProxyModeHelper.showLoadingDialog(activity);
                        JSONObject json = new JSONObject();
                        json.put("lso", email);
                        json.put("wda", password);
                        SaveSessionInfoAction action = new SaveSessionInfoAction(loadingDialog, signUpSuccessHandler);
                        // Both handlers share the loading dialog, and the failure handler also
                        // gets the same SignUpFailHandler used by local validation.
                        AccountExistsHandler handler = new AccountExistsHandler(loadingDialog, activity, signUpFailHandler);
                        BaseHttpUtils baseHttp = BaseHttpUtils.INSTANCE;
                        // JsonIntCallbackWrapper gets both the success action and the failure
                        // handler, while IntCallbackNotifier wraps only the failure handler.
                        baseHttp.postJson(baseHttp.buildUrl("loders/mck/ac/rg/"), json, new JsonIntCallbackWrapper(action, handler), new IntCallbackNotifier(handler));
                    }
                }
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
