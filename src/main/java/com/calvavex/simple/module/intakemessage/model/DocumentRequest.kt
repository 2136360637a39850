/*
 * Describes which questionnaires and consent, stored and signed-note documents to request from one
 * recipient, plus contact and card flags.
 */
package com.calvavex.simple.module.intakemessage.model

import com.google.gson.annotations.SerializedName

class DocumentRequest(
    val emailBodytext: String? = null,
    val questionnaireIds: List<Int>? = emptyList(),
    val consentDocumentIds: List<Int>? = emptyList(),
    val storedDocumentIds: List<Int>? = emptyList(),
    @SerializedName("note_ids") val signedNotesDocumentsIds: List<Int>? = emptyList(),
    val contactInfo: Boolean = false,
    val askCreditCard: Boolean = false,
    val recipientId: Int? = null
)
