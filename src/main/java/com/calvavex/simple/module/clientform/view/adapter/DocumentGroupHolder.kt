/*
 * Groups signed documents under a "Signed Documents" header, which is shown only when the list
 * holds at least one document.
 */
package com.calvavex.simple.module.clientform.view.adapter

import com.calvavex.simple.model.realm.SignedDocument

class DocumentGroupHolder : ClientGroupHolder<SignedDocument>("Signed Documents") {
    override val headerTitle: String? get() {
        return if(itemsList.isNotEmpty()) super.headerTitle else null
    }
}
