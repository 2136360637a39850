/*
 * Describes one insurance document by path, name and MIME type, with a mutable deleted flag.
 */
package com.calvavex.simple.module.clientinsurance.base.model

import java.io.Serializable

data class InsuranceDocumentState(
        val path: String,
        val name: String,
        val mimeType: String,
        var deleted: Boolean = false
) : Serializable
