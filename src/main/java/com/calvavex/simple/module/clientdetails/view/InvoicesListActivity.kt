/*
 * Shows a client's invoices as a paged list, with actions to delete an invoice, open one, and
 * start payment allocation. In onCreate, initView sets up the recycler, then injectExtras reads
 * the args, configures the presenter and asks it to load a page. The presenter answers through
 * showInvoices, removeInvoice and onDeleteSuccess, and scrolling asks it for more invoices. The
 * allowPaymentAllocationTrigger flag in the args decides whether the FAB is visible, which title
 * is shown and which analytic source is passed on.
 */
package com.calvavex.simple.module.clientdetails.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.InvoiceBinding
import app.binding.InvoicesListBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.clientdetails.view.adapter.InvoiceCell
import com.calvavex.simple.util.ScrollListener
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent
import com.calvavex.simple.util.ui.ViewPositionListener
import com.calvavex.simple.util.ui.popupMessageModule
import org.kodein.di.DI
import org.kodein.di.instance
import dialog.ConfirmDeleteDialog

class InvoicesListActivity :
    SimplePresenterActivity<InvoicesListPresenter.InvoicesListView, InvoicesListPresenter, InvoicesListBundle, InvoicesListBinding>(),
    InvoicesListPresenter.InvoicesListView {

    /**
     * Resolved lazily from kodein; the binding comes from popupMessageModule, which
     * kodeinModuleBuilder imports for this activity.
     */
    private val popupMessage: ViewPositionListener by kodein.instance()

    private fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.invoicesRecycler.apply {
            layoutManager = LinearLayoutManager(this@InvoicesListActivity)
            adapter = cellAdapter
            // Each load triggered here reaches showInvoices, which appends to the adapter instead
            // of replacing its items.
            addOnScrollListener(ScrollListener(5) { presenter.loadInvoices() })
        }
    }

    override fun createBinding() = InvoicesListBinding.inflate(layoutInflater)

    override fun buildPresenter() = InvoicesListPresenter(kodein)

    override fun onDeleteSuccess() = popupMessage.onPositionChanged(binding.root, R.string.payment_deleted_message)

    /**
     * The flag is read when the dialog is built, not when deletion is confirmed, and checkNotNull
     * throws IllegalStateException if the activity has no args.
     */
    private fun deleteInvoice(invoice: Invoice) = ConfirmDeleteDialog().apply {
        val allowPaymentAllocationTrigger =
            checkNotNull(args()) { "args can't be null" }.allowPaymentAllocationTrigger
        setOnConfirmed {
            presenter.deleteInvoice(invoice, allowPaymentAllocationTrigger)
        }
        show(supportFragmentManager, "145")
    }

    override fun removeInvoice(invoiceId: Int) = cellAdapter.removeItem(invoiceId)

    /**
     * The empty check uses the adapter's total count, so an empty later page does not hide rows
     * already shown. With 10 rows loaded and a next page of 0, itemCount stays 10 and the recycler
     * stays visible.
     */
    override fun showInvoices(invoices: List<Invoice>) {
        cellAdapter.addItems(invoices.map { invoice ->
            InvoiceCell.InvoiceHolder(invoice, true)
        })

        val hasItems = cellAdapter.itemCount != 0
        binding.invoicesEmptyView.isVisible = !hasItems
        binding.invoicesRecycler.isVisible = hasItems
    }

    private fun injectExtras() {
        // With null args this block is skipped, leaving the presenter unconfigured and nothing
        // loaded.
        args()?.let {
            val allowPaymentAllocationTrigger = it.allowPaymentAllocationTrigger
            // The client id and the showUnpaidOnly flag are handed to the presenter before
            // loadPage starts loading for the same client.
            presenter.setIncludeArchived(it.showUnpaidOnly)
            presenter.setClientId(it.clientId)
            presenter.loadPage(it.clientId)

            binding.paymentAllocationFab.setOnClickListener {
                // The flag is captured from the args, so a click with true reports ClientBalance
                // as the source and one with false reports None.
                presenter.openPaymentAllocation(if (allowPaymentAllocationTrigger)
                    ClientBillingAnalyticEvent.ClientBillingScreenSource.ClientBalance
                else
                    ClientBillingAnalyticEvent.ClientBillingScreenSource.None
                )
            }
            binding.paymentAllocationFab.isVisible = allowPaymentAllocationTrigger

            binding.invoicesEmptyMessage.setText(
                if (it.showUnpaidOnly) R.string.no_unpaid_invoices else R.string.no_invoices_yet
            )
            // The same flag picks the title, which is the client balance string when true and the
            // invoices string otherwise.
            setActionBarTitle(getString(if (allowPaymentAllocationTrigger) R.string.client_info_client_balance else R.string.title_invoices))
        }
    }

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(popupMessageModule(this@InvoicesListActivity))
    }

    /**
     * Built on first access. There is one cell kind, so buildCellForType ignores viewType and
     * always inflates an InvoiceCell. The unchecked cast holds only while T is InvoiceCell.
     */
    private val cellAdapter: CellBindingAdapter<InvoiceCell.InvoiceHolder, InvoiceCell.InvoiceListener> by lazy {
        object :
            CellBindingAdapter<InvoiceCell.InvoiceHolder, InvoiceCell.InvoiceListener>(this, object : InvoiceCell.InvoiceListener {
                override fun onInvoiceClicked(invoice: Invoice) {
                    // Nothing opens while the presenter has no client id. Args are required here
                    // as well.
                    presenter.getClientId()?.let { clientId ->
                        router.openInvoice(
                            invoice,
                            clientId,
                            ClientBillingAnalyticEvent.ClientBillingScreenSource.fromBalanceFlag(
                                checkNotNull(args()) { "args can't be null" }.allowPaymentAllocationTrigger
                            )
                        )
                    }
                }

                override fun onDeleteInvoiceClicked(invoice: Invoice) {
                    deleteInvoice(invoice)
                }
            }) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : BindingCell<*, InvoiceCell.InvoiceHolder, InvoiceCell.InvoiceListener>> buildCellForType(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int
            ): T = InvoiceCell(InvoiceBinding.inflate(LayoutInflater.from(this@InvoicesListActivity), parent, false)) as T
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for PAYMENT_SENT_REQUEST_CODE refreshes the list; any other result
        // leaves it as it is.
        if (requestCode == ClientActivity.PAYMENT_SENT_REQUEST_CODE && resultCode == android.app.Activity.RESULT_OK) {
            popupMessage.onPositionChanged(binding.root, R.string.payment_added_message)
            // Clearing first stops the reloaded invoices from being appended after the stale rows.
            cellAdapter.clear()
            presenter.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        injectExtras()
    }

    override fun showProgress(message: Int) {
        progressHUD.show(getString(message))
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // The home arrow enabled in initView behaves like the back button.
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object
}
