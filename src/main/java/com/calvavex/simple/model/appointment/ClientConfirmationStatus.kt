/*
 * Maps confirmation strings to constants: from scans every constant for an exact, case-sensitive
 * match and returns null for null or unknown input.
 */
package com.calvavex.simple.model.appointment

enum class ClientConfirmationStatus(val stringValue: String) {

    CANCELLED_VIA_PHONE("cancelled_via_phone"),
    CANCELLED_VIA_TEXT("cancelled_via_text"),
    CONFIRMED_VIA_PHONE("confirmed_via_phone"),
    CONFIRMED_VIA_TEXT("confirmed_via_text");

    companion object {

        fun from(value: String?): ClientConfirmationStatus? {
            for (status in values()) {
                if (status.stringValue == value) {
                    return status
                }
            }
            return null
        }
    }
}
