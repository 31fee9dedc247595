package files

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

/** A single file the user picked (ACTION_GET_CONTENT), its name and length from the content provider. */
class LocalUploadedFile(context: Context, override val uri: Uri) : UploadedFile() {

    private val file = DocumentFile.fromSingleUri(context, uri)

    override val name: String?
        get() = file?.name

    override val size: Long
        get() = file?.length() ?: 0L
}
