/*
 * Holds the message text, requested document ids and contact or card flags for one recipient.
 */
package com.calvavex.simple.module.intakemessage.model

/**
 * List parameters are nullable despite defaulting to empty lists, so callers may pass null.
 */
class IntakeDocumentRequest(
    val bodyText: String? = null,
    val questionnaireIds: List<Int>? = emptyList(),
    val consentDocumentIds: List<Int>? = emptyList(),
    val storedDocumentIds: List<Int>? = emptyList(),
    val contactInfo: Boolean = false,
    val askCreditCard: Boolean = false,
    val recipientId: Int? = null
)
