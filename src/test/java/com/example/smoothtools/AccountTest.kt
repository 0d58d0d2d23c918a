/*
 * Drives the account screens end to end under Robolectric: sign-up, log-in, the mailed-code
 * password reset, password change, and the settings account row with logout. Requests go through
 * BaseHttpUtils to whatever API apiUrl selects, so most steps click, then call answered() before
 * asserting on field colours, toasts, saved prefs and the next started activity. register()
 * creates an account straight through the API with the password secret1 and stores its session.
 */
package com.example.smoothtools

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ads.BaseHttpUtils
import app.ads.ToolPrefs
import com.example.smoothtools.activity.ChangePasswordActivity
import com.example.smoothtools.activity.EmailActivity
import com.example.smoothtools.activity.LogInActivity
import com.example.smoothtools.activity.SetActivity
import com.example.smoothtools.activity.SignUpActivity
import com.example.smoothtools.activity.UpdatePasswordActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.smoothtools.fastspeed.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.example.smoothtools.AppHost.toast
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

class AccountTest : HostedTest() {
    /**
     * The colour the screens give a label or input that failed a check; tests compare
     * currentTextColor against it.
     */
    private val markedRed = Color.parseColor("#DF661E")

    /**
     * JUnit builds a new instance per test, so each test registers a fresh address and never meets
     * an earlier account.
     */
    private val email = "user${System.nanoTime()}@example.com"

    /**
     * Runs after every test and puts apiUrl back to null, undoing the unreachable URL the
     * no-network test sets.
     */
    @After
    fun network() {
        BaseHttpUtils.apiUrl = null
    }

    /**
     * Runs the main looper's queued work, needed after clicks whose effects are posted rather than
     * run at once.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    private fun string(id: Int) = org.robolectric.RuntimeEnvironment.getApplication().getString(id)

    /** Waits for the loading dialog the request showed to go. */
    private fun answered() = AppHost.waitFor { !ShadowDialog.getLatestDialog().isShowing }

    /**
     * Posts the address under lso and the password under wda, waits for the reply, then saves the
     * address as user and the reply's saw as token.
     */
    private fun register(password: String = "secret1"): JSONObject {
        var data: JSONObject? = null
        BaseHttpUtils.postJson(BaseHttpUtils.buildUrl("loders/mck/ac/rg/"), JSONObject().put("lso", email).put("wda", password),
            { data = JSONObject(it).getJSONObject("data") }, {})
        AppHost.waitFor { data != null }
        // commit, not apply, writes synchronously, so screens built right after read the new
        // session.
        ToolPrefs.editor.putString("user", email).putString("token", data!!.getString("saw")).commit()
        return data!!
    }

