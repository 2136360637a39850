/*
 * Holds a recipient's request flags, email body variants and a DocumentStatus for each requested
 * document, grouped by document kind.
 */
package com.calvavex.simple.module.intakemessage.model

import com.calvavex.simple.module.intakedocuments.model.DocumentStatus
import java.io.Serializable

/**
 * Only the two request flags are var; otherDocumentsStatus is keyed by String, while the other
 * status maps are keyed by Int id.
 */
class Status(
    val recipientId: Int? = null,
    var contactInfoRequest: Boolean? = false,
    var creditCardInfoRequest: Boolean? = false,
    val emailBodytext: String? = "",
    val consentDocumentsStatus: MutableMap<Int, DocumentStatus>,
    val questionnairesStatus: MutableMap<Int, DocumentStatus>,
    val storedDocumentsStatus: MutableMap<Int, DocumentStatus>,
    val notesStatus: MutableMap<Int, DocumentStatus>,
    val otherDocumentsStatus: MutableMap<String, DocumentStatus>,
    val recipientRequirements: List<RecipientRequirement>,
    val emailBodytextWithDocuments: String? = "",
    val emailBodytextWithoutDocuments: String? = ""
) : Serializable
