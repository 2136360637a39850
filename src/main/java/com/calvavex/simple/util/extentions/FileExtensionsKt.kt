package com.calvavex.simple.util.extentions

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.InputStream

fun File.copyToFile(inputStream: InputStream): File {
    // Both streams are closed after copying, including the stream passed in.
    inputStream.use { input ->
        this@copyToFile.outputStream().use { output ->
            input.copyTo(output)
        }
    }
    return this
}

/** The type the content resolver reports for the file, if any. */
fun Context.getFileType(file: File): String? = contentResolver.getType(Uri.fromFile(file))

fun File.getMimeType(context: Context): String? {
    // The mime type is looked up by extension only when the context does not resolve the file
    var mimeType: String? = context.getFileType(this)
    if (mimeType == null) {
        // The type comes from the path's extension, so it can still be null when the extension
        // is unknown.
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(
                this.path
            )
        )
    }
    return mimeType
}
