/*
 * Reports peer settings from a shared reference to the connection's listener, running once because
 * runOnce returns -1.
 */
package http2

import okhttp3.internal.concurrent.Task
import kotlin.jvm.internal.Ref

class ApplySettingsTask(
    name: String,
    val reader: Http2Connection.ReaderRunnable,
    val settingsRef: Ref.ObjectRef<Settings>
) : Task(name, true) {
    override fun runOnce(): Long {
        reader.connection.listener.onSettings(reader.connection, settingsRef.element)
        return -1
    }
}
