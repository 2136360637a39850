/*
 * Implements HeaderTitleProvider with a nullable headerTitle plus context and text strings; as a
 * plain class it compares by identity.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.model

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

class ClientFormButtonState(val context: String,
                            override val headerTitle: String?,
                            val text: String) :SectionHeaderAdapter.HeaderTitleProvider {
}
