/*
 * Sets up what surrounds the app while Robolectric hosts it. HostedTest starts the local ApiServer
 * once per test class through AppHost.startApi. Its FreshProcess rule binds blankj's Utils to each
 * test's new application before the test body runs. AppHost also registers the OpenVPN service's
 * binder so the app's bindService reaches it, reads the latest toast, and pumps the main looper in
 * 20 ms steps so answers from background threads get delivered.
 */
package com.example.smoothtools

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import de.blinkt.openvpn.api.ExternalOpenVPNService
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/**
 * Each test is a fresh process: blankj's Utils is static and would keep an earlier test's app
 * and activities, so it is bound to this test's app as its provider does when a process starts.
 */
class FreshProcess : ExternalResource() {
    /**
     * ExternalResource.before runs ahead of each test method, after Robolectric has created that
     * test's application, so getApplication returns the new one.
     */
    override fun before() = Utils.init(RuntimeEnvironment.getApplication())
}

/** A test of the app as Robolectric hosts it, with the API stand-in running. */
@RunWith(RobolectricTestRunner::class)
abstract class HostedTest {
    companion object {
        /**
         * JvmStatic turns this into a static method on HostedTest, which JUnit requires of a
         * BeforeClass method.
         */
        @JvmStatic
        @BeforeClass
        fun api() = AppHost.startApi()
    }

    /**
     * The get: target puts Rule on the getter, because JUnit accepts rules only as public fields
     * or methods.
     */
    @get:Rule
    val process = FreshProcess()
}

/** What the Android host and the backend do around the app while it runs in Robolectric. */
object AppHost {
    /** Starts the API stand-in on the port the api_url setting names, once per JVM. */
    fun startApi() {
        try {
            // The port and server list file are fixed, while each call creates a new, empty
            // temporary file for the account store.
            ApiServer.start(ApiServer.DEFAULT_PORT, Path.of("stubs/server/servers.json"), Files.createTempFile("accounts", ".properties"))
        } catch (alreadyRunning: IOException) {
            // a sandbox before this one started it
        }
    }

    /** Answers the app's bindService for the OpenVPN service as Android does: with its binder. */
    fun bindOpenVpnService(): ExternalOpenVPNService {
        val app = RuntimeEnvironment.getApplication()
        // setupService creates the service and runs its onCreate, so onBind returns a working
        // binder.
        val service = Robolectric.setupService(ExternalOpenVPNService::class.java)
        // From here on, every bindService whose Intent matches this one connects to this binder.
        // The same service instance is returned so tests can read what the app handed it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, ExternalOpenVPNService::class.java), ComponentName(app, ExternalOpenVPNService::class.java), service.onBind(null)
        )
        return service
    }

    /** The text of the latest toast: blankj's ToastUtils shows its own view with the message. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Runs the main looper, its clock keeping step with the real one, until condition holds;
     * answers come in from other threads.
     */
    fun waitFor(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        // The deadline uses wall-clock time, so the timeout covers real network work and not only
        // the looper's simulated clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // check throws IllegalStateException with "timed out" once the deadline has passed,
            // which fails the calling test.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each turn advances the looper clock 20 ms and then sleeps 20 ms, so posted delays
            // roughly match real time. For example, a post delayed by 1 s runs after about 50
            // turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
