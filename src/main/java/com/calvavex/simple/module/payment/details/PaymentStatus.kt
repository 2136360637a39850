/*
 * The allocation, refund and dispute states a payment can be in.
 */
package com.calvavex.simple.module.payment.details

enum class PaymentStatus {
    UNALLOCATED,
    FULLY_ALLOCATED,
    PARTIALLY_ALLOCATED,
    FULL_REFUND,
    PARTIALLY_REFUNDED,
    DISPUTE_OPEN,
    DISPUTE_UNDER_REVIEW,
    DISPUTE_WON,
    DISPUTE_LOST,
}
