/*
 * Holds the display data for one payment on the details screen. Because the constructor is
 * private, it can only be created through its nested builder. Callers set fields with chained
 * setters, each of which returns the builder, and then call build. Build checks the required
 * fields and passes everything to the constructor. Refunds are themselves PaymentViewState
 * objects, so a payment carries a list of nested refund states alongside the invoices it is
 * allocated to.
 */
package com.calvavex.simple.module.payment.details

import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState

class PaymentViewState private constructor(
    val paymentId: Int,
    val description: String?,
    val type: PaymentType,
    val status: PaymentStatus,
    val amountBreakdown: Triple<Int, Int, Int>?,
    val date: String,
    val formattedDate: String,
    val method: String,
    val reversible: Boolean,
    val editable: Boolean,
    val allocations: List<InvoiceItemViewState>,
    val refunds: List<PaymentViewState>,
    val total: String,
    val unallocatedTotal: String
) {

    /**
     * Mirrors editable, so both names read the same value.
     */
    val isEditable: Boolean
        get() = editable

    val isReversible: Boolean
        get() = reversible

    /**
     * Takes the payment id up front. Reversible and editable default to false, allocations and
     * refunds default to empty, and description and amountBreakdown may stay null.
     */
    class PaymentViewStateBuilder(private val paymentId: Int) {
        private var description: String? = null
        private var type: PaymentType? = null
        private var status: PaymentStatus? = null
        private var amountBreakdown: Triple<Int, Int, Int>? = null
        private var date: String? = null
        private var formattedDate: String? = null
        private var method: String? = null
        private var reversible: Boolean = false
        private var editable: Boolean = false
        private var total: String? = null
        private var unallocatedTotal: String? = null
        /**
         * The setters clear and refill these lists, so calling setAllocations or setRefunds twice
         * replaces the contents rather than appending to them.
         */
        private val allocations = mutableListOf<InvoiceItemViewState>()
        private val refunds = mutableListOf<PaymentViewState>()

        /**
         * Throws IllegalStateException at the first required field that is still null. The fields
         * are checked in the order type, status, date, formattedDate, method, total,
         * unallocatedTotal, so a builder missing both method and total fails on method.
         */
        fun build(): PaymentViewState {
            val paymentType = type ?: throw IllegalStateException("Payment state cannot be null")
            val paymentStatus = status ?: throw IllegalStateException("Payment status cannot be null")
            val paymentDate = date ?: throw IllegalStateException("Payment date cannot be null")
            val paymentFormattedDate = formattedDate ?: throw IllegalStateException("Payment date cannot be null")
            val paymentMethod = method ?: throw IllegalStateException("Payment method cannot be null")
            val paymentTotal = total ?: throw IllegalStateException("Payment total cannot be null")
            val paymentUnallocatedTotal = unallocatedTotal ?: throw IllegalStateException("Payment unallocated total cannot be null")

            return PaymentViewState(
                paymentId,
                description,
                paymentType,
                paymentStatus,
                amountBreakdown,
                paymentDate,
                paymentFormattedDate,
                paymentMethod,
                reversible,
                editable,
                allocations,
                refunds,
                paymentTotal,
                paymentUnallocatedTotal
            )
        }

        fun setEditable(value: Boolean): PaymentViewStateBuilder {
            editable = value
            return this
        }

        fun setReversible(value: Boolean): PaymentViewStateBuilder {
            reversible = value
            return this
        }

        fun setAllocations(value: List<InvoiceItemViewState>): PaymentViewStateBuilder {
            // The elements are copied into the builder's own list, so later changes to the
            // caller's list do not reach it.
            allocations.clear()
            allocations.addAll(value)
            return this
        }

        /**
         * Accepts null, unlike the other text setters.
         */
        fun setDescription(description: String?): PaymentViewStateBuilder {
            this.description = description
            return this
        }

        /**
         * PaymentMinimizedCell shows only this formatted value, but build still requires the raw
         * date to be set separately.
         */
        fun setFormattedDate(value: String): PaymentViewStateBuilder {
            formattedDate = value
            return this
        }

        fun setDate(value: String): PaymentViewStateBuilder {
            date = value
            return this
        }

        fun setMethod(value: String): PaymentViewStateBuilder {
            method = value
            return this
        }

        fun setRefunds(value: List<PaymentViewState>): PaymentViewStateBuilder {
            refunds.clear()
            refunds.addAll(value)
            return this
        }

        fun setStatus(paymentStatus: PaymentStatus): PaymentViewStateBuilder {
            status = paymentStatus
            return this
        }

        /**
         * Passing null clears a breakdown that was set earlier.
         */
        fun setAmountBreakdown(amountBreakdown: Triple<Int, Int, Int>?): PaymentViewStateBuilder {
            this.amountBreakdown = amountBreakdown
            return this
        }

        fun setTotal(value: String): PaymentViewStateBuilder {
            total = value
            return this
        }

        fun setUnallocatedTotal(value: String): PaymentViewStateBuilder {
            unallocatedTotal = value
            return this
        }

        fun setType(paymentType: PaymentType): PaymentViewStateBuilder {
            type = paymentType
            return this
        }
    }
}
