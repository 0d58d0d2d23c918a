/*
 * Handles the clicks on the e-mail screen: type 0 closes it, type 1 requests a code, and any other
 * type submits the address with the code. A code request checks the address, disables tvCode,
 * shows "60s", stores a countdown coroutine in the activity's timerJob, then posts the address.
 * The same EmailSendResultHandler goes into both response wrappers. A submit checks the address,
 * needs a non-empty code, shows a loading dialog, and posts both values. Success goes to
 * ChangePasswordCallback and errors to ShowCodeErrorCallback, and both get the dialog. Any
 * throwable, including a checked JSONException from put, is rethrown unwrapped.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.smoothtools.activity.EmailActivity;
import com.smoothtools.fastspeed.R;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads.BaseHttpUtils;
import app.ads.EmptyJsonCallback;
import app.ads.IntCallbackWrapper;
import app.ads.IntCallbackDelegate;
import app.ads.JsonIntCallbackDispatcher;
import app.ads.ProxyModeHelper;
import app.ads.StringResultHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

/** One listener class for the e-mail screen; {@code type} selects the action a click runs. */
public final class EmailClickListener implements View.OnClickListener {
    public final int type;
    public final EmailActivity activity;

    @Override
    public final void onClick(View v) {
        try {
            EmailActivity emailActivity = this.activity;
            switch (this.type) {
                case 0: {
                    emailActivity.finish();
                    return;
                }
                case 1: {
                    String email = emailActivity.getToolView().edUser.getText().toString();
                    // An invalid address stops here with a toast, before the button, countdown or
                    // request change anything.
                    if (!ProxyModeHelper.isValidEmail(email)) {
                        ToastUtils.showShort(emailActivity.getString(R.string.error_email));
                        return;
                    }
                    emailActivity.getToolView().tvCode.setTextColor(Color.parseColor("#469F39"));
                    // A disabled view gets no click callbacks, so another tap on tvCode cannot
                    // start a second countdown or request while it stays disabled.
                    emailActivity.getToolView().tvCode.setEnabled(false);
                    emailActivity.showRetryCountdown("60s");
                    // Kept on the activity so the activity can reach and cancel the countdown; the
                    // lifecycle scope also ends it when the activity is destroyed.
                    emailActivity.timerJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(emailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> EmailCountdownCoroutineKt.EmailCountdownCoroutine(emailActivity, cont));
                    JSONObject request = new JSONObject();
                    // The address is read from the field again rather than reused from email;
                    // within one click both reads give the same text.
                    request.put("lso", emailActivity.getToolView().edUser.getText().toString());
                    EmailSendResultHandler reqCallback = new EmailSendResultHandler(emailActivity);
                    EmptyJsonCallback successCallback = EmptyJsonCallback.INSTANCE;
                    BaseHttpUtils.INSTANCE.postJson(BaseHttpUtils.INSTANCE.buildUrl("loders/mck/ac/fp/"), request, new JsonIntCallbackDispatcher(successCallback, reqCallback), new IntCallbackDelegate(reqCallback));
                    return;
                }
                default: {
                    String email = emailActivity.getToolView().edUser.getText().toString();
                    String code = emailActivity.getToolView().edCode.getText().toString();
                    // Validation order matters: a bad address shows the error toast even when the
                    // code is empty.
                    if (!ProxyModeHelper.isValidEmail(email)) {
                        ToastUtils.showShort(emailActivity.getString(R.string.error_email));
                        return;
                    } else if (!(code.length() == 0)) {
                        // The dialog is handed to both callbacks so whichever one runs can close
                        // it.
                        androidx.appcompat.app.AlertDialog dialog = ProxyModeHelper.showLoadingDialog(emailActivity);
                        JSONObject request = new JSONObject();
                        request.put("lso", email);
                        request.put("mll", code);
                        ChangePasswordCallback okCallback = new ChangePasswordCallback(dialog, emailActivity, email, code);
                        ShowCodeErrorCallback errorCallback = new ShowCodeErrorCallback(dialog, emailActivity);
                        BaseHttpUtils baseHttpUtils = BaseHttpUtils.INSTANCE;
                        baseHttpUtils.postJson(baseHttpUtils.buildUrl("loders/mck/ac/fc/"), request, new StringResultHandler(okCallback, errorCallback), new IntCallbackWrapper(errorCallback));
                        return;
                    } else {
                        return;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Returned only so the throw statement compiles; sneakyThrow itself always throws.
            throw sneakyThrow(throwable);
        }
    }

    public EmailClickListener(EmailActivity emailActivity, int type) {
        this.type = type;
        this.activity = emailActivity;
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
