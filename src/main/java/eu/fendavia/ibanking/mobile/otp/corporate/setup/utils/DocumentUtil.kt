package eu.fendavia.ibanking.mobile.otp.corporate.setup.utils

import android.content.Context
import android.net.Uri
import android.util.Base64

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DocumentUtil {
    // все функции работы с файлом
    suspend fun writeToFile(context: Context?, uri: Uri, content: String): Unit? {
        return withContext(Dispatchers.IO) {
            // Malformed Base64 throws here, before the target is opened.
            val bytes = Base64.decode(content, Base64.DEFAULT)
            context?.contentResolver?.openOutputStream(uri)?.let {
                it.write(bytes)
                it.flush()
                it.close()
            }
        }
    }
}
