package files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The display name and size in bytes of a picked document, as its content provider reports them
 * (0 and null when the provider does not know them).
 */
class FileInfo(context: Context, uri: Uri) {
    var name: String? = null
        private set
    var size: Long = 0
        private set

    init {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0) name = cursor.getString(nameIndex)
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
            }
        }
    }
}
