/*
 * Acts as a content provider for one picked file and answers the activity's pending picker with
 * its uri. pick stores the bytes, registers the provider under the authority the uri uses and
 * gives the resolver a stream of the same bytes. It then checks that a chooser wrapping
 * ACTION_GET_CONTENT was started and delivers RESULT_OK with the uri. query later serves the
 * file's name and size.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The device's documents provider for a file the user picks in the system's file picker: its name
 * and size (as the picker's provider answers them) and its content.
 */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // With no projection it answers name and size, the only two columns it fills specially.
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        return MatrixCursor(columns).apply {
            // Each column gets one value: SIZE gets the stored byte count, and any other column
            // gets the uri's last segment. For "ugovor, strana 1" picked as ugovor.txt, that gives
            // 16 and "ugovor.txt".
            addRow(columns.map { if (it == OpenableColumns.SIZE) content.size.toLong() else uri.lastPathSegment })
        }
    }
    override fun getType(uri: Uri) = "application/octet-stream"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * The bytes are kept in the companion so that query, which runs on the provider instance,
         * sees the bytes pick last stored.
         */
        private var content = ByteArray(0)

        /** Answers the file picker that [activity] opened (a chooser of ACTION_GET_CONTENT) with the file [name]. */
        fun pick(activity: Activity, name: String, bytes: ByteArray) {
            content = bytes
            val file = Uri.parse("content://standin.files/document/$name")
            // The authority matches the uri's host, so the resolver routes queries on that uri to
            // this provider.
            Robolectric.setupContentProvider(PickedFiles::class.java, "standin.files")
            shadowOf(activity.contentResolver).registerInputStreamSupplier(file) { ByteArrayInputStream(bytes) }
            val picker = AppSession.waitFor { shadowOf(activity).peekNextStartedActivityForResult() } ?: error("no file picker opened")
            assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        }
    }
}
