/*
 * Models one document request as Gson parses it. The JSON key id maps to externalId, and both
 * enums are read from their constant names.
 */
package com.calvavex.simple.module.clientshareddocs.model

import com.google.gson.annotations.SerializedName

import java.util.Date

class SharedDocument(
    @SerializedName("id") val externalId: Int = 0,
    val createdAt: Date?,
    val updatedAt: Date?,
    val status: DocumentRequestStatus,
    val type: DocumentRequestType,
    var documentName: String?,
    var isDownloaded: Boolean = false,
    val recipientName: String?,
    val recipientId: Int?
) {

    /**
     * The constants are lowercase so that Gson matches them to the raw status strings;
     * SharedDocumentCell capitalizes the name for display.
     */
    enum class DocumentRequestStatus {
        sent,
        viewed,
        reviewing,
        completed
    }

    enum class DocumentRequestType {
        ClientConsentDocumentRequest,
        ClientQuestionnaireRequest,
        ClientContactInfoRequest,
        ClientCreditCardInfoRequest,
        ClientStoredDocumentRequest,
        ClientNoteRequest
    }
}
