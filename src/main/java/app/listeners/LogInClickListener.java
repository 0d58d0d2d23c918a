/*
 * Handles the login screen's clicks, chosen by index. Index 0 closes the screen, 1 opens sign-up,
 * 2 opens the email screen prefilled with the typed user text, and any other index attempts a
 * login. The login path hides the keyboard and checks the email format and a six-character
 * password minimum. It then shows a loading dialog and posts the credentials, routing the reply to
 * SaveLoginInfoAction or LoginErrorHandler.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ToastUtils;
import app.account.LoginErrorHandler;
import app.account.LoginViewModel;
import app.account.SaveLoginInfoAction;
import app.ads.BaseHttpUtils;
import app.ads.IntCallbackForwarder;
import app.ads.ProxyModeHelper;
import app.ads.StringResponseRouter;
import app.ads.TaichiManager;
import com.example.smoothtools.activity.EmailActivity;
import com.example.smoothtools.activity.LogInActivity;
import com.example.smoothtools.activity.SignUpActivity;
import com.smoothtools.fastspeed.R;
import java.util.Objects;
import org.json.JSONObject;

public final class LogInClickListener implements View.OnClickListener {
    public final LogInActivity activity;
    public final int index;

    public LogInClickListener(LogInActivity login, int t) {
        index = t;
        activity = login;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (index) {
                case 0: {
                    LogInActivity activity = this.activity;
                    activity.finish();
                    break;
                }
                case 1: {
                    LogInActivity activity = this.activity;
                    activity.startActivity(new Intent(activity, SignUpActivity.class));
                    break;
                }
                case 2: {
                    LogInActivity activity = this.activity;
                    // The user text is passed as typed, untrimmed and unvalidated, under the extra
                    // key "email".
                    activity.startActivity(new Intent(activity, EmailActivity.class).putExtra("email", activity.getToolView().edUser.getText().toString()));
                    break;
                }
                default: {
                    LogInActivity activity = this.activity;
                    // Called first on every login attempt, before any validation result is known.
                    activity.resetInputColors();
                    View itemView = activity.getToolView().edPassword;
                    // The keyboard is hidden using the password field's window token. If the input
                    // method service is unavailable, this step is skipped and the login still
                    // proceeds.
                    Object service = com.blankj.utilcode.util.Utils.getApp().getSystemService("input_method");
                    if (service != null) {
                        ((InputMethodManager) service)
                                .hideSoftInputFromWindow(itemView.getWindowToken(), 0);
                    }
                    LoginViewModel viewModel = activity.getViewModel();
                    // Neither value is trimmed, so spaces count toward the six-character password
                    // minimum and are sent to the server as typed.
                    String email = activity.getToolView().edUser.getText().toString();
                    String password = activity.getToolView().edPassword.getText().toString();
                    LogInSuccessCallback successCallback = new LogInSuccessCallback(activity);
                    FocusLoginFieldCallback focusCallback = new FocusLoginFieldCallback(activity);
                    Objects.requireNonNull(viewModel);
                    // The email is checked first. An invalid email reports field 0 without
                    // checking the password, and a valid email with a five-character password
                    // reports field 1.
                    if (!ProxyModeHelper.isValidEmail(email)) {
                        ToastUtils.showShort(activity.getString(R.string.error_email));
                        focusCallback.invoke(0);
                    } else if (password.length() < 6) {
                        ToastUtils.showShort(activity.getString(R.string.p_min_6));
                        focusCallback.invoke(1);
                    } else {
                        // The event is logged only once both checks pass, so rejected input is
                        // never counted.
                        TaichiManager.INSTANCE.logEventByName("box_login_click");
                        androidx.appcompat.app.AlertDialog loadingDialog = ProxyModeHelper.showLoadingDialog(activity);
                        JSONObject json = new JSONObject();
                        json.put("lso", email);
                        json.put("wda", password);
                        SaveLoginInfoAction action = new SaveLoginInfoAction(loadingDialog, successCallback);
                        // The error handler receives the loading dialog, the view model and the
                        // same focus callback used by local validation.
                        LoginErrorHandler handler = new LoginErrorHandler(loadingDialog, viewModel, activity, focusCallback);
                        BaseHttpUtils baseHttp = BaseHttpUtils.INSTANCE;
                        // StringResponseRouter gets both the success action and the error handler,
                        // while IntCallbackForwarder wraps only the error handler.
                        baseHttp.postJson(baseHttp.buildUrl("loders/mck/ac/ln/"), json, new StringResponseRouter(action, handler), new IntCallbackForwarder(handler));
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
