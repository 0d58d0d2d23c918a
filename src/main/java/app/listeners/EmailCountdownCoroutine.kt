/*
 * Drives the email screen's resend countdown, updating its text once a second and restoring the
 * send button when the count reaches zero.
 */
package app.listeners

import com.example.smoothtools.activity.EmailActivity
import com.example.smoothtools.activity.EmailActivity.Companion.resetSendButton
import kotlinx.coroutines.delay

suspend fun EmailCountdownCoroutine(activity: EmailActivity) {
    var secondsRemaining = 60
    delay(1000)

    while (true) {
        // Decrements before display, so the first text, shown after one second, is 59s.
        secondsRemaining--
        // 生成倒计时显示
        val countdownText = "${secondsRemaining}s"
        activity.showRetryCountdown(countdownText)

        if (secondsRemaining == 0) {
            activity.resetSendButton()

        }

        delay(1000)
    }
}
