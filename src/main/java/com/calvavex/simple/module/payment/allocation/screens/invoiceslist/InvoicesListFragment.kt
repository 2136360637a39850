/*
 * Shows the invoices selected for payment as a list, or an empty-state message when none are
 * selected, together with a subtotal, all driven by the presenter's state LiveData. Taps on a row
 * flow from its cell through this fragment, which is the cells' listener, into presenter calls.
 * The presenter's error LiveData shows a message and refreshes the affected row. onViewCreated
 * wires the RecyclerView, observers and toolbar, and reserves bottom space in the list so the
 * continue button does not cover the last row.
 */
package com.calvavex.simple.module.payment.allocation.screens.invoiceslist

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.payment.allocation.PaymentAllocationPresenter
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import com.calvavex.simple.module.payment.allocation.screens.PaymentAllocationViewState
import com.calvavex.simple.module.payment.allocation.showAmountDialog
import com.calvavex.simple.util.recycleritemdecorations.CustomEdgesItemSpaceDecoration
import app.binding.PaymentAllocationInvoicesBinding
import org.kodein.di.direct
import org.kodein.di.instance

class InvoicesListFragment : SimplePresenterFragment<PaymentAllocationPresenter.PaymentAllocationView,
    PaymentAllocationPresenter, Parcelable, PaymentAllocationInvoicesBinding>(),
    PaymentAllocationPresenter.PaymentAllocationView,
    InvoiceOverviewCell.InvoiceOverviewInteractionListener {

    /**
     * Lazy, so requireContext is only called once the adapter is first used after attachment.
     */
    private val adapter: InvoicesListAdapter by lazy { InvoicesListAdapter(requireContext(), this) }
    private val listItemDecoration: CustomEdgesItemSpaceDecoration by lazy {
        CustomEdgesItemSpaceDecoration(
            verticalSpacing = resources.getDimensionPixelSize(R.dimen.space_normal),
            includeEdge = true
        )
    }
    /**
     * Nothing is rendered until invoicesLoaded is true. Only invoices flagged isSelectedForPayment
     * are listed, while the edit menu group shows whenever any unpaid invoice exists, selected or
     * not.
     */
    private val viewStateObserver = Observer<PaymentAllocationViewState> { viewState ->
        if (viewState.invoicesLoaded) {
            val invoicesAttached = viewState.unpaidInvoices.filter { it.isSelectedForPayment }
            if (invoicesAttached.isNotEmpty()) {
                bindListData(invoicesAttached)
            } else {
                bindEmptyState(viewState.clientHasUnpaidInvoices)
            }

            binding.primaryToolbar.menu?.setGroupVisible(
                R.id.edit_menu_group,
                viewState.unpaidInvoices.isNotEmpty()
            )

            binding.subtotalToolbar.title =
                getString(R.string.subtotal_string_format, viewState.subTotal)
        }
    }
    private val errorObserver = Observer<PaymentAllocationPresenter.PaymentError> { error ->
        if (error is PaymentAllocationPresenter.PaymentError.InvoiceError) {
            showError(error.message)
            // Updating that invoice's row lets its toggles be bound again from the presenter's
            // data instead of the tap that failed.
            adapter.notifyUpdateForItemWithId(error.invoiceId)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = PaymentAllocationInvoicesBinding.inflate(inflater, container, false)

    override fun buildPresenter(): PaymentAllocationPresenter {
        return kodein.direct.instance()
    }

    private fun bindEmptyState(clientHasUnpaidInvoices: Boolean) {
        // Joins either the no-invoices-selected text or the no-unpaid-invoices text, then a space,
        // then the continue-as-credit hint, into one message.
        val emptyMessage = StringBuilder().apply {
            if (clientHasUnpaidInvoices) {
                append(getString(R.string.no_invoices_selected_for_client))
            } else {
                append(getString(R.string.no_unpaid_invoices))
            }
            append(" ")
            append(getString(R.string.continue_to_add_payment_as_credit))
        }

        binding.invoicesList.visibility = View.GONE
        binding.invoicesListEmptyMessage.visibility = View.VISIBLE
        binding.invoicesListEmptyMessage.text = emptyMessage.toString()
    }

    private fun bindListData(invoicesAttached: List<InvoiceItemViewState>) {
        binding.invoicesListEmptyMessage.visibility = View.GONE
        binding.invoicesList.visibility = View.VISIBLE
        // Newest issue dates come first.
        adapter.insertItems(
            invoicesAttached.sortedByDescending { it.invoiceIssueDate }
        )
    }

    override fun dismissHud() {
        (requireActivity() as? SimpleActivity)?.progressHUD?.dismissDialog()
    }

    override fun onFullPayRequested(invoiceId: Int) {
        presenter.setInvoiceFullPaymentAmount(invoiceId)
    }

    override fun onInvoiceLinkClicked(invoiceId: Int) {
        router.openInvoicePdfViewer(
            invoiceId,
            presenter.clientId,
            presenter.getInvoiceNumberFormatted(invoiceId),
            presenter.getInvoiceClientEmail(invoiceId),
            presenter.getInvoiceClientName(invoiceId)
        )
    }

    override fun onPartialPayRequested(invoiceId: Int) {
        // Confirming sets the entered amount as a custom payment. Cancelling falls back to the
        // full amount and updates the row, so the partial toggle the user just checked does not
        // stay checked.
        showAmountDialog(
            context = requireContext(),
            onConfirm = { amount ->
                presenter.setInvoiceCustomPaymentAmount(invoiceId, amount)
            },
            onCancel = {
                presenter.setInvoiceFullPaymentAmount(invoiceId)
                adapter.notifyUpdateForItemWithId(invoiceId)
            }
        ) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.invoicesList) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(listItemDecoration)
            adapter = this@InvoicesListFragment.adapter
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched after that.
        presenter.stateLiveData.observe(this.viewLifecycleOwner, viewStateObserver)
        presenter.errorLiveData.observe(this.viewLifecycleOwner, errorObserver)

        binding.primaryToolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        binding.primaryToolbar.setOnMenuItemClickListener {
            // Every menu item click is handled the same way and is consumed by returning true.
            presenter.notifyLoading()
            true
        }

        with(binding.continueToPaymentButton) {
            // Keeps the last list item clear of the button plus its margins
            fun setupContentOffset(view: View) {
                // Example: a 48px-tall button with space_normal of 16px gives a bottom offset of
                // 48 + 2 * 16 = 80px.
                val padding = 2 * view.resources
                    .getDimensionPixelSize(R.dimen.space_normal)
                val blockingOffset = view.height + padding
                listItemDecoration.setEdgeOffset(
                    CustomEdgesItemSpaceDecoration.Edge.BOTTOM,
                    blockingOffset
                )
            }
            // If the button already has its final size, its height is read now. Otherwise the
            // offset waits for the next layout, since the height is not yet valid.
            if (isLaidOut && !isLayoutRequested) {
                setupContentOffset(this)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing itself first makes this a one-shot listener, so later layout
                        // changes do not set the offset again.
                        view.removeOnLayoutChangeListener(this)
                        setupContentOffset(view)
                    }
                })
            }
        }
        with(binding.continueToPaymentButton) {
            setOnClickListener {
                presenter.clearPaymentState()
            }
        }
    }
}
