/*
 * Row data for the sheet: a section header, the title reported on selection, and whether the row
 * can be picked.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable

class SheetDialogSimpleItem(
    override val headerTitle: String,
    val title: String = "",
    val enabled: Boolean = true
) : SectionHeaderAdapter.HeaderTitleProvider, Serializable
