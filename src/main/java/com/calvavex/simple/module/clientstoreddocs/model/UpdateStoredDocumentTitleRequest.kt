package com.calvavex.simple.module.clientstoreddocs.model

/**
 * Request body for renaming a stored document; the name is also nested under [document]
 */
data class UpdateStoredDocumentTitleRequest(val name: String) {
    /**
     * Serialized alongside the top-level name, so the body carries the name twice.
     */
    val document = DocNameHolder(name)

    class DocNameHolder(val name: String)
}
