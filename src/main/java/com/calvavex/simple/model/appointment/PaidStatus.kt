package com.calvavex.simple.model.appointment

/**
 * value is derived from declaration order, so reordering or inserting constants changes every
 * value.
 */
enum class PaidStatus {
    UNBILLED,
    UNPAID,
    PAID,
    OVERPAID;

    // UNBILLED maps to -1, UNPAID to 0, and so on
    val value: Int
        get() = this.ordinal - 1
}
