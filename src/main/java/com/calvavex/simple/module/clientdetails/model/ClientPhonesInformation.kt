/*
 * Groups a client's phones, each paired with a string, with a flag for hiding caller ID.
 */
package com.calvavex.simple.module.clientdetails.model

import com.calvavex.simple.model.realm.Phone

data class ClientPhonesInformation(
        val phones: List<Pair<String, Phone>>,
        val hideCallerId: Boolean
)
