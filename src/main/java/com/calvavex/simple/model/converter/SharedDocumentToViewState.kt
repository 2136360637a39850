/*
 * Builds a SharedDocumentViewState from a SharedDocument by passing its values positionally to the
 * constructor, so their order must match the constructor's parameters.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.clientshareddocs.model.SharedDocument
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentViewState
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState

class SharedDocumentToViewState : Converter<SharedDocument, SharedDocumentViewState> {
    override fun sourceClass(): Class<SharedDocument> = SharedDocument::class.java
    override fun targetClass(): Class<SharedDocumentViewState> = SharedDocumentViewState::class.java

    override fun convert(context: MapperyContext, source: SharedDocument): SharedDocumentViewState {
        // Only the document type goes through the context, which converts source.type to
        // IntakeDocumentViewState.DocumentType using its converter for that pair; every other
        // value is copied unchanged.
        return SharedDocumentViewState(
            source.externalId,
            source.createdAt,
            source.updatedAt,
            source.status,
            context.convert(source.type, IntakeDocumentViewState.DocumentType::class.java),
            source.documentName,
            source.isDownloaded,
            source.recipientName,
            source.recipientId
        )
    }
}
