/*
 * Realm-persisted counts of stored, completed and shared documents, each defaulting to zero.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmObject

open class DocumentsInfo : RealmObject() {
    var storedDocumentsCount = 0
    var completedDocumentsCount = 0
    var sharedDocumentsCount = 0
}
