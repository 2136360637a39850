/*
 * Realm-stored pair of flags for editing and payments, both off by default.
 */
package com.calvavex.simple.model.realm

import androidx.annotation.Keep
import io.realm.RealmObject

@Keep
open class Permissions : RealmObject() {
    var edit: Boolean = false
    var payments: Boolean = false
}
