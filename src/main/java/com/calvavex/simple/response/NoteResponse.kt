/*
 * Gson model of a note. Its mutable fields have defaults and are filled from JSON, and its
 * signatures are Serializable nested objects.
 */
package com.calvavex.simple.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class NoteResponse {
    var id = 0
    var userEditedId: Int? = null
    var text: String? = null
    var type: String? = null
    /**
     * when is a Kotlin keyword, so the property is named whenDate and mapped back to the JSON key
     * when.
     */
    @SerializedName("when")
    var whenDate: Date? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var notableId: Long = 0
    var notableType: String? = null
    var locked = false
    var lockedAt: Date? = null
    var noteSignatures: List<NoteSignature>? = null

    class NoteSignature(
        val id: Int,
        val userId: Int,
        val signatoryName: String?,
        val signatoryType: String?,
        val createdAt: Date?,
        val updatedAt: Date?
    ) : Serializable
}
