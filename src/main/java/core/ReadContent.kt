package core

import android.content.Context
import android.net.Uri
import android.util.Base64
import app.core2.AmountFormatter

/** The content of the picked file at [uri] as Base64 (an attachment's content), or null when it cannot be read. */
fun Context.readContent(uri: Uri): String? =
    AmountFormatter.readPath(this, uri)?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
