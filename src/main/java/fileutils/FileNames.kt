@file:JvmName("FileNames")

package fileutils

import android.content.Context
import android.net.Uri
import files.FileInfo

/** The display name of the picked document at [uri], as its provider reports it; null when unknown. */
fun getFileName(context: Context, uri: Uri): String? = FileInfo(context, uri).name
