/*
 * Names the kind of parent record whose stored documents are loaded.
 */
package com.calvavex.simple.module.clientstoreddocs.model

enum class StoredDocumentParentType {
    APPOINTMENT, CLIENT
}
