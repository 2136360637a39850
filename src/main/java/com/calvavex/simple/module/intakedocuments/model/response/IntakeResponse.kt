/*
 * Carries the contents of an intake request. It has flags for contact and credit card info and
 * lists of consent documents, questionnaires and stored documents. Each list has a status map
 * keyed by item id, and other documents have statuses keyed by string. The builder takes each
 * status as nullable, so an id missing from a map yields an enabled row with blank status text.
 */
package com.calvavex.simple.module.intakedocuments.model.response

import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.intakedocuments.model.ConsentDocument
import com.calvavex.simple.module.intakedocuments.model.DocumentStatus
import com.calvavex.simple.module.intakedocuments.model.Questionnaire

class IntakeResponse(
    val contactInfoRequest: Boolean = false,
    val creditCardInfoRequest: Boolean? = null,
    val consentDocuments: List<ConsentDocument>,
    val questionnaires: List<Questionnaire>,
    val storedDocuments: List<StoredDocument>,
    val consentDocumentsStatus: Map<Int, DocumentStatus>,
    val questionnairesStatus: Map<Int, DocumentStatus>,
    val storedDocumentsStatus: Map<Int, DocumentStatus>,
    val otherDocumentsStatus: Map<String, DocumentStatus>
) {
}
