/*
 * Backs the card RecyclerView with three row kinds: card rows, an expand row and a trailing
 * footer. getItemViewType maps each item's id to a view type, buildCellForType inflates the
 * matching cell, and onBindViewHolder adds the checked state to card rows from
 * selectedPaymentMethod. setSelectedPaymentMethod updates that field and re-binds only the two
 * affected rows. CardsDiffCallback compares cards by their card info when the list is replaced.
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentmethods.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.ExpandListFooterBinding
import app.binding.PaymentMethodFooterBinding
import app.binding.PaymentMethodOverviewBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.module.payment.allocation.screens.PaymentMethod

class AvailableCardsAdapter(
    context: Context,
    listener: OnPaymentMethodSelectedListener? = null
) :
    CellBindingAdapter<AvailableCardsCellViewTypes, OnPaymentMethodSelectedListener>(context, listener) {

    /**
     * Compared with each card's info on bind; null leaves every card unchecked.
     */
    private var selectedPaymentMethod: PaymentMethod? = null

    override fun <T : BindingCell<*, AvailableCardsCellViewTypes, OnPaymentMethodSelectedListener>> buildCellForType(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): T = when (viewType) {
        // Each view type maps to one cell class, and the result is cast to the caller's T.
        viewTypeCard -> PaymentMethodCell(PaymentMethodOverviewBinding.inflate(layoutInflater, parent, false))
        viewTypeExpandSubFooter -> ExpandListFooterCell(ExpandListFooterBinding.inflate(layoutInflater, parent, false))
        else -> FooterCell(PaymentMethodFooterBinding.inflate(layoutInflater, parent, false))
    } as T


    override fun buildDiffCallback(
        oldList: List<AvailableCardsCellViewTypes>,
        updateList: List<AvailableCardsCellViewTypes>,
    ): DiffUtil.Callback =
        CardsDiffCallback(oldList, updateList)

    override fun onBindViewHolder(
        holder: BindingCell<*, AvailableCardsCellViewTypes, OnPaymentMethodSelectedListener>,
        position: Int
    ) {
        // Base binding runs first, then the checked flag is set on top so it follows
        // selectedPaymentMethod rather than the item alone.
        super.onBindViewHolder(holder, position)
        if (getItemViewType(position) == viewTypeCard && items[position] is AvailableCardsCellViewTypes.Card) {
            with(
                holder as PaymentMethodCell
            ) {
                setChecked((items[position] as AvailableCardsCellViewTypes.Card).info == selectedPaymentMethod)
            }
        }
    }

    /**
     * Routing uses the fixed ids of the two footers; any other id, such as a card's hash code, is
     * treated as a card row.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].id) {
        AvailableCardsCellViewTypes.idExpandListSubFooter -> viewTypeExpandSubFooter
        AvailableCardsCellViewTypes.idFooter -> viewTypeFooter
        else -> viewTypeCard
    }

    fun setSelectedPaymentMethod(paymentMethod: PaymentMethod?) {
        // Indexes are counted among Card items only; since the fragment puts cards before the
        // footers, that index matches the adapter position. For example, an old selection at card
        // 2 and a new one at card 0 notify positions 2 and 0.
        val indexOfPreviouslySelected =
            items.filterIsInstance<AvailableCardsCellViewTypes.Card>().map(AvailableCardsCellViewTypes.Card::info).indexOf(selectedPaymentMethod)

        val indexOfCurrentlySelected =
            items.filterIsInstance<AvailableCardsCellViewTypes.Card>().map(AvailableCardsCellViewTypes.Card::info).indexOf(paymentMethod)

        // Updated before notifying, so the re-binds triggered below see the new selection.
        selectedPaymentMethod = paymentMethod

        // An index of -1 means the method is not in the list or is null, so nothing is notified.
        indexOfPreviouslySelected.takeIf { it > -1 }?.let(::notifyItemChanged)
        indexOfCurrentlySelected.takeIf { it > -1 }?.let(::notifyItemChanged)
    }

    class CardsDiffCallback(oldList: List<AvailableCardsCellViewTypes>, updateList: List<AvailableCardsCellViewTypes>) : CellDiffCallback<AvailableCardsCellViewTypes>(oldList, updateList) {
        /**
         * Two card rows are the same item when their card info is equal; footer objects are
         * compared by equality.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val update = updateList[newItemPosition]

            return when (old) {
                is AvailableCardsCellViewTypes.Card -> when (update) {
                    is AvailableCardsCellViewTypes.Card -> old.info == update.info
                    else -> old == update
                }
                else -> old == update
            }
        }

        /**
         * The checked state is not compared; selection changes reach the rows through the
         * notifyItemChanged calls in setSelectedPaymentMethod.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val update = updateList[newItemPosition]

            return when (old) {
                is AvailableCardsCellViewTypes.Card -> when (update) {
                    is AvailableCardsCellViewTypes.Card -> old.info == update.info
                    else -> update == old
                }
                else -> update == old
            }
        }
    }

    private companion object {
        /**
         * The values only need to differ; getItemViewType returns them and buildCellForType
         * switches on them.
         */
        const val viewTypeCard = 1
        const val viewTypeExpandSubFooter = 2
        const val viewTypeFooter = 3
    }
}
