/*
 * Describes one row in the intake document list: id, title, status text, check and enabled flags,
 * and the section it belongs to. Through HeaderTitleProvider it gives SectionHeaderAdapter the
 * header text for that section.
 */
package com.calvavex.simple.module.intakedocuments.model.viewstate

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable

class IntakeDocumentViewState(var id: Int,
                              var title: String?,
                              var status: String?,
                              var checked: Boolean,
                              var enabled: Boolean,
                              var group: DocumentType)
    : SectionHeaderAdapter.HeaderTitleProvider, Serializable {

    // Taken from the group the state was created with; later group changes do not affect it.
    override val headerTitle: String = group.publicTitle

    /**
     * publicTitle is the section header text. The builder places the demographic and credit card
     * rows under OtherDocument.
     */
    enum class DocumentType(val publicTitle: String) {
        ConsentDocuments("Consent Documents"),
        Questionnaires("Questionnaires"),
        OtherDocument("Other"),
        StoredDocuments("Stored Documents"),
        SignedDocuments("Your Signed Documents");
    }
}
