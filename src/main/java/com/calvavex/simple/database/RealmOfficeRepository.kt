/*
 * Queries Office records in the given Realm; getActive and getDefault skip billing-only offices,
 * and getDefault also requires a physical location and takes the first match.
 */
package com.calvavex.simple.database

import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Office
import io.realm.Realm

class RealmOfficeRepository(private val realm: Realm) : OfficeDao {

    override fun getAll(): List<Office> {
        return realm.where(Office::class.java).findAll().filterNotNull()
    }

    override fun getActive(): List<Office> {
        return realm
            .where(Office::class.java)
            .equalTo("billingOnly", false)
            .findAll()
            .filterNotNull()
    }

    override fun getDefault(): Office? {
        return realm
            .where(Office::class.java)
            .equalTo("locationType", "physical")
            .equalTo("billingOnly", false)
            .findFirst()
    }

    override fun exists(id: Long?): Boolean {
        // The id is looked up as an appointment's externalId, and that appointment's officeId
        // picks the office whose isVideo is returned; a null officeId falls back to searching for
        // office 0, and a missing office gives false.
        val appointment = realm.where(Appointment::class.java).equalTo("externalId", id).findFirst()
        return realm.where(Office::class.java).equalTo("externalId", appointment?.officeId ?: 0).findFirst()?.isVideo() ?: false
    }

    override fun findById(id: Int): Office? {
        // Ids of 0 or below return null without querying.
        if (id > 0) {
            return realm.where(Office::class.java).equalTo("externalId", id).findFirst()
        }

        return null
    }
}
