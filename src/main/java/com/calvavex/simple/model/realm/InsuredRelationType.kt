/*
 * Maps integer API codes for the insured person's relation to enum values.
 */
package com.calvavex.simple.model.realm

enum class InsuredRelationType(val apiValue: Int) {
    SELF(0),
    SPOUSE(1),
    CHILD(2),
    OTHER(3);

    companion object {
        fun from(apiValue: Int?): InsuredRelationType {
            // Null or unknown codes fall back to SELF; for example 7 gives SELF.
            return values().firstOrNull { it.apiValue == apiValue } ?: SELF
        }
    }
}
