/*
 * Converts integer billing codes from the API into billing types.
 */
package com.calvavex.simple.model

enum class BillingType(val apiValue: Int) {
    SELF_PAY(0), INSURANCE(1);

    companion object {
        /**
         * Null or unmatched codes fall back to SELF_PAY, so from(1) gives INSURANCE while
         * from(null) and from(7) give SELF_PAY.
         */
        fun from(apiValue: Int?): BillingType {
            for (type in BillingType.values()) {
                if (apiValue?.equals(type.apiValue) == true) {
                    return type
                }
            }
            return SELF_PAY
        }
    }

}
