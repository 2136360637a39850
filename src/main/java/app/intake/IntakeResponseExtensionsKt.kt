/*
 * Reports nothing pending when consent, questionnaire and stored statuses are empty, and every
 * other-document status lacks a status or an update time.
 */
package app.intake

import com.calvavex.simple.module.intakedocuments.model.response.IntakeResponse

internal fun IntakeResponse.hasNoPendingDocuments() =
    consentDocumentsStatus.isEmpty() &&
        otherDocumentsStatus
            .filter { (_, status) -> status.status != null && status.updatedAt != null }
            .isEmpty() &&
        questionnairesStatus.isEmpty() &&
        storedDocumentsStatus.isEmpty()
