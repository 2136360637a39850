/*
 * Realm object that holds only an integer id for an appointment's client.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmObject

open class AppointmentClient : RealmObject() {
    var id: Int = 0
}
