/*
 * Emits UptimeFormatter's elapsed-time string every second, producing on Dispatchers.IO, and
 * passes each one to callback in the collector's context; UptimeFormatter.startStateTick collects
 * it on the main thread until its job is cancelled.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StartTvCollector(private val callback: (String) -> Unit) {
    suspend fun run() {
        flow<String> {
            while (true) {
                emit(UptimeFormatter.formatElapsed())
                delay(1000)
            }
        }.flowOn(Dispatchers.IO).collect(Collector(callback))
    }

    class Collector(private val callback: (String) -> Unit) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            callback(value)
        }
    }
}
