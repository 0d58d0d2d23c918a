package app.crash

import f3.e0_2
import f3.m_2
import v3.b_2
import v3.c_2
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    @JvmField
    val reportedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun report(exception: Throwable?, reportedObject: Any?) {
        // When disabled nothing is recorded, so isReported stays false.
        if (!enabled) return

        reportedObjects.add(reportedObject)

        m_2.a.let {
            if (e0_2.c()) {
                b_2.a(exception)
                c_2(exception, c_2.b_2.CrashShield, null).c()
            }
        }
    }

    @JvmStatic
    fun isReported(reportedObject: Any?): Boolean {
        return reportedObjects.contains(reportedObject)
    }
}
