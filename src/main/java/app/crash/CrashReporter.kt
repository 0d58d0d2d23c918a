/*
 * Remembers each object passed to report so isReported can answer later; when automatic event
 * logging is on, the exception also goes to the SDK analyzer and is saved as crash-shield data.
 * Calls made while enabled is false do nothing.
 */
package app.crash

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    /**
     * Weak keys let reported objects still be garbage collected.
     */
    @JvmField
    val reportedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun report(exception: Throwable?, reportedObject: Any?) {
        if (!enabled) return

        reportedObjects.add(reportedObject)

        FacebookSdk.let {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                ExceptionAnalyzer.execute(exception)
                InstrumentData.Builder.build(exception, InstrumentData.Type.CrashShield).save()
            }
        }
    }

    @JvmStatic
    fun isReported(reportedObject: Any?): Boolean {
        return reportedObjects.contains(reportedObject)
    }
}
