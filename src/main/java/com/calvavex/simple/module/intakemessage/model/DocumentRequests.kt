/*
 * Holds per-recipient statuses and the document lists of an intake, and answers recipient checks
 * against a client id. Signed notes map to the notes key and may be null.
 */
package com.calvavex.simple.module.intakemessage.model

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.model.SignedNoteDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.intakedocuments.model.ConsentDocument
import com.calvavex.simple.module.intakedocuments.model.Questionnaire
import java.io.Serializable

data class DocumentRequests(
    val statuses: List<Status>,
    val consentDocuments: List<ConsentDocument> = emptyList(),
    val questionnaires: List<Questionnaire> = emptyList(),
    val storedDocuments: List<StoredDocument> = emptyList(),
    @SerializedName("notes") val signedNotesDocuments: List<SignedNoteDocument>?
) : Serializable {

    /**
     * Returns true as soon as a status names a recipient other than clientId. For example, ids
     * [5,7] with clientId 5 give true, while [5,5] or no statuses give false.
     */
    fun hasMultipleRecipientsForIntake(clientId: Int): Boolean {
        statuses.forEach { status ->
            if (status.recipientId != clientId) return true
        }
        return false
    }

    /**
     * Skips the client's own statuses and returns true if any remaining status has empty
     * recipientRequirements. It returns false when none remain.
     */
    fun hasSuitableRecipientsForIntake(clientId: Int): Boolean =
        statuses
            .filterNot { it.recipientId == clientId }
            .any { it.recipientRequirements.isEmpty() }

}
