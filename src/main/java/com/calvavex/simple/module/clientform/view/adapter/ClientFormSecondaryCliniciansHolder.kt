package com.calvavex.simple.module.clientform.view.adapter

import java.io.Serializable

class ClientFormSecondaryCliniciansHolder(var secondaryClinicians: List<Int?>) : ClientFormAdapter.HeaderTitleProvider,
    Serializable {

    /**
     * Uses the same Administrative title as the clinician row.
     */
    override fun getHeaderTitle(): String? {
        return "Administrative"
    }
}
