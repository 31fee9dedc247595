/*
 * Wraps an upstream flow so each collection forwards only the values after the first count, using
 * a counter held by a wrapping collector.
 */
package app.flow.operators

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DropFlow<T>(
    private val upstream: Flow<T>,
    private val count: Int
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Skips the first [count] values, then forwards the rest
        var skipped = 0
        val dropCollector = object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                if (skipped < count) {
                    skipped++
                } else {
                    collector.emit(value)
                }
            }
        }
        upstream.collect(dropCollector)
    }
}
