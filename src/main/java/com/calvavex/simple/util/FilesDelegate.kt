package com.calvavex.simple.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import com.calvavex.simple.util.extentions.copyToFile
import logging.AppLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class FilesDelegate(private val context: Context) {
    companion object

    /**
     * File names are resolved inside the app cache directory.
     */
    fun fileExists(fileName: String) = File("${getCacheDirPath()}${File.separator}$fileName").exists()

    fun getFile(fileName: String) = File("${getCacheDirPath()}${File.separator}$fileName")

    fun deleteUri(fileUri: Uri) {
        context.contentResolver.delete(fileUri, null, null).also {
            // Success is logged only when exactly one row was deleted.
            AppLogger.i("delete file successful: ${it == 1}")
        }
    }

    fun deleteFile(filepath: String) {
        File(filepath).delete()
    }

    fun copyUriToCache(fileUri: Uri): FileData? {
        val contentResolver = context.contentResolver
        // There's no need to filter, sort, or select fields, since we want
        // all fields for one document.
        val cursor: Cursor = contentResolver.query(fileUri, null, null, null, null) ?: return null

        return cursor.use {
            // Note it's called "Display Name".  This is
            // provider-specific, and might not necessarily be the file name.
            val displayNameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeColumnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

            // The result of moveToFirst is not checked. One row per document is assumed.
            cursor.moveToFirst()
            val displayName = cursor.getString(displayNameColumnIndex)
            val size = cursor.getLong(sizeColumnIndex)
            val mimeType = contentResolver.getType(fileUri) ?: "*/*"
            // Only the last path segment of the provider's name is used, so the copy stays in the cache dir
            val file = File("${getCacheDirPath()}${File.separator}${File("$displayName").name}")
            // Returning null here still closes the cursor through use.
            val inputStream = contentResolver.openInputStream(fileUri) ?: return null
            file.copyToFile(inputStream)
            FileData(file.absolutePath, displayName, mimeType, size)
        }
    }

    /**
     * The path is passed through as given. Only the name, size and type are read from the uri.
     */
    fun readFileData(path: String, fileUri: Uri): FileData? {
        val contentResolver = context.contentResolver
        // There's no need to filter, sort, or select fields, since we want
        // all fields for one document.
        val cursor: Cursor = contentResolver.query(fileUri, null, null, null, null) ?: return null

        return cursor.use {
            // Note it's called "Display Name".  This is
            // provider-specific, and might not necessarily be the file name.
            val displayNameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeColumnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

            cursor.moveToFirst()
            val displayName = cursor.getString(displayNameColumnIndex)
            val size = cursor.getLong(sizeColumnIndex)
            val mimeType = contentResolver.getType(fileUri) ?: "*/*"
            FileData(path, displayName, mimeType, size)
        }
    }

    /**
     * For example, lesson 42 gives "42_recording.m4a".
     */
    fun recordingFileName(lessonId: Long) = "${lessonId}_recording.m4a"

    fun getCacheDirPath(): String = context.cacheDir.absolutePath

    fun readUploadPart(
        fileUri: Uri,
    ): Triple<RequestBody, String, Long>? {
        val contentResolver = context.contentResolver
        val mimeType = contentResolver.getType(fileUri)
        // There's no need to filter, sort, or select fields, since we want
        // all fields for one document.
        val cursor: Cursor = contentResolver.query(fileUri, null, null, null, null)
            ?: return null

        return cursor.use {
            // Note it's called "Display Name".  This is
            // provider-specific, and might not necessarily be the file name.
            val displayNameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeColumnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

            cursor.moveToFirst()
            val displayName = cursor.getString(displayNameColumnIndex)

            val requestBody = contentResolver.openInputStream(fileUri)?.use { inputStream ->
                inputStream.readBytes().toRequestBody(mimeType?.toMediaType())
            } ?: return null
            // The size comes from the provider's column, not from the number of bytes read.
            val size = cursor.getLong(sizeColumnIndex)

            Triple(requestBody, displayName, size)
        }
    }
}
