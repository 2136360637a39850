/*
 * Shows the payment-method choice screen: a list of saved cards plus cash, check and external-card
 * radio options, all driven by the presenter's state LiveData. onViewCreated wires the
 * RecyclerView, the three radio listeners and the toolbar, then starts observing state. Each
 * emitted state rebuilds the card list, marks the selected card in the adapter and re-syncs the
 * radio buttons. Picks from either the radios or the adapter's cells go back to the presenter,
 * which can then emit a new state. The isSyncingCheckboxes flag keeps programmatic radio updates
 * from being sent back as user selections.
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentmethods

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentMethodSelectionBinding
import com.google.android.material.radiobutton.MaterialRadioButton
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.payment.allocation.PaymentAllocationPresenter
import com.calvavex.simple.module.payment.allocation.screens.PaymentAllocationViewState
import com.calvavex.simple.module.payment.allocation.screens.PaymentMethod
import com.calvavex.simple.module.payment.allocation.screens.paymentmethods.list.AvailableCardsAdapter
import com.calvavex.simple.module.payment.allocation.screens.paymentmethods.list.AvailableCardsCellViewTypes
import com.calvavex.simple.module.payment.allocation.screens.paymentmethods.list.OnPaymentMethodSelectedListener
import org.kodein.di.direct
import org.kodein.di.instance

class PaymentMethodsOverviewFragment :
    SimplePresenterFragment<PaymentAllocationPresenter.PaymentAllocationView, PaymentAllocationPresenter, Parcelable, PaymentMethodSelectionBinding>(),
    PaymentAllocationPresenter.PaymentAllocationView,
    OnPaymentMethodSelectedListener {

    /**
     * Lazy so requireContext() is only called once the fragment is attached; the fragment itself
     * is passed in as the cell listener.
     */
    private val adapter by lazy {
        AvailableCardsAdapter(
            requireContext(),
            this
        )
    }

    /**
     * Runs for each state emission while the view lifecycle is active, reading the billing fields
     * directly through with().
     */
    private val observer = Observer<PaymentAllocationViewState> { viewState ->
        with(viewState.billingInformationViewState) {
            // When online payments are off, the card list gives way to the disabled message, but
            // the radio options below are still synced.
            if (onlinePaymentsEnabled) {
                binding.cardsList.visibility = View.VISIBLE
                binding.cardsDisabledMessage.visibility = View.GONE

                val footerAndExpandedFooter = mutableListOf<AvailableCardsCellViewTypes>()
                    .apply {
                        // The expand row appears only while collapsed and there are more than four
                        // cards. For example, 6 cards collapsed give 4 cards, ExpandSubFooter,
                        // Footer, and 3 cards give 3 cards, Footer; Footer always comes last.
                        if (!showFullCardsList && availableCards.size > 4) {
                            add(AvailableCardsCellViewTypes.ExpandSubFooter)
                        }
                        add(AvailableCardsCellViewTypes.Footer)
                    }

                // Only the first four cards are shown until the list is expanded
                adapter.insertItems(
                    availableCards.map(AvailableCardsCellViewTypes::Card)
                        .take(
                            if (showFullCardsList) availableCards.size else 4
                        ) + footerAndExpandedFooter
                )

                // Passes the selection to the adapter, which refreshes the rows of the previously
                // and newly selected card.
                adapter.setSelectedPaymentMethod(selectedPaymentViewState)
            } else {
                binding.cardsList.visibility = View.GONE
                binding.cardsDisabledMessage.visibility = View.VISIBLE
            }

            // Runs in both branches, so the cash, check and other radios reflect the state even
            // when cards are disabled.
            updateCheckboxesWithPreferredPaymentMethod(selectedPaymentViewState)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PaymentMethodSelectionBinding = PaymentMethodSelectionBinding.inflate(inflater, container, false)

    override fun buildPresenter(): PaymentAllocationPresenter =
        kodein.direct.instance()

    /**
     * True only while updateCheckboxesWithPreferredPaymentMethod is writing isChecked; the radio
     * listeners read it to ignore those writes.
     */
    private var isSyncingCheckboxes = false

    private fun setCheckBoxListenerForMethod(
        checkbox: MaterialRadioButton,
        paymentMethod: PaymentMethod
    ) = with(checkbox) {
        // Only a change to checked reaches the presenter; unchecking and checks made during a sync
        // are ignored.
        setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isSyncingCheckboxes) presenter.setPaymentMethod(paymentMethod)
        }
    }

    private fun updateCheckboxesWithPreferredPaymentMethod(preferredPaymentMethod: PaymentMethod?) =
        with(binding) {
        // Set before the writes, because each isChecked assignment that changes state fires the
        // listener from setCheckBoxListenerForMethod at once.
        isSyncingCheckboxes = true
        cashPaymentOption.isChecked = preferredPaymentMethod == PaymentMethod.Cash
        // Check is matched by type, so any Check value selects this option, while Cash and Other
        // are compared by equality; a null method unchecks all three.
        checkPaymentOption.isChecked = preferredPaymentMethod is PaymentMethod.Check
        externalCardOption.isChecked = preferredPaymentMethod == PaymentMethod.Other
        isSyncingCheckboxes = false
    }

    override fun onNewPaymentMethodRequested() {
        presenter.requestPaymentMethodCreation()
    }

    override fun onPaymentListExpandSelected() {
        presenter.setFormVisible()
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod, isChecked: Boolean) {
        presenter.setPaymentMethod(paymentMethod)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager and adapter are attached before observing begins, so the first state
        // can fill the list.
        binding.cardsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.cardsList.adapter = adapter

        setCheckBoxListenerForMethod(
            checkbox = binding.cashPaymentOption,
            PaymentMethod.Cash
        )
        setCheckBoxListenerForMethod(
            checkbox = binding.checkPaymentOption,
            PaymentMethod.Check("")
        )
        setCheckBoxListenerForMethod(
            checkbox = binding.externalCardOption,
            PaymentMethod.Other
        )

        // The navigation icon pops the top entry of the parent fragment manager's back stack.
        binding.primaryToolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Bound to viewLifecycleOwner, so the observer detaches when the view is destroyed and
        // does not touch binding afterwards.
        presenter.stateLiveData.observe(
            viewLifecycleOwner,
            observer
        )
    }

}
