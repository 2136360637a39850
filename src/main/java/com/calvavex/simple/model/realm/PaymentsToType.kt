/*
 * Maps the payee labels used by the API to enum constants.
 */
package com.calvavex.simple.model.realm

enum class PaymentsToType(val apiValue: String) {
    PROVIDER("Provider"),
    PRACTICE("Practice"),
    CLIENT("Client"),
    PRIMARY_INSURED("Primary Insured");

    companion object {
        /**
         * The match is exact and case-sensitive, and null or unknown labels fall back to PROVIDER.
         */
        fun from(apiValue: String?) = values().find { it.apiValue == apiValue } ?: PROVIDER
    }
}
