/*
 * Keeps a read-only list of section header rows for contact relationship items, set once from the
 * constructor.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

class ClientFormContactRelationshipFormItemsHolder(items: List<SectionHeaderAdapter.HeaderTitleProvider>) {
    val items: List<SectionHeaderAdapter.HeaderTitleProvider>

    init {
        this.items = items
    }
}
