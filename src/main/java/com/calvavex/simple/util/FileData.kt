/*
 * Describes a file by its path, display name, MIME type and size.
 */
package com.calvavex.simple.util

data class FileData(
    val path: String,
    val name: String,
    val mimeType: String,
    val size: Long,
)
