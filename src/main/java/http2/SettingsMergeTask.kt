/*
 * Applies a settings update received from the peer as a one-shot task. It holds the writer lock
 * and then the connection lock to merge and store the settings, snapshot the open streams and
 * schedule the listener task. It keeps the writer lock while the acknowledgement is written.
 * Stream windows change only after both locks are released, under each stream's own lock.
 */
package http2

import okhttp3.internal.concurrent.Task
import java.io.IOException
import kotlin.jvm.internal.Ref

class SettingsMergeTask(
    name: String,
    val reader: Http2Connection.ReaderRunnable,
    val peerSettings: Settings
) : Task(name, true) {
    val clearPrevious: Boolean = false

    // Stores the peer's settings, acknowledges them and grows each open stream's
    // write window by the change in the initial window size.
    override fun runOnce(): Long {
        val reader = reader
        val clearPrevious = clearPrevious
        var peerSettings = peerSettings
        var _delta = Ref.LongRef()
        val settingsRef = Ref.ObjectRef<Settings>()
        val streamsRef = Ref.ObjectRef<Array<Http2Stream>?>()
        val writer = reader.connection.writer
        synchronized(writer, fun() {
            synchronized(reader.connection, {
                val previous = reader.connection.peerSettings
                // With clearPrevious false, as here, the result starts empty, takes the previous
                // values, then lets the peer's new values override them.
                val merged = if (clearPrevious) peerSettings else Settings()
                    .apply {
                        merge(previous)
                        merge(peerSettings)
                    }
                settingsRef.element = merged
                // Example: a previous initial window of 65535 and a new one of 131070 give a delta
                // of 65535; a smaller new value gives a negative delta.
                _delta.element = merged.getInitialWindowSize() - previous.getInitialWindowSize().toLong()
                streamsRef.element = if (_delta.element != 0L && reader.connection.streams.isNotEmpty()) {
                    reader.connection.streams.values.toTypedArray()
                } else null
                reader.connection.peerSettings = settingsRef.element
                val taskRunner = reader.connection.taskRunner
                val connectionName = reader.connection.connectionName
                val suffix = " onSettings"
                val taskName = connectionName + suffix
                val delayNanos: Long = 0
                taskRunner.schedule(ApplySettingsTask(taskName, reader, settingsRef), delayNanos)
            })
            try {
                reader.connection.writer.applyAndAckSettings(settingsRef.element)
            } catch (e: IOException) {
                reader.connection.failConnection(e)
            }
        })
        for (stream in streamsRef.element ?: return -1) {
            synchronized(stream) {
                stream.writeWindow = stream.writeWindow + _delta.element
                // Only a growing window wakes threads waiting on the stream.
                if (_delta.element > 0L) {
                    (stream as java.lang.Object).notifyAll()
                }
            }
        }
        return -1L
    }
}
