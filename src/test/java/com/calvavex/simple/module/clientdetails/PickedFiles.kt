/*
 * A test ContentProvider that stands in for picked documents: files written under filesDir/picked
 * and served by content URIs on AUTHORITY. pickable writes the bytes, registers the provider and a
 * MIME mapping, and returns the URI. The provider's query, getType and openFile all resolve a URI
 * to its file through the last path segment, so a URI's name must equal the name passed to
 * pickable.
 */
package com.calvavex.simple.module.clientdetails

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The device's files as a document picker hands them out: content URIs with a display name, a
 * size and a type, readable through the content resolver.
 */
class PickedFilesProvider : ContentProvider() {
    /**
     * The URI's last path segment is the file's name within the picked directory.
     */
    private fun file(uri: Uri) = File(dir(context!!), uri.lastPathSegment!!)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }

    /**
     * The type comes from the file's extension; an extension with no mapping gives null.
     */
    override fun getType(uri: Uri): String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file(uri).extension)

    /**
     * Opens the file read-only, whatever mode is asked for.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    /**
     * Picked files cannot be inserted, deleted or updated; these report no change.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"

        /**
         * Creates the directory on first use; mkdirs does nothing when it already exists.
         */
        private fun dir(context: Context) = File(context.filesDir, "picked").apply { mkdirs() }

        /** A file the user can pick, and the URI a picker returns for it. */
        fun pickable(context: Context, name: String, content: ByteArray): Uri {
            // Registers the provider again on each call, under the authority the URIs use.
            Robolectric.setupContentProvider(PickedFilesProvider::class.java, AUTHORITY)
            // The device's own table of file types.
            shadowOf(MimeTypeMap.getSingleton()).apply {
                addExtensionMimeTypeMapping("pdf", "application/pdf")
                addExtensionMimeTypeMapping("png", "image/png")
                addExtensionMimeTypeMapping("jpg", "image/jpeg")
            }
            val file = File(dir(context), name).apply { writeBytes(content) }
            // The name goes into the URI unescaped, so a name with path separators or reserved
            // characters would give a different last segment.
            val uri = Uri.parse("content://$AUTHORITY/$name")
            // Streams of a provider's ParcelFileDescriptor cannot be closed on a desktop JVM.
            shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            return uri
        }
    }
}
