/*
 * Holds the header data for one recipient's section: the header title, the recipient, the status
 * text and a badge flag.
 */
package com.calvavex.simple.module.clientshareddocs.model

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

class ClientDocumentsGroupHolder(
    override val headerTitle: String,
    val recipientId: Int?,
    val recipientName: String,
    val documentsStatus: String,
    val isBadgeVisible: Boolean
) : SectionHeaderAdapter.HeaderTitleProvider
