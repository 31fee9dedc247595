package com.seldedex.mbanking.resources.utils.ext

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the content of this InputStream to the specified file path.
 * The operation is performed on a background I/O thread.
 */
suspend fun InputStream.saveToFile(path: String): Long {
    // Returns the byte count from copyTo. Only the file stream is closed by use; this source
    // stream stays open for the caller.
    return withContext(Dispatchers.IO) {
        // The 8 KiB buffer batches writes. An existing file at path is truncated.
        val outStream = BufferedOutputStream(FileOutputStream(File(path)), 8 * 1024)
        outStream.use {
            copyTo(it)
        }
    }

}

/**
 * Saves the content of this InputStream to a file.
 * Runs the copy, flush and close using Dispatchers.IO.
 */
suspend infix fun InputStream.saveToFileOutputStream(path: String): Long {
    // Behaves like saveToFile but hands the path string straight to FileOutputStream.
    return withContext(Dispatchers.IO) {
        val outStream = BufferedOutputStream(FileOutputStream(path), 8 * 1024)
        outStream.use {
            copyTo(it)
        }
    }
}
