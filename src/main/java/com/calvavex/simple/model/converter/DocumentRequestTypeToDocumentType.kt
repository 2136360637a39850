/*
 * Maps each shared-document request type onto the intake view-state category it is listed under,
 * as a pure lookup that never reads the context.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.clientshareddocs.model.SharedDocument.DocumentRequestType
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState

class DocumentRequestTypeToDocumentType : Converter<DocumentRequestType, IntakeDocumentViewState.DocumentType> {
    override fun convert(context: MapperyContext, source: DocumentRequestType): IntakeDocumentViewState.DocumentType {
        // The when is an expression with no else branch, so it must cover every request type, and
        // adding a new type stops compilation until it is given a category.
        return when (source) {
            DocumentRequestType.ClientConsentDocumentRequest -> IntakeDocumentViewState.DocumentType.ConsentDocuments
            DocumentRequestType.ClientQuestionnaireRequest -> IntakeDocumentViewState.DocumentType.Questionnaires
            // Contact-info and credit-card requests share the OtherDocument category, so the
            // mapping cannot be reversed by category alone, and a note request lands in
            // SignedDocuments.
            DocumentRequestType.ClientContactInfoRequest -> IntakeDocumentViewState.DocumentType.OtherDocument
            DocumentRequestType.ClientCreditCardInfoRequest -> IntakeDocumentViewState.DocumentType.OtherDocument
            DocumentRequestType.ClientStoredDocumentRequest -> IntakeDocumentViewState.DocumentType.StoredDocuments
            DocumentRequestType.ClientNoteRequest -> IntakeDocumentViewState.DocumentType.SignedDocuments
        }
    }

    override fun sourceClass() = DocumentRequestType::class.java

    override fun targetClass() = IntakeDocumentViewState.DocumentType::class.java
}
