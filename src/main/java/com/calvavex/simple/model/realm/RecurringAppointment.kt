/*
 * Persists a recurring appointment in Realm and maps it to and from JSON with Gson. Assigning
 * duration or startTime calls updateEndTime. When endTime is still null, its getter fills it from
 * startTime plus duration minutes. Recurrence rules are stored as one JSON string and exposed as a
 * list of strings.
 */
package com.calvavex.simple.model.realm

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.calvavex.simple.util.DateFormats
import khronos.minutes
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import khronos.plus
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

open class RecurringAppointment: RealmObject(), AppointmentObject, Serializable {
    /**
     * Each constant carries its display text in copy.
     */
    enum class TerminationType(val copy: String) {
        AFTER("After"),
        ON_DATE("On Date")
    }

    /**
     * Realm primary key, read from the JSON field id.
     */
    @PrimaryKey
    @SerializedName("id")
    var externalId: Long = 0

    var createdAt: Date? = null
    var updatedAt: Date? = null
    override var practiceId: Int = 0
    /**
     * Backing JSON text for recurrenceList, which is the only code here that reads or writes it.
     */
    private var recurrenceString: String? = null
    override var allowDestroy: Boolean = false
    override var alertMinutes: Int = 0
    override var alertStatus: Boolean = false
    override var duration: Int = 0
        set(value) {
            field = value
            updateEndTime()
        }

    // Defaults to the current time rounded to a 15-minute interval
    override var startTime: Date? = DateFormats.roundUpToInterval(Date(), 15)
        set(value) {
            field = value
            updateEndTime()
        }

    // Derived from the start time and duration when not set explicitly
    override var endTime: Date? = null
        get() {
            if (field == null)
                // Computes the value once and keeps it: a 9:00 start with duration 45 gives 9:45,
                // and a null start leaves it null.
                field = startTime?.plus(duration.minutes)
            return field
        }

    override var fullDay: Boolean = false
    override var hasNote: Boolean = false
    override var hasNoteSignature: Boolean = false
    override var primaryCode: String? = null
    override var primaryCodeDescription: String? = null
    override var primaryCodeRate: Double = 0.0
    override var title: String? = null
    override var videoRoomUrl: String? = null
    override var addonDetailsString: String? = null
    override var type: String? = null
    override var thisType: String? = null
    var recurrenceList: ArrayList<String>?
        get() {
            val json = recurrenceString
            return if (json != null)
                // A stored JSON null literal parses to null, which falls back to an empty list.
                Gson().fromJson<ArrayList<String>>(
                    json, TypeToken.getParameterized(
                        ArrayList::class.java, String::class.java
                    ).type
                ) ?: ArrayList()
            else
                ArrayList()
        }
        set(value) {
            // A null list is stored as the text null through toString, and the getter reads that
            // back as an empty list.
            val json = (if (value != null) Gson().toJson(value) else null).toString()
            recurrenceString = json
        }
}
