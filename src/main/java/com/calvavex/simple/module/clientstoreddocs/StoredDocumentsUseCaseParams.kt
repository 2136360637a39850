/*
 * Parent type and id passed as the argument to the stored-document factories.
 */
package com.calvavex.simple.module.clientstoreddocs

import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType

data class StoredDocumentsUseCaseParams(
    val type: StoredDocumentParentType,
    val parentId: Number
)
