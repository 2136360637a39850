/*
 * Turns consent documents, stored documents, questionnaires and two synthetic info entries into
 * IntakeDocumentViewModel rows. Each build method goes through the shared Companion instance. Each
 * one takes the id and title from its source, asks consentDocumentStatus for the status line and
 * sets checked only when the item is included and editing is allowed. The document builders enable
 * a row when its status allows it, or when there is no status at all. The two info rows take fixed
 * negative ids and the OtherDocument group, and are enabled only once documents were sent to the
 * client.
 */
package com.calvavex.simple.module.intakedocuments.model.viewmodel;

import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument;
import com.calvavex.simple.module.intakedocuments.model.ConsentDocument;
import com.calvavex.simple.module.intakedocuments.model.DocumentStatus;
import com.calvavex.simple.module.intakedocuments.model.Questionnaire;
import com.calvavex.simple.module.intakedocuments.model.viewmodel.IntakeDocumentViewModel.DocumentType;

import shared.core.base.helper.util.DateFormatter;

import j.c0.r_2;

import java.util.Date;
import java.util.Objects;

public final class IntakeDocumentViewModelBuilder {
    public static final String UNCHECKED = "unchecked";
    public static final String CHECKED = "checked";
    public static final String COMPLETED = "completed";
    public static final String SENT = "sent";
    public static final String VIEWED = "viewed";
    /**
     * Ids of the synthetic rows; the builders pass the same values as literals.
     */
    public static final int DEMOGRAPHIC_INFORMATION = -2;
    public static final int CREDIT_CARD_INFORMATION = -1;

    /**
     * Single shared instance; callers reach every build method through it.
     */
    public static final IntakeDocumentViewModelBuilder.Companion Companion = new IntakeDocumentViewModelBuilder.Companion();

    public static final class Companion {
        public Companion() {
        }

        public final IntakeDocumentViewModel build(ConsentDocument document, DocumentStatus statusValue, boolean isAvailableForEditing) {
            // A null statusValue leaves the row enabled, and a document that is not included stays
            // unchecked even when editing is allowed.
            return new IntakeDocumentViewModel(document.getExternalId(), document.getTitle(), this.consentDocumentStatus(document.isDownloaded(), statusValue), document.getInclude() && isAvailableForEditing, statusValue != null?statusValue.isEnabled():true, DocumentType.ConsentDocuments);
        }

        private String consentDocumentStatus(Boolean downloaded, DocumentStatus statusValue) {
            // Both the date and the status text tolerate a null statusValue.
            Date updatedAt = statusValue != null?statusValue.getUpdatedAt():null;
            String formattedDate;
            if (updatedAt != null) {
                // The pattern puts the word "on" before the date, so the status reads like
                // "Completed on" followed by the month, day and year.
                formattedDate = DateFormatter.format(updatedAt, "'on' MMM dd, yyyy");
            } else {
                formattedDate = null;
            }

            String statusText = statusValue != null?statusValue.getStatus():null;
            // Completed statuses read "Downloaded " or "Completed " plus the date, and "Downloaded
            // " appears only when downloaded is TRUE. Other statuses give the converted status
            // text, a space, then the date or nothing. With no statusValue the result is a single
            // space.
            return Objects.equals(statusText, "completed")?(Objects.equals(downloaded, Boolean.TRUE)?"Downloaded ":"Completed ") + formattedDate:(statusText != null?r_2.s(statusText):"") + " " + (formattedDate != null?formattedDate:"");

        }

        public final IntakeDocumentViewModel build(StoredDocument document, DocumentStatus statusValue, boolean isAvailableForEditing) {
            // Passes null for downloaded, so a completed stored document always reads "Completed
            // ".
            return new IntakeDocumentViewModel(document.getExternalId(), document.getName(), this.consentDocumentStatus((Boolean)null, statusValue), document.getInclude() && isAvailableForEditing, statusValue != null?statusValue.isEnabled():true, DocumentType.StoredDocuments);
        }

        public final IntakeDocumentViewModel build(Questionnaire document, DocumentStatus statusValue, boolean isAvailableForEditing) {
            return new IntakeDocumentViewModel(document.getExternalId(), document.getName(), this.consentDocumentStatus((Boolean)null, statusValue), document.getInclude() && isAvailableForEditing, statusValue != null?statusValue.isEnabled():true, DocumentType.Questionnaires);
        }

        public final IntakeDocumentViewModel buildContactInfoDocument(boolean contactInfoIncluded, boolean areDocumentsSentToClient, DocumentStatus firstDocumentStatus, boolean additionalContactInformationDocumentVisible) {
            // The status comes from the first document's status. The row can be checked only when
            // contact info is included and the additional-info document is visible.
            return new IntakeDocumentViewModel(-2, "Demographic Information", this.consentDocumentStatus((Boolean)null, firstDocumentStatus), contactInfoIncluded && additionalContactInformationDocumentVisible, areDocumentsSentToClient, DocumentType.OtherDocument);
        }

        public final IntakeDocumentViewModel buildCreditCardInfoDocument(boolean creditCardInformationVisible, boolean areDocumentsSentToClient, DocumentStatus statusValue, boolean additionalContactInformationDocumentVisible) {
            // Uses id -1 and needs both the credit card flag and the additional-info flag to be
            // checked.
            return new IntakeDocumentViewModel(-1, "Credit card Information", this.consentDocumentStatus((Boolean)null, statusValue), creditCardInformationVisible && additionalContactInformationDocumentVisible, areDocumentsSentToClient, DocumentType.OtherDocument);
        }
    }
}
