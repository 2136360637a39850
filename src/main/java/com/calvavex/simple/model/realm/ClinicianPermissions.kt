/*
 * Holds a clinician's permission flags; adjustBilling starts as false.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmObject

open class ClinicianPermissions : RealmObject() {
    var adjustBilling: Boolean = false
}
