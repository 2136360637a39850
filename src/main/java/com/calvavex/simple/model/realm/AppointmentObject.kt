/*
 * Describes an appointment record whose nested data is kept as flat strings and ids. Addon details
 * round-trip through a JSON string property: Gson decodes it on every read and it is re-encoded on
 * every write. The pre-processor runs on the raw JSON before Gson maps it, adding string and id
 * properties that the flat fields can be filled from. endTime is not kept in step with startTime
 * and duration on its own; updateEndTime recomputes it from them.
 */
package com.calvavex.simple.model.realm

import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.toJsonArray

import com.google.gson.Gson
import com.google.gson.JsonElement

import java.util.Date

import khronos.plus

import io.gsonfire.PreProcessor
import khronos.minutes

interface AppointmentObject {
    var title: String?
    var allowDestroy: Boolean
    var startTime: Date?
    var type: String?
    var thisType: String?

    var endTime: Date?
    var duration: Int
    var hasNote: Boolean
    var hasNoteSignature: Boolean
    var fullDay: Boolean
    var videoRoomUrl: String?

    var alertStatus: Boolean
    var alertMinutes: Int

    var addonDetailsString: String?

    // Addon details are stored as a JSON string in addonDetailsString
    var addonDetails: ArrayList<AddonDetail>
        get() {
            // A null string yields an empty list, and each read parses a fresh list, so changes to
            // the returned list are lost unless it is assigned back.
            return addonDetailsString?.let { Gson().fromJson<ArrayList<AddonDetail>>(it) } ?: arrayListOf()
        }
        set(value) {
            // Each detail becomes a JSON element with wrapInRoot off, and the elements are written
            // together as one array string.
            addonDetailsString = value.map { it.toJsonElement(wrapInRoot = false) }.toJsonArray().toString()
        }

    var practiceId: Int
    var primaryCode: String?
    var primaryCodeDescription: String?
    var primaryCodeRate: Double

    fun updateEndTime() {
        // Full-day appointments and a null startTime leave endTime unchanged; otherwise a 10:00
        // start with duration 45 gives 10:45.
        if (!fullDay) {
            startTime?.apply {
                endTime = this + duration.minutes
            }
        }
    }

    // Flattens nested JSON values into the plain id and string fields before deserialization
    class GsonPreProcessor : PreProcessor<AppointmentObject> {
        override fun preDeserialize(clazz: Class<out AppointmentObject>?, src: JsonElement?, gson: Gson?) {
            val realmJson = src?.asJsonObject
            realmJson?.apply json@{
                get("recurring_appointment")?.takeIf { !it.isJsonNull }?.asJsonObject?.apply {
                    // currently only the id is needed
                    val id = get("id")
                    if (!id.isJsonNull) {
                        this@json.addProperty("recurring_appointment_id", id.asInt)
                    }
                }
                get("addon_details")?.asJsonArray?.apply {
                    this@json.addProperty("addon_details_string", this.toString())
                }

                get("recurring_appointments")?.asJsonArray?.forEach {
                    it?.asJsonObject?.let { appointment ->
                        appointment.get("recurrence")?.asJsonArray?.apply {
                            appointment.addProperty("recurrence_string", this.toString())
                        }
                    }
                }

                get("excluded_days")?.asJsonArray?.apply {
                    this@json.addProperty("excluded_days_string", this.toString())
                }

                get("group_clients")?.asJsonArray?.apply {
                    val client_ids = this
                        .map { it["id"] }
                        .filter { !it.isJsonNull }
                        .map { it.asInt.toString() }
                    // Null ids are dropped, so clients with ids 3, null and 7 produce "3,7".
                    this@json.addProperty("group_client_ids", client_ids.joinToString(","))
                }
            }
        }
    }
}
