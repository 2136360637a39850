/*
 * Turns an intake response into one flat list of document view models in a fixed order. Consent
 * documents come first, then questionnaires, the credit card request if present, the contact info
 * request, and finally stored documents. Each document's status is looked up by its external id in
 * the matching status map. The document, its status and the request info derived from the response
 * are then passed to IntakeDocumentViewModelBuilder. The two request entries have no id and use
 * fixed keys in the other-documents status map instead.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument;
import com.calvavex.simple.module.intakedocuments.model.ConsentDocument;
import com.calvavex.simple.module.intakedocuments.model.DocumentStatus;
import com.calvavex.simple.module.intakedocuments.model.Questionnaire;
import com.calvavex.simple.module.intakedocuments.model.response.IntakeResponse;
import com.calvavex.simple.module.intakedocuments.model.viewmodel.IntakeDocumentViewModel;
import com.calvavex.simple.module.intakedocuments.model.viewmodel.IntakeDocumentViewModelBuilder;

import app.shared.core.feature.intake.helper.IntakeResponseHelper;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class IntakeDocumentToIntakeDocumentViewModel implements Converter<IntakeResponse, List<? extends IntakeDocumentViewModel>> {

    @Override
    public Class<IntakeResponse> sourceClass() {
        return IntakeResponse.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<List<IntakeDocumentViewModel>> targetClass() {
        // A generic List type has no class literal, so the runtime class of Kotlin's empty list is
        // cast through Class<?> to the declared target type.
        return (Class<List<IntakeDocumentViewModel>>) (Class<?>) CollectionsKt.emptyList().getClass();
    }

    @Override
    public List<IntakeDocumentViewModel> convert(MapperyContext context, IntakeResponse source) {
        // Each section is built in its own list and appended here as it finishes, which fixes the
        // section order.
        List<IntakeDocumentViewModel> intakeDocumentViewModels = new ArrayList<>();

        Iterable<ConsentDocument> iterable = source.getConsentDocuments();
        List<IntakeDocumentViewModel> consentDocumentViewModels = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(iterable, 10)
        );
        for (ConsentDocument consentDocument : iterable) {
            // A consent id with no status entry yields null, which is passed to the builder as is.
            DocumentStatus documentStatus = (DocumentStatus) source.getConsentDocumentsStatus().get(consentDocument.getExternalId());
            consentDocumentViewModels.add(IntakeDocumentViewModelBuilder.Companion.build(consentDocument, documentStatus, IntakeResponseHelper.getRequestInfo(source)));
        }
        intakeDocumentViewModels.addAll(consentDocumentViewModels);
        Iterable<Questionnaire> iterable1 = source.getQuestionnaires();
        List<IntakeDocumentViewModel> questionnaireViewModels = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(iterable1, 10)
        );
        for (Questionnaire questionnaire : iterable1) {
            // Questionnaire statuses come from their own map, keyed by the questionnaire's
            // external id.
            DocumentStatus documentStatus = (DocumentStatus) source.getQuestionnairesStatus().get(questionnaire.getExternalId());
            questionnaireViewModels.add(
                    IntakeDocumentViewModelBuilder.Companion.build(
                            questionnaire,
                            documentStatus,
                            IntakeResponseHelper.getRequestInfo(source)
                    )
            );
        }
        intakeDocumentViewModels.addAll(questionnaireViewModels);

        // The credit card entry is added only when the flag has a value; true and false both add
        // it, and the flag's value is passed along.
        if (source.getCreditCardInfoRequest() != null) {
            // Without a status entry the document is treated as enabled.
            DocumentStatus documentStatus = (DocumentStatus) source.getOtherDocumentsStatus().get("credit_card_info_request");
            intakeDocumentViewModels.add(
                    IntakeDocumentViewModelBuilder.Companion.buildCreditCardInfoDocument(
                            source.getCreditCardInfoRequest().booleanValue(),
                            (documentStatus != null ? documentStatus.isEnabled() : true),
                            documentStatus,
                            IntakeResponseHelper.getRequestInfo(source)
                    )
            );
        }
        // The contact info entry is always added, whatever getContactInfoRequest returns; a
        // missing status again means enabled.
        DocumentStatus documentStatus = (DocumentStatus) source.getOtherDocumentsStatus().get("contact_info_request");
        intakeDocumentViewModels.add(
                IntakeDocumentViewModelBuilder.Companion.buildContactInfoDocument(
                        source.getContactInfoRequest(),
                        (documentStatus != null ? documentStatus.isEnabled() : true),
                        documentStatus,
                        IntakeResponseHelper.getRequestInfo(source)
                )
        );
        Iterable<StoredDocument> iterable3 = source.getStoredDocuments();
        List<IntakeDocumentViewModel> storedDocumentViewModels = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(iterable3, 10)
        );
        for (StoredDocument storedDocument : iterable3) {
            // Stored documents use a separate status map, keyed by the stored document's external
            // id.
            DocumentStatus documentStatus3 = (DocumentStatus) source.getStoredDocumentsStatus().get(storedDocument.getExternalId());
            storedDocumentViewModels.add(
                    IntakeDocumentViewModelBuilder.Companion.build(
                            storedDocument,
                            documentStatus3,
                            IntakeResponseHelper.getRequestInfo(source)
                    )
            );
        }
        intakeDocumentViewModels.addAll(storedDocumentViewModels);
        // E.g. two consents, one questionnaire, a credit card flag and three stored documents give
        // eight items in the order 2, 1, 1, 1, 3.
        return intakeDocumentViewModels;
    }
}
