package files

import android.net.Uri

/**
 * A file the user picked or a folder the user granted, seen through its content [uri].
 */
abstract class UploadedFile {
    abstract val uri: Uri

    abstract val name: String?

    /** Length in bytes. */
    abstract val size: Long

    /** The extension of [name] with its leading dot (".pdf"), or "" when it has none. */
    open val fileType: String
        get() = name?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""

    /** The file named [name] directly inside this folder; null when there is none or this is no folder. */
    open fun findFile(name: String): UploadedFile? = null
}
