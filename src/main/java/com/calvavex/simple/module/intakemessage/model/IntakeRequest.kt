/*
 * Wraps the given request arguments into one nested IntakeDocumentRequest, exposed as
 * documentRequests.
 */
package com.calvavex.simple.module.intakemessage.model

class IntakeRequest(bodyText: String? = null, questionnaireIds: List<Int>? = emptyList(), consentDocumentIds: List<Int>? = emptyList(), storedDocumentIds: List<Int>? = emptyList(), contactInfo:Boolean = false, askCreditCard: Boolean = false) {
    val documentRequests: IntakeDocumentRequest

    init {
        // recipientId is not passed, so the nested request always keeps its default of null.
        documentRequests = IntakeDocumentRequest(bodyText, questionnaireIds, consentDocumentIds, storedDocumentIds, contactInfo, askCreditCard)
    }
}
