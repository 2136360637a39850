/*
 * Holds the secondary clinician ids shown under the "Administrative" section header.
 */
package com.calvavex.simple.module.clientform.view.adapter

import java.io.Serializable

class ClientFormSecondaryCliniciansHolder(var secondaryClinicians: List<Int?>) : SectionHeaderAdapter.HeaderTitleProvider,
    Serializable {

    override val headerTitle: String? get() {
        return "Administrative"
    }
}
