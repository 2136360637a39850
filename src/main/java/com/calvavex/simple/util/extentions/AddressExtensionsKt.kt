/*
 * Formats an address into one comma-separated line, with identical logic for the stored Address
 * model and the form state.
 */
package com.calvavex.simple.util.extentions

import com.calvavex.simple.model.realm.Address
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState

fun Address.formatAddress(): String {
    val formattedAddress: MutableList<String> = ArrayList()
    formattedAddress.add(street ?: "")
    formattedAddress.add(city ?: "")
    // State and zip share one part; with state null and zip "12345" the part is " 12345", trimmed
    // to "12345".
    formattedAddress.add("${state ?: ""} ${zip ?: ""}".trim())
    // Blank parts are dropped, so an all-null address yields an empty string with no stray commas.
    return formattedAddress.filter { it.isNotBlank() }.joinToString(", ")
}

fun ClientFormAddressState.formatAddress(): String {
    val formattedAddress: MutableList<String> = ArrayList()
    formattedAddress.add(street ?: "")
    formattedAddress.add(city ?: "")
    formattedAddress.add("${state ?: ""} ${zip ?: ""}".trim())
    return formattedAddress.filter { it.isNotBlank() }.joinToString(", ")
}
