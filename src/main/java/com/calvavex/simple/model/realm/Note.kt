/*
 * Realm-persisted clinical note that Gson fills from JSON, with a gson-fire pre-processor that
 * flattens the nested client and appointment ids into plain properties before fields are mapped.
 * Read-only flags classify the note by its type string and report signing from the attached
 * signature overview. The secondary constructor sets only the appointment id and type, so every
 * other field keeps its default.
 */
package com.calvavex.simple.model.realm

import io.gsonfire.PreProcessor

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject

import java.util.Date

open class Note() : RealmObject(), ExternalObject {

    @SerializedName("id")
    override var externalId: Int = 0
    override var createdAt: Date? = null
    override var updatedAt: Date? = null

    var clientId: Int = 0

    @SerializedName("when")
    var whenDate: Date? = null
    var type: String? = null
    @SerializedName("is_structured_note?")
    var isStructuredNote: Boolean = false
    var text: String? = null

    var appointmentId: Int = 0
    var locked: Boolean = false
    var lockedAt: Date? = null

    var notableId: Long = 0
    var notableType: String? = null
    var noteSignatureOverview: NoteSignatureOverview? = null

    var noteSignatures = RealmList<NoteSignature>()

    constructor(appointmentId: Int, type: String) : this() {
        this.appointmentId = appointmentId
        this.type = type
    }

    val isPsychotherapy: Boolean
        get() = "Psychotherapy" == type

    val isProgress: Boolean
        get() = "Progress" == type

    /**
     * True once either the clinician or the supervisor signature is present; a null overview, or a
     * potential signature alone, yields false.
     */
    val isSigned: Boolean
        get() = noteSignatureOverview?.clinicianSignature != null ||
                noteSignatureOverview?.supervisorSignature != null

    // Copies the nested client and appointment ids into flat client_id and appointment_id properties.
    class GsonPreProcessor : PreProcessor<Note> {
        override fun preDeserialize(clazz: Class<out Note>?, src: JsonElement?, gson: Gson?) {
            val noteObject = src?.asJsonObject

            // For {"client":{"id":7}} this adds client_id 7, replacing any existing client_id; a
            // missing or non-object client, or a JSON null id, adds nothing.
            noteObject?.get("client")?.takeIf { it.isJsonObject }?.asJsonObject?.get("id")?.let { clientId ->
                if (!clientId.isJsonNull) {
                    noteObject.addProperty("client_id", clientId.asInt)
                }
            }

            noteObject?.get("appointment")?.takeIf { it.isJsonObject }?.asJsonObject?.get("id")?.let { appointmentId ->
                if (!appointmentId.isJsonNull) {
                    noteObject.addProperty("appointment_id", appointmentId.asInt)
                }
            }
        }
    }
}
