/*
 * Holds three document counts: shared, completed and stored.
 */
package com.calvavex.simple.module.clientdetails.model

class DocumentsInfoResponse(
        val sharedDocumentsCount: Int,
        val completedDocumentsCount: Int,
        val storedDocumentsCount: Int
)
