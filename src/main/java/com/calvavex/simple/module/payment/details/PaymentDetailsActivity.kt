/*
 * Shows one payment. Each PaymentViewState that reaches the observer rebinds the whole screen: the
 * header fields, the status label, the invoice allocation list and the refunds list, with each
 * list swapped for its empty label when it has no items. Both adapters are created on the first
 * non-empty data and reused after that. Tapping an invoice cell looks the invoice up through the
 * presenter and opens the PDF viewer with the client id from the launch argument.
 * kodeinModuleBuilder adds the module that supplies the screen's use case.
 */
package com.calvavex.simple.module.payment.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentDetailsActivityBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import org.kodein.di.DI

class PaymentDetailsActivity :
  SimplePresenterActivity<PaymentDetailsPresenter.PaymentDetailsView, PaymentDetailsPresenter, PaymentArg, PaymentDetailsActivityBinding>(),
  PaymentDetailsPresenter.PaymentDetailsView,
  PaymentInvoiceCellDelegate {

  /**
   * Stays null until the first non-empty allocation list arrives. After that it is created once
   * and reused.
   */
  private var invoicesAdapter: CellAdapter<InvoiceItemViewState>? = null
  private var relatedPaymentsAdapter: CellAdapter<PaymentViewState>? = null

  override fun createBinding(): PaymentDetailsActivityBinding {
    return PaymentDetailsActivityBinding.inflate(layoutInflater)
  }

  override fun buildPresenter(): PaymentDetailsPresenter {
    return PaymentDetailsPresenter(kodein)
  }

  /**
   * On the first call this creates the adapter and a vertical layout manager and attaches them.
   * Every call then replaces all items and redraws the whole list. Invoice cells get this activity
   * as their click delegate.
   */
  private fun bindInvoicesList(invoicesAttached: List<InvoiceItemViewState>) {
    if (invoicesAdapter == null) {
      invoicesAdapter = CellAdapter<InvoiceItemViewState>(this).apply {
        this.registerCell(InvoiceItemViewState::class.java, PaymentInvoiceCell::class.java, this@PaymentDetailsActivity)
      }
      binding.invoicesList.adapter = invoicesAdapter
      binding.invoicesList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    invoicesAdapter?.setItems(invoicesAttached)
    invoicesAdapter?.notifyDataSetChanged()
  }

  /**
   * The Triple is destructured in order as the label string resource, the background colour
   * resource and the text colour resource. Null hides the label.
   */
  private fun bindPaymentStatusLabelView(paymentStatusLabelStyleParams: Triple<Int, Int, Int>?) {
    if (paymentStatusLabelStyleParams != null) {
      val (statusLabel, labelBackground, labelTextColor) = paymentStatusLabelStyleParams

      binding.paymentInfoHeader.paymentDetailsStatus.setText(statusLabel)
      binding.paymentInfoHeader.paymentDetailsStatus.setTextColor(getColor(labelTextColor))
      // The drawable is mutated before tinting so that the tint is not applied to drawable state
      // shared with other views that use the same resource.
      binding.paymentInfoHeader.paymentDetailsStatus.background.mutate().setTint(getColor(labelBackground))
      binding.paymentInfoHeader.paymentDetailsStatus.visibility = View.VISIBLE

    } else {
      binding.paymentInfoHeader.paymentDetailsStatus.visibility = View.GONE
    }
  }

  private fun bindRelatedPaymentsList(relatedPayments: List<PaymentViewState>) {
    if (relatedPaymentsAdapter == null) {
      relatedPaymentsAdapter = CellAdapter<PaymentViewState>(this).apply {
        // This is registered with no listener argument, unlike the invoice cells.
        this.registerCell(PaymentViewState::class.java, PaymentMinimizedCell::class.java)
      }
      binding.relatedPaymentsList.adapter = relatedPaymentsAdapter
      binding.relatedPaymentsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    relatedPaymentsAdapter?.setItems(relatedPayments)
    relatedPaymentsAdapter?.notifyDataSetChanged()
  }

  private fun bindUi(details: PaymentViewState) {
    with(binding) {

      // The title is only replaced when the description is non-empty. Otherwise the current title
      // stays.
      if (!details.description.isNullOrEmpty()) {
        setActionBarTitle(details.description)
      }

      paymentInfoHeader.paymentDetailsType.setText(details.type.displayValueRes)
      paymentInfoHeader.paymentDetailsDate.text = details.date
      paymentInfoHeader.paymentDetailsMethod.text = details.method
      paymentInfoHeader.paymentDetailsTotalAmount.text = details.total
      paymentInfoHeader.paymentDetailsUnallocatedAmount.text = details.unallocatedTotal

      bindPaymentStatusLabelView(details.amountBreakdown)

      // An empty allocation list never creates the adapter. The list is hidden and the empty label
      // is shown instead.
      if (details.allocations.isNotEmpty()) {
        bindInvoicesList(details.allocations)
        invoicesList.visibility = View.VISIBLE
        noAllocationLabel.visibility = View.GONE
      } else {
        invoicesList.visibility = View.GONE
        noAllocationLabel.visibility = View.VISIBLE
      }

      // Whether refunds exist also picks which heading string the allocation list uses.
      if (details.refunds.isNotEmpty()) {
        allocationListLabel.setText(R.string.original_payment_allocation)
        bindRelatedPaymentsList(details.refunds)
        relatedPaymentsList.visibility = View.VISIBLE
        noPaymentsLabel.visibility = View.GONE
      } else {
        allocationListLabel.setText(R.string.payment_allocation)
        relatedPaymentsList.visibility = View.GONE
        noPaymentsLabel.visibility = View.VISIBLE
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setSupportActionBar(binding.toolbar.toolbar)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  override val lifecycleOwner: LifecycleOwner
    get() = this

  /**
   * This is read again on each access and throws IllegalArgumentException when no argument was
   * passed.
   */
  override val paymentArg: PaymentArg
    get() = args() ?: throw IllegalArgumentException("payment info not passed")

  override val observer: Observer<PaymentViewState> = Observer { it: PaymentViewState ->
    bindUi(
      it
    )
  }

  /**
   * If the presenter finds no invoice for this id, the tap does nothing. Reading paymentArg here
   * throws if the screen was started without one.
   */
  override fun onInvoiceCellClicked(invoiceId: Int) {
    presenter.findInvoiceItem(invoiceId)?.let {
      router.openInvoicePdfViewer(
        invoiceId,
        paymentArg.clientId,
        it.invoiceNumberFormatted,
        it.clientConcertedEmail,
        it.clientDisplayName
      )
    }
  }

  /**
   * Makes PaymentDetailsUseCase resolvable for this screen.
   */
  override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
    import(paymentDetailsModule())
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar up arrow, enabled in onCreate, behaves like the back button.
    return if (item.itemId == android.R.id.home) {
      this.onBackPressed()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }
}
