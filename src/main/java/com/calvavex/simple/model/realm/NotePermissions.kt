/*
 * Realm-stored permission flag for a note; unlock defaults to false.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmObject

import java.io.Serializable

open class NotePermissions: RealmObject(), Serializable {

    var unlock: Boolean = false
}
