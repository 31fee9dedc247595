/*
 * Recreates the directory for a zip entry at the given path on the I/O dispatcher, replacing
 * anything already there; non-directory entries are left untouched.
 */
package com.seldedex.mbanking.resources.utils.ext

import java.io.File
import java.util.zip.ZipEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend infix fun ZipEntry.saveZipEntry(path: String) {
    withContext(Dispatchers.IO) {
        ensureActive()
        if (isDirectory) File(path).run {
            deleteRecursively()
            mkdirs()
        }
    }
}
