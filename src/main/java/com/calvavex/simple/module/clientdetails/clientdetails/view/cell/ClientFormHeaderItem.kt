/*
 * Holds a section header's title along with mutable display state: optional text, hint info, an
 * optional count, and a visibility flag that starts hidden.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.view.cell

import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormHintInfo
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

class ClientFormHeaderItem(override val headerTitle: String = "") : SectionHeaderAdapter.HeaderTitleProvider {
    var text: String? = null
    var hintInfo: ClientFormHintInfo? = null
    var isVisible: Boolean = false
    var count: Int? = null
}
