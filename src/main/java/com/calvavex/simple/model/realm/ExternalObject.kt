/*
 * Contract for Realm models that mirror server objects: an external id and timestamps, plus a
 * shared Gson serializer that writes those fields to JSON.
 */
package com.calvavex.simple.model.realm

import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.calvavex.simple.util.HolderJsonUtils
import io.realm.RealmModel
import java.io.Serializable
import java.util.Date
import serialization.createSerializer
import serialization.setField

interface ExternalObject : RealmModel, Serializable, HolderJsonUtils {

    var externalId: Int
    var createdAt: Date?
    var updatedAt: Date?

    val isExistingObject: Boolean
        get() = this.externalId > 0

    companion object {
        /**
         * Only the common fields are written; for example an externalId of 0 yields an object with
         * created_at and updated_at but no id key.
         */
        val serializer: JsonSerializer<ExternalObject> = createSerializer<ExternalObject> {
            val json = JsonObject()
            // Only persisted objects carry an id
            if (it.value.externalId > 0) {
                json.setField("id", it.value.externalId)
            }
            // Dates go through the Gson context so any date adapter registered with Gson is used.
            json.setField("created_at", it.context.serialize(it.value.createdAt))
            json.setField("updated_at", it.context.serialize(it.value.updatedAt))
            json
        }
    }
}
