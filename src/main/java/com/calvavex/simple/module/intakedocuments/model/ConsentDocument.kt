/*
 * Holds one consent document read from JSON by Gson, with the JSON id stored in externalId. Only
 * externalId has a public setter. The builder uses its id, title, include flag and download flag
 * to make a list row.
 */
package com.calvavex.simple.module.intakedocuments.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class ConsentDocument: Serializable {

    @SerializedName("id")
    var externalId: Int = 0

    val title: String = ""

    val documentType: DocumentType = DocumentType.other

    var include: Boolean = false
        private set

    var isDownloaded: Boolean = false
        private set

    var updatedAt: Date? = null
        private set

    var createdAt: Date? = null
        private set

    /**
     * Each constant carries a title string, and every constant except hipaaAgreement has the same
     * one.
     */
    enum class DocumentType(val title: String) {
        hipaaAgreement("HIPAA_AGREEMENT"),
        consentForm("CONSENT_FORM"),
        practicePolicies("CONSENT_FORM"),
        other("CONSENT_FORM"),
        pdf("CONSENT_FORM")
    }

}
