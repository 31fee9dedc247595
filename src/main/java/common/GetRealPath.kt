package common

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** The name of the file behind [uri]: its display name from the provider, else the last path segment. */
fun getRealPath(context: Context, uri: Uri): String? {
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0) return cursor.getString(index)
        }
    }
    return uri.lastPathSegment
}
