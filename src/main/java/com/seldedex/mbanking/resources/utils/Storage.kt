/*
 * Copies an asset directory tree onto the filesystem, deletes a path recursively, and extracts a
 * zip archive into a destination directory. copyAssetsDir walks asset listings recursively and
 * hands each file to copyAssetsFile. copyAssetsFile runs the copy on an IO dispatcher inside
 * coroutineScope, so each call returns only after its copy finishes. unzipAndCopyAssetsToDataDir
 * loops over the zip entries, exits by throwing the shared END_OF_STREAM instance, and writes an
 * entry only when containsPath places it under the destination root.
 */
package com.seldedex.mbanking.resources.utils

import android.content.Context
import com.seldedex.mbanking.resources.utils.ext.saveToFileOutputStream
import com.seldedex.mbanking.resources.utils.ext.saveZipEntry
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun copyAssetsDir(context: Context, fromPath: String, toPath: String) {
    val fileList = context.assets.list(fromPath)

    // A failure to create the directory is ignored here, so the file copies that follow are where
    // it surfaces.
    try {
        File(toPath).mkdirs()
    } catch (e: Throwable) {
    }

    // If assets.list returns null, nothing is copied.
    fileList?.forEach { item ->
        // Entries containing a dot are treated as files, the rest as sub-directories
        if (item.contains(".")) {
            context.copyAssetsFile(fromPath, fileName = item, toPath)
        } else {
            // Nested paths are joined with the separator, so "web" and "css" become "web/css" on
            // both sides.
            copyAssetsDir(
                context,
                fromPath + File.separator + item,
                toPath + File.separator + item,
            )
        }
    }
}

suspend fun Context.copyAssetsFile(
    fromPath: String,
    fileName: String,
    toPath: String,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    coroutineScope {
        // Because coroutineScope waits for this job, copyAssetsDir copies its files one after
        // another.
        launch(coroutineDispatcher) {
            val inputStream = assets.open(fromPath + File.separator + fileName)
            val outputFile = toPath + File.separator + fileName
            inputStream.use { inputStream saveToFileOutputStream outputFile }
        }
    }
}

suspend fun deleteFileFromPath(path: String): Boolean {
    return withContext(Dispatchers.IO) {
        val f = File(path)
        // Returns false if any part could not be deleted, and anything already removed stays
        // removed.
        f.deleteRecursively()
    }
}

suspend fun unzipAndCopyAssetsToDataDir(zipPath: String, destinationPath: String) {
    return withContext(Dispatchers.IO) {
        val zipInputStream = ZipInputStream(BufferedInputStream(FileInputStream(zipPath)))
        val destinationDirectory = File(destinationPath)

        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs()
        }

        val extractionRoot = File(destinationPath + File.separator)

        try {
            while (true) {
                // A null nextEntry means the archive is finished, and the sentinel thrown below
                // ends the while(true) loop.
                zipInputStream.nextEntry?.let { entry ->
                    ensureActive()
                    val entryDestinationPath = destinationPath + File.separator + entry.name

                    // Skips macOS metadata and any entry resolving outside the root; for example,
                    // "../x" fails containsPath.
                    if (entryDestinationPath.endsWith(".DS_Store").not() &&
                        entryDestinationPath.contains("MACOSX").not() &&
                        extractionRoot.containsPath(File(entryDestinationPath))
                    ) {
                        entry saveZipEntry entryDestinationPath
                        if (entry.isDirectory.not()) {
                            // Parent directories are created first, since a file entry may come
                            // before its directory's entry.
                            File(entryDestinationPath).parentFile?.mkdirs()
                            zipInputStream saveToFileOutputStream entryDestinationPath
                        }
                    }
                } ?: throw ZipInputStreamEntryException.END_OF_STREAM
            }
        } catch (e: ZipInputStreamEntryException) {
        } finally {
            zipInputStream.close()
        }
    }
}

private fun File.containsPath(target: File): Boolean {
    val rootPath = canonicalPath
    // The trailing separator keeps the root "/data/app" from accepting "/data/app2/x".
    val rootPrefix = if (rootPath.endsWith(File.separator)) rootPath else rootPath + File.separator
    val targetPath = target.canonicalPath
    return targetPath == rootPath || targetPath.startsWith(rootPrefix)
}
