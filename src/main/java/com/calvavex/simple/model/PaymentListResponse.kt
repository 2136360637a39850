/*
 * Gson-mapped wrapper whose payments field holds the decoded payment list.
 */
package com.calvavex.simple.model

class PaymentListResponse(val payments: List<Payment>)
