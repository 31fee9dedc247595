package eu.fendavia.ibanking.mobile.otp.corporate.setup.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import storage.SecureStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DocumentUtil {
    // все функции работы с файлом
    suspend fun writeToFile(context: Context?, uri: Uri, content: String): Unit? {
        return withContext(Dispatchers.IO) {
            // Malformed Base64 throws here, before the target is opened.
            val bytes = Base64.decode(content, Base64.DEFAULT)
            context?.contentResolver?.openOutputStream(uri)?.use {
                it.write(bytes)
                it.flush()
                it.close()
            }
        }
    }

    /**
     * The name a document (its Base64 [content]) is offered under when saved: [title] (the
     * option's name) as a PDF file.
     */
    fun getPdfDocumentName(content: String, languageApi: SecureStorage, title: String): String =
        if (title.endsWith(".pdf", ignoreCase = true)) title else "$title.pdf"

    /** Asks the system's document picker (through [launcher]) where to save a PDF named [name]. */
    fun startFromExternal(context: Context?, name: String, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(
            Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_TITLE, name)
        )
    }
}
