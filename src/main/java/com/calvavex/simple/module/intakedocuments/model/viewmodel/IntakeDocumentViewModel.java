/*
 * Holds one row of the intake document list, with its id, title, status text, checked and enabled
 * flags, and the group that picks its section. The constructor stores the values and derives
 * headerTitle once from the group's public title; getHeaderTitle serves it to the section adapter.
 * Every field except headerTitle has a setter. The fields are primitives, a String and an enum, so
 * Java serialization covers the whole object.
 */
package com.calvavex.simple.module.intakedocuments.model.viewmodel;

import shared.core.base.feature.list.section.adapter.SectionAdapter.DemographicCell;

import java.io.Serializable;

/**
 * [IntakeDocumentViewModel] is used as an "adapter" for providing data of intake documents and other pieces of data to UI in View.
 */
public final class IntakeDocumentViewModel implements DemographicCell, Serializable {
    /**
     * Negative ids mark rows that are not backed by a document: IntakeDocumentViewModelBuilder
     * uses -2 for demographic information and -1 for credit card information.
     */
    public int id;
    public String title;
    public String status;
    public boolean checked;
    public boolean enabled;
    public DocumentType group;
    public final String headerTitle;

    public IntakeDocumentViewModel(
            final int id,
            final String title,
            final String status,
            final boolean checked,
            final boolean enabled,
            final DocumentType group
    ) {
            super();
            this.id = id;
            this.title = title;
            this.status = status;
            this.checked = checked;
            this.enabled = enabled;
            this.group = group;
            // Reads group after assignment, so a null group throws here. The title is not
            // refreshed by setGroup.
            headerTitle = this.group.getPublicTitle();
    }

    @Override
    public String getHeaderTitle() {
            return headerTitle;
    }

    public final int getId() {
            return id;
    }

    public final String getTitle() {
            return title;
    }

    public final String getStatus() {
            return status;
    }

    public final boolean getChecked() {
            return checked;
    }

    public final void setChecked(boolean checked) {
            this.checked = checked;
    }

    public final boolean getEnabled() {
            return enabled;
    }

    public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
    }

    public final DocumentType getGroup() {
            return group;
    }

    /**
     * Changes only group; headerTitle keeps the title from construction.
     */
    public final void setGroup(DocumentType group) {
            this.group = group;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Defines types of IntakeDocument.
     *
     * @property publicTitle - a title appropriate for public (in end-user UI)
     */
    public enum DocumentType {
        ConsentDocuments("Consent Documents"),
        Questionnaires("Questionnaires"),
        OtherDocument("Other"),
        StoredDocuments("Stored Documents");

        /**
         * Text used as the section header, e.g. OtherDocument gives "Other".
         */
        public final String publicTitle;

        DocumentType(String publicTitle) {
            this.publicTitle = publicTitle;
        }

        public final String getPublicTitle() {
            return publicTitle;
        }
    }
}
