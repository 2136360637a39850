/*
 * Flattens an intake response into one list of document view states in a fixed order: consent
 * documents, questionnaires, an optional credit-card request, the contact-info request, then
 * stored documents. Each item's status comes from its matching status map, looked up by external
 * id for listed documents and by a fixed key for the two requests. Every builder call also
 * receives whether the response has no pending documents.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import app.intake.hasNoPendingDocuments
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.intakedocuments.model.ConsentDocument
import com.calvavex.simple.module.intakedocuments.model.DocumentStatus
import com.calvavex.simple.module.intakedocuments.model.Questionnaire
import com.calvavex.simple.module.intakedocuments.model.response.IntakeResponse
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewStateBuilder

class IntakeDocumentToIntakeDocumentViewState : Converter<IntakeResponse, List<IntakeDocumentViewState>> {
    override fun convert(context: MapperyContext, source: IntakeResponse): List<IntakeDocumentViewState> {
        val result = mutableListOf<IntakeDocumentViewState>()
        // A document with no entry in its status map gets a null status, which is passed to the
        // builder as it is.
        result.addAll(source.consentDocuments.map { it: ConsentDocument ->
            val status: DocumentStatus? = source.consentDocumentsStatus[it.externalId]
            IntakeDocumentViewStateBuilder.build(it, status, source.hasNoPendingDocuments())
        })

        result.addAll(source.questionnaires.map { it: Questionnaire ->
            val status: DocumentStatus? = source.questionnairesStatus[it.externalId]
            IntakeDocumentViewStateBuilder.build(it, status, source.hasNoPendingDocuments())
        })

        // The credit-card entry appears only when the request is non-null, and with no status it
        // defaults to enabled.
        source.creditCardInfoRequest?.let {
            val status = source.otherDocumentsStatus["credit_card_info_request"]
            result.add(IntakeDocumentViewStateBuilder.buildCreditCardInfoDocument(it, status?.isEnabled()
                ?: true, status, source.hasNoPendingDocuments()))
        }
        // Unlike the credit-card entry, this one is added on every call without checking the
        // request first; with no status it also defaults to enabled.
        source.let {
            val status = source.otherDocumentsStatus["contact_info_request"]
            result.add(IntakeDocumentViewStateBuilder.buildContactInfoDocument(it.contactInfoRequest, status?.isEnabled()
                ?: true, status, source.hasNoPendingDocuments()))
        }

        result.addAll(source.storedDocuments.map { it: StoredDocument ->
            val status: DocumentStatus? = source.storedDocumentsStatus[it.externalId]
            IntakeDocumentViewStateBuilder.build(it, status, source.hasNoPendingDocuments())
        })

        return result
    }

    override fun sourceClass() = IntakeResponse::class.java
    /**
     * The target token is taken from the runtime class of an empty list instance.
     */
    override fun targetClass() = emptyList<IntakeDocumentViewState>().javaClass
}
