package core

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.documentfile.provider.DocumentFile

/** The content behind uri as base64 (no line breaks), or null when it can't be read. */
fun base64(context: Context, uri: Uri): String? =
    context.contentResolver.openInputStream(uri)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }

/** The file's extension with its leading dot (".pdf"), or "" when the name has none. */
fun DocumentFile.fileExtension(): String =
    name?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""
