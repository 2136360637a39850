/*
 * Holds one shared document's data for a sectioned list cell. The constructor copies each value in
 * and fixes headerTitle from the group's public title, which getHeaderTitle then hands to the
 * section adapter. The identity, dates, status and recipient fields are final. The group, document
 * name and downloaded flag can be changed later through setters.
 */
package com.calvavex.simple.module.clientshareddocs.model;

import com.calvavex.simple.module.intakedocuments.model.viewmodel.IntakeDocumentViewModel;

import shared.core.base.feature.list.section.adapter.SectionAdapter.DemographicCell;

import java.util.Date;

/**
 * [SharedDocumentViewModel] is used as an "adapter" for providing data of [SharedDocument] to UI in View.
 */
public final class SharedDocumentViewModel implements DemographicCell {
    public final int externalId;
    public final Date createdAt;
    public final Date updatedAt;
    public final SharedDocument.DocumentRequestStatus statusValue;
    // modifiable param
    public IntakeDocumentViewModel.DocumentType group;
    public String documentName;
    public boolean isDownloaded;
    public final String recipientName;
    /**
     * Boxed, so unlike externalId it can hold null.
     */
    public final Integer recipientId;
    public final String headerTitle;

    public SharedDocumentViewModel(int externalId, Date createdAt, Date updatedAt,
            SharedDocument.DocumentRequestStatus statusValue, IntakeDocumentViewModel.DocumentType group,
            String documentName, boolean isDownloaded, String recipientName, Integer recipientId) {
        this.externalId = externalId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.statusValue = statusValue;
        this.group = group;
        this.documentName = documentName;
        this.isDownloaded = isDownloaded;
        this.recipientName = recipientName;
        this.recipientId = recipientId;
        // Needs a non-null group. The title is read once here, so a later setGroup leaves
        // headerTitle on the old section.
        headerTitle = group.getPublicTitle();
    }

    public final Date getCreatedAt() {
        return createdAt;
    }

    public final String getDocumentName() {
        return documentName;
    }

    public final int getExternalId() {
        return externalId;
    }

    public final IntakeDocumentViewModel.DocumentType getGroup() {
        return group;
    }

    /**
     * Returns the stored title, e.g. "Stored Documents" for a StoredDocuments group, whatever
     * group currently holds.
     */
    @Override
    public String getHeaderTitle() {
        return headerTitle;
    }

    public final Integer getRecipientId() {
        return recipientId;
    }

    public final String getRecipientName() {
        return recipientName;
    }

    public final SharedDocument.DocumentRequestStatus getStatusValue() {
        return statusValue;
    }

    public final Date getUpdatedAt() {
        return updatedAt;
    }

    public final boolean isDownloaded() {
        return isDownloaded;
    }

    public final void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public final void setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    /**
     * Changes only the group field; headerTitle is not recomputed.
     */
    public final void setGroup(IntakeDocumentViewModel.DocumentType group) {
        this.group = group;
    }
}
