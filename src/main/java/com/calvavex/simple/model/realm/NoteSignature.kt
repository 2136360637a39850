/*
 * Realm-stored record of one signature on a note, keyed by id, holding the signer's user id, type
 * and name.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class NoteSignature: RealmObject() {

    @PrimaryKey
    var id: Int = 0
    var userId: Int = 0
    var signatoryType: String? = null
    var signatoryName: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
}
