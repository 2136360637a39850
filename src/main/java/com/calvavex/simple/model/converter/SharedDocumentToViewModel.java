/*
 * Converts a SharedDocument into a SharedDocumentViewModel for a mapping framework that asks each
 * converter for its source and target classes. Every field is copied straight into the view
 * model's constructor except the document type, whose conversion is handed back to the shared
 * context.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.module.clientshareddocs.model.SharedDocument;
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentViewModel;
import com.calvavex.simple.module.intakedocuments.model.viewmodel.IntakeDocumentViewModel;

public final class SharedDocumentToViewModel implements Converter<SharedDocument, SharedDocumentViewModel> {

    @Override
    public Class<SharedDocument> sourceClass() {
        return SharedDocument.class;
    }

    @Override
    public Class<SharedDocumentViewModel> targetClass() {
        return SharedDocumentViewModel.class;
    }

    @Override
    public SharedDocumentViewModel convert(MapperyContext context, SharedDocument source) {
        // The type is converted through the context instead of here, so this converter needs no
        // knowledge of DocumentType; if the context throws, convert throws too.
        final IntakeDocumentViewModel.DocumentType documentType = context.convert(source.getType(), IntakeDocumentViewModel.DocumentType.class);
        return new SharedDocumentViewModel(source.getExternalId(), source.getCreatedAt(), source.getUpdatedAt(),
                source.getStatus(), documentType, source.getDocumentName(), source.isDownloaded(), source.getRecipientName(),
                source.getRecipientId());
    }
}
