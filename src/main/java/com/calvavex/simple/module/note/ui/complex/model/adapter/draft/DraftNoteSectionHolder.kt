/*
 * One draft section with header and body text; as a data class, equality compares the id and both
 * texts.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter.draft

import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem

data class DraftNoteSectionHolder(
    override val id: Int,
    val sectionHeaderText: String,
    val sectionBodyText: String
) : CellItem
