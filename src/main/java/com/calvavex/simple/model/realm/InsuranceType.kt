/*
 * Converts API insurance type strings to enum values, with helpers that check for primary or
 * secondary.
 */
package com.calvavex.simple.model.realm

enum class InsuranceType(val apiValue: String) {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    OTHER("other");

    companion object {
        fun from(apiValue: String?): InsuranceType {
            // Null or unknown strings fall back to OTHER, so from never returns null.
            return values().firstOrNull { it.apiValue == apiValue } ?: OTHER
        }

        fun isPrimary(apiString: String?): Boolean {
            return from(apiString) == PRIMARY
        }

        fun isSecondary(apiString: String?): Boolean {
            return from(apiString) == SECONDARY
        }
    }
}
