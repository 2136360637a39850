/*
 * Display form of a shared document: a grouping type replaces the request type, and the object can
 * act as a section row.
 */
package com.calvavex.simple.module.clientshareddocs.model

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState

import java.util.Date

class SharedDocumentViewState(
    val externalId: Int = 0,
    val createdAt: Date?,
    val updatedAt: Date?,
    val statusValue: SharedDocument.DocumentRequestStatus,
    var group: IntakeDocumentViewState.DocumentType,
    var documentName: String?,
    var isDownloaded: Boolean = false,
    val recipientName: String?,
    val recipientId: Int?
) : SectionHeaderAdapter.HeaderTitleProvider {
    /**
     * Computed once, at construction, from group; assigning the var group later does not update
     * the title.
     */
    override val headerTitle: String = group.publicTitle
}