    @Test
    fun signUpChecksEachFieldInOrderThenSavesTheSession() {
        val screen = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        val view = screen.toolView
        view.edUser.setText("not an e-mail")
        view.tvSign.performClick()
        assertEquals(markedRed, view.tvUser.currentTextColor)
        view.edUser.setText(email)
        view.edPassword.setText("12345")
        view.tvSign.performClick()
        // fieldValid marks only the failing field: index 1 for the five-character password, index
        // 2 later for the mismatched confirmation.
        assertEquals(listOf(false, true, false), screen.fieldValid)
        view.edPassword.setText("secret1")
        view.edConfirm.setText("secret2")
        view.tvSign.performClick()
        assertEquals(listOf(false, false, true), screen.fieldValid)
        view.edConfirm.setText("secret1")
        view.tvSign.performClick()
        // The request is asynchronous, so the session and toast can only be checked once the
        // loading dialog closes.
        answered()
        assertEquals(email, ToolPrefs.prefs.getString("user", ""))
        assertTrue(ToolPrefs.prefs.getString("token", "")!!.isNotEmpty())
        assertEquals(string(R.string.r_success), toast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun signUpOfAnExistingAccountToastsIt() {
        // Registering first means the address is already taken when the form submits it.
        register()
        val view = Robolectric.buildActivity(SignUpActivity::class.java).setup().get().toolView
        view.edUser.setText(email)
        view.edPassword.setText("secret1")
        view.edConfirm.setText("secret1")
        view.tvSign.performClick()
        answered()
        assertEquals(string(R.string.account_exists), toast())
        // The refusal marks the e-mail label as well as showing the toast.
        assertEquals(markedRed, view.tvUser.currentTextColor)
    }

    @Test
    fun logInMarksTheWrongFieldsAndSavesTheSession() {
        register()
        // Clears the token register saved, so the final non-empty token can only come from this
        // log-in.
        ToolPrefs.editor.putString("token", "").commit()
        val screen = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        val view = screen.toolView
        view.edUser.setText("nobody@example.com")
        view.edPassword.setText("secret1")
        view.icon.performClick()
        answered()
        // An unknown address toasts account_exist and marks the e-mail input.
        assertEquals(string(R.string.account_exist), toast())
        assertEquals(markedRed, view.edUser.currentTextColor)
        view.edUser.setText(email)
        // The edit alone clears hasInputError, before any new request.
        assertFalse(screen.hasInputError)
        view.edPassword.setText("wrong-password")
        view.icon.performClick()
        answered()
        // A known address with a wrong password marks both inputs.
        assertEquals(string(R.string.u_p_error), toast())
        assertEquals(markedRed, view.edUser.currentTextColor)
        assertEquals(markedRed, view.edPassword.currentTextColor)
        view.edPassword.setText("secret1")
        view.icon.performClick()
        answered()
        assertEquals(email, ToolPrefs.prefs.getString("user", ""))
        // getLong's -1 default tells an absent vipTime from the 0 that a fresh account's log-in
        // stores.
        assertEquals(0L, ToolPrefs.prefs.getLong("vipTime", -1))
        assertTrue(ToolPrefs.token.isNotEmpty())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedCode() {
        register()
        val screen = Robolectric.buildActivity(EmailActivity::class.java, Intent().putExtra("email", email)).setup().get()
        val view = screen.toolView
        // The code arrives only on standard output, so System.out is swapped for a buffer and
        // restored in finally even when an assertion fails.
        val mail = ByteArrayOutputStream()
        val console = System.out
        // Autoflush makes each printed line visible to the polling waitFor at once.
        System.setOut(PrintStream(mail, true))
        try {
            view.tvCode.performClick()
            // Sending starts a countdown: the button disables and shows 60s, then 59s one
            // simulated second later.
            assertFalse(view.tvCode.isEnabled)
            assertEquals(string(R.string.retry_in).format("60s"), view.tvCode.text.toString())
            AppHost.waitFor { mail.toString().contains("your code is") }
            // idleFor advances the looper's clock by one second, running the countdown's next
            // tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(string(R.string.retry_in).format("59s"), view.tvCode.text.toString())
            // asking again within 60 s: the API refuses (1007) and the button comes back
            view.tvCode.performClick()
            AppHost.waitFor { view.tvCode.isEnabled }
            assertEquals(string(R.string.send_frequently), toast())
        } finally {
            System.setOut(console)
        }
        // groupValues[1] is the digits after the phrase; the !! fails the test if no code was
        // printed.
        val code = Regex("your code is (\\d+)").find(mail.toString())!!.groupValues[1]
        view.edCode.setText("000000")
        view.tvConfirm.performClick()
        answered()
        assertEquals(string(R.string.code_error), toast())
        view.edCode.setText(code)
        view.tvConfirm.performClick()
        answered()
        // A right code starts ChangePasswordActivity, and nextStartedActivity returns that intent.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, next.component!!.className)

        // Building from the captured intent hands its extras to the change screen.
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, next).setup().get()
        change.toolView.edPassword.setText("newsecret")
        change.toolView.edConfirm.setText("newsecret")
        change.toolView.tvSign.performClick()
        answered()
        assertEquals(string(R.string.change_password_success), toast())
        // A changed password clears the token and sends the user to log in again.
        assertEquals("", ToolPrefs.token)
        assertEquals(LogInActivity::class.java.name, shadowOf(change).nextStartedActivity.component!!.className)
        // the new password logs in
        val login = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        login.toolView.edUser.setText(email)
        login.toolView.edPassword.setText("newsecret")
        login.toolView.icon.performClick()
        answered()
        assertTrue(ToolPrefs.token.isNotEmpty())
    }

    @Test
    fun aWrongOldPasswordMarksItsFieldAndARightOneLogsOut() {
        register()
        val screen = Robolectric.buildActivity(UpdatePasswordActivity::class.java).setup().get()
        val view = screen.toolView
        view.edOldPassword.setText("wrong-secret")
        view.edPassword.setText("newsecret")
        view.edConfirm.setText("other")
        view.tvSign.performClick()
        // The mismatch is caught locally: the label is marked with no request and no wait.
        assertEquals(markedRed, view.tvConfirm.currentTextColor)
        view.edConfirm.setText("newsecret")
        view.tvSign.performClick()
        answered()
        // The server refuses the wrong old password and its label is marked.
        assertEquals(string(R.string.old_password_error), toast())
        assertEquals(markedRed, view.tvOldPassword.currentTextColor)
        view.edOldPassword.setText("secret1")
        view.tvSign.performClick()
        answered()
        assertEquals("", ToolPrefs.token)
        assertEquals(LogInActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun forgotOnChangePasswordOpensTheEmailScreenForTheSavedUser() {
        // Only the saved user is needed; no request runs, so nothing waits for a dialog.
        ToolPrefs.editor.putString("user", email).commit()
        val screen = Robolectric.buildActivity(UpdatePasswordActivity::class.java).setup().get()
        screen.toolView.tvFor.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(EmailActivity::class.java.name, next.component!!.className)
        // The address reaches EmailActivity as its email extra.
        assertEquals(email, next.getStringExtra("email"))
    }

    @Test
    fun settingsShowTheAccountItsVipTimeAndLogOut() {
        ToolPrefs.editor.putString("token", "").commit()
        var view = Robolectric.buildActivity(SetActivity::class.java).setup().get().toolView
        assertEquals(string(R.string.sign_in), view.tvName.text.toString())
        assertEquals(View.GONE, view.tvExit.visibility)

        register()
        // A vipTime of -1 lets waitFor see when the screen's request has stored the account's
        // value.
        ToolPrefs.editor.putLong("vipTime", -1).commit()
        val controller = Robolectric.buildActivity(SetActivity::class.java).setup()
        view = controller.get().toolView
        // the account's VIP time comes from the API: 0, no VIP
        AppHost.waitFor { ToolPrefs.prefs.getLong("vipTime", -1) == 0L }
        assertEquals(string(R.string.id_name).format(email), view.tvName.text.toString())
        assertEquals(View.GONE, view.ivVpi.visibility)
        // only a test writes a VIP time in the future; the mark shows while it lasts
        ToolPrefs.editor.putLong("vipTime", System.currentTimeMillis() + 60_000).commit()
        // Pausing and resuming makes the screen read vipTime again, so the mark follows the stored
        // time.
        controller.pause().resume()
        assertEquals(View.VISIBLE, view.ivVpi.visibility)

        view.tvExit.performClick()
        // The exit confirmation is a framework AlertDialog, and its positive button logs out.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idle runs any work the click posted before the assertions.
        idle()
        assertEquals("", ToolPrefs.token)
        assertEquals("", ToolPrefs.prefs.getString("user", null))
        // The same screen updates in place, so view still points at its fields after logout.
        assertEquals(string(R.string.sign_in), view.tvName.text.toString())
    }

    @Test
    fun withNoNetworkALogInEndsInTheNoAnswerPath() {
        // Points requests at a URL with nothing listening, so the log-in gets no answer.
        BaseHttpUtils.apiUrl = "http://127.0.0.1:1/"
        val screen = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        screen.toolView.edUser.setText(email)
        screen.toolView.edPassword.setText("secret1")
        // Clears earlier toasts, so the null below means this attempt showed none.
        ShadowToast.reset()
        screen.toolView.icon.performClick()
        answered()
        assertNull(toast())
        assertFalse(screen.isFinishing)
        val events = Firebase.analytics
        // eventNames and eventParams are parallel lists, so the index of the newest box_login_fail
        // finds its bundle and reason.
        assertEquals("No network", events.eventParams[events.eventNames.lastIndexOf("box_login_fail")].getString("reason"))
        // Instead of a toast, the screen shows an androidx AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }
}
