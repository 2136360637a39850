/*
 * Gson model of a generated note: one item with an id, a status and a list of named text sections.
 */
package com.calvavex.simple.response

import com.google.gson.annotations.SerializedName

class AiGeneratedNoteResponse (
        @SerializedName("data") val data: AiGeneratedNote) {

    class AiGeneratedNote(
            @SerializedName("id") val id: String,
            @SerializedName("attributes") val attributes: Attributes
    )
    /**
     * The JSON keys "sections" and "status" fill noteSections and status, and sections keep the
     * order of the JSON array.
     */
    class Attributes(
            @SerializedName("sections") val noteSections: List<Section>,
            @SerializedName("status") val status: String
    )

    class Section(
            @SerializedName("name") val sectionName: String,
            @SerializedName("content") val sectionContent: String
    )
}
