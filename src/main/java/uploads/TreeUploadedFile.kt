/*
 * Represents one document of a granted tree as an UploadedFile. Each property read runs a fresh
 * one-column query through the context's ContentResolver, and nothing is cached.
 */
package uploads

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import files.UploadedFile

/**
 * A document (file or folder) of a tree the user granted with ACTION_OPEN_DOCUMENT_TREE, read
 * through DocumentsContract; [findFile] looks among a folder's direct children.
 */
class TreeUploadedFile(private val context: Context, override val uri: Uri) : UploadedFile() {

    /**
     * Null when the provider returns no cursor or no row.
     */
    override val name: String?
        get() = query(uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME) { it.getString(0) }

    /**
     * A null size column, a missing row or no cursor all give 0.
     */
    override val size: Long
        get() = query(uri, DocumentsContract.Document.COLUMN_SIZE) { if (it.isNull(0)) 0L else it.getLong(0) } ?: 0L

    override fun findFile(name: String): UploadedFile? {
        // Lists the children of this document's own id, inside the same tree.
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri))
        context.contentResolver.query(
            children,
            arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // An exact, case-sensitive match; the first matching row wins.
                if (cursor.getString(1) == name) {
                    return TreeUploadedFile(context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)))
                }
            }
        }
        // Also reached when the query returns no cursor.
        return null
    }

    /**
     * use closes the cursor even when read throws; only the first row is read.
     */
    private fun <T> query(uri: Uri, column: String, read: (android.database.Cursor) -> T): T? =
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { c -> if (c.moveToFirst()) read(c) else null }
}
