/*
 * Turns intake model objects into list rows. There are three build overloads, one each for consent
 * documents, questionnaires and stored documents, plus two methods for the fixed contact and
 * credit card rows. Every method shares one status text formatter and the same rule for checking a
 * row: a row starts checked only on the initial request. Enablement comes from the status for
 * documents but is passed in for the fixed rows.
 */
package com.calvavex.simple.module.intakedocuments.model.viewstate

import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.intakedocuments.model.ConsentDocument
import com.calvavex.simple.module.intakedocuments.model.DocumentStatus
import com.calvavex.simple.module.intakedocuments.model.Questionnaire
import com.calvavex.simple.util.extentions.formatDate
import app.extensions.capitalize

class IntakeDocumentViewStateBuilder {

    companion object {
        const val SENT = "sent"
        const val UNCHECKED = "unchecked"
        const val VIEWED = "viewed"
        const val CHECKED = "checked"
        /**
         * Negative ids mark the two fixed rows made by buildContactInfoDocument and
         * buildCreditCardInfoDocument.
         */
        const val DEMOGRAPHIC_INFORMATION = -2
        const val CREDIT_CARD_INFORMATION = -1

        fun build(document: ConsentDocument, documentStatus: DocumentStatus?, isInitialRequest: Boolean): IntakeDocumentViewState {
            val status = consentDocumentStatus(document.isDownloaded, documentStatus)
            // With no status the row stays enabled. Otherwise it is enabled only when the status
            // is "completed", so a "sent" document is disabled.
            val enabled = documentStatus?.isEnabled() ?: true
            // On any later request every row starts unchecked, whatever include says.
            val checked = document.include && isInitialRequest
            return IntakeDocumentViewState(document.externalId, document.title, status, checked, enabled, IntakeDocumentViewState.DocumentType.ConsentDocuments)
        }

        fun build(document: Questionnaire, documentStatus: DocumentStatus?, isInitialRequest: Boolean): IntakeDocumentViewState {
            // A null download flag means a completed questionnaire or stored document always reads
            // "Completed", never "Downloaded".
            val status = consentDocumentStatus(null, documentStatus)
            val enabled = documentStatus?.isEnabled() ?: true
            val checked = document.include && isInitialRequest
            return IntakeDocumentViewState(document.externalId, document.name, status, checked, enabled, IntakeDocumentViewState.DocumentType.Questionnaires)
        }

        fun build(document: StoredDocument, documentStatus: DocumentStatus?, isInitialRequest: Boolean): IntakeDocumentViewState {
            val status = consentDocumentStatus(null, documentStatus)
            val enabled = documentStatus?.isEnabled() ?: true
            val checked = document.include && isInitialRequest
            return IntakeDocumentViewState(document.externalId, document.name, status, checked, enabled, IntakeDocumentViewState.DocumentType.StoredDocuments)
        }

        // Status line shown for a document: "Completed"/"Downloaded" or the capitalized status, followed by the date.
        private fun consentDocumentStatus(isConsentDocumentDownloaded: Boolean?, documentStatus: DocumentStatus?): String {
            // This is null when there is no status or no update date, and each branch then falls
            // back to an empty string.
            val dateString = documentStatus?.updatedAt?.formatDate("'on' MMM dd, yyyy")
            return if (documentStatus?.status == "completed") {
                // A completed, downloaded consent document with no update date gives "Downloaded "
                // with a trailing space.
                if (isConsentDocumentDownloaded == true) "Downloaded ${dateString ?: ""}" else "Completed ${dateString ?: ""}"
            } else {
                ""+(documentStatus?.status?.capitalize() ?: "")+ " "+(dateString ?: "")
            }
        }

        /**
         * Unlike the build overloads, enabled is passed in and the status is used only for the
         * text.
         */
        fun buildContactInfoDocument(checked: Boolean, enabled: Boolean, status: DocumentStatus?, isInitialRequest: Boolean): IntakeDocumentViewState {
            return IntakeDocumentViewState(DEMOGRAPHIC_INFORMATION, "Demographic Information", consentDocumentStatus(null, status), checked && isInitialRequest, enabled, IntakeDocumentViewState.DocumentType.OtherDocument)
        }

        fun buildCreditCardInfoDocument(checked: Boolean, enabled: Boolean, status: DocumentStatus?, isInitialRequest: Boolean): IntakeDocumentViewState {
            return IntakeDocumentViewState(CREDIT_CARD_INFORMATION, "Credit card Information", consentDocumentStatus(null, status), checked && isInitialRequest, enabled, IntakeDocumentViewState.DocumentType.OtherDocument)
        }

    }

}
