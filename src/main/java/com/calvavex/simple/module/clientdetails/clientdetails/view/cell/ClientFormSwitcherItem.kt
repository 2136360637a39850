/*
 * Mutable state for one switch row: a checked flag that starts off, an optional subtitle, and a
 * visibility flag that starts shown, under an optional header title.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.view.cell

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

class ClientFormSwitcherItem(
        override val headerTitle: String? = null,
        val context: String = ""
): SectionHeaderAdapter.HeaderTitleProvider {
    var isChecked = false
    var subtitle: String? = null
    var isVisible = true
}
