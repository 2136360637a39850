/*
 * Wraps the template list so Gson reads it from the JSON key intake_questionnaires.
 */
package com.calvavex.simple.module.note.ui.complex.model

import com.google.gson.annotations.SerializedName

data class ComplexNoteTemplates(
    @SerializedName("intake_questionnaires")
    val templates: List<ComplexNoteTemplate>
)
