/*
 * Shows a client's payments in a paged, scrollable list and forwards user actions to
 * PaymentsListPresenter, which calls back through the View2 methods such as setData, showMessage
 * and showProgress. On creation the activity hands the presenter the client id from its arguments
 * and requests the first page, then wires up the recycler, whose scroll listener requests later
 * pages. Swipe actions open a confirmation dialog before the payment is deleted or refunded. When
 * the add-payment screen returns RESULT_OK, the activity shows a popup and resets the presenter.
 * Dependencies come from a Kodein module built from the same client id.
 */
package com.calvavex.simple.module.clientdetails.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PaymentsListBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.Payment
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.clientdetails.view.adapter.PaymentCell
import com.calvavex.simple.module.payment.details.PaymentViewState
import com.calvavex.simple.module.payment.details.paymentDetailsModule
import com.calvavex.simple.util.ScrollListener
import com.calvavex.simple.util.ui.ViewPositionListener
import com.calvavex.simple.util.ui.popupMessageModule
import dialog.ConfirmDeleteDialog
import app.diff2.ListDiffCallback
import org.kodein.di.DI
import org.kodein.di.instance

class PaymentsListActivity : SimplePresenterActivity<PaymentsListPresenter.View2, PaymentsListPresenter, PaymentsListBundle, PaymentsListBinding>(),
    PaymentsListPresenter.View2, PaymentCell.Delegate {
    
    override fun buildPresenter() = PaymentsListPresenter(kodein)
    
    override fun createBinding() = PaymentsListBinding.inflate(layoutInflater)
    
    /**
     * Fragment tag shared by both the delete and the refund confirmation dialogs.
     */
    private val DELETE_DIALOG = "145"
    
    private val popupMessage: ViewPositionListener by kodein.instance()
    
    /**
     * Created on first access, which happens when initView registers the payment cell type.
     */
    private val cellAdapter: CellAdapter<PaymentViewState> by lazy { CellAdapter<PaymentViewState>(this) }
    
    /**
     * One instance is reused by every setData call, which overwrites its old and new lists before
     * each diff.
     */
    private val diffCallback = ListDiffCallback(emptyList(), emptyList())
    
    private fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        cellAdapter.registerCell(PaymentViewState::class.java, PaymentCell::class.java, this)
        
        binding.paymentsRecycler.apply {
            layoutManager = LinearLayoutManager(this@PaymentsListActivity)
            adapter = cellAdapter
            // THRESHOLD (5) is passed to ScrollListener, and its callback asks the presenter for
            // the next page.
            addOnScrollListener(ScrollListener(THRESHOLD) {
                presenter.loadNextPage()
            })
            (layoutManager as LinearLayoutManager).run {
                addItemDecoration(DividerItemDecoration(this@PaymentsListActivity, orientation))
            }
        }
        binding.fabAdd.setOnClickListener {
            presenter.openPaymentAllocation()
        }
    }
    
    private fun injectExtras() {
        // A missing argument leaves the presenter's clientId null.
        presenter.clientId = args()?.clientId
        presenter.loadNextPage()
    }
    
    private fun onDeleteClicked(paymentId: Int) {
        val confirmDialog = ConfirmDeleteDialog()
        confirmDialog.setOnConfirmed {
            presenter.deletePayment(paymentId)
        }
        confirmDialog.show(supportFragmentManager, DELETE_DIALOG)
    }
    
    private fun onRefundClicked(paymentId: Int) {
        val confirmDialog = ConfirmDeleteDialog()
        confirmDialog.setOnConfirmed {
            presenter.refundPayment(paymentId)
        }
        confirmDialog.show(supportFragmentManager, DELETE_DIALOG)
    }
    
    /**
     * The list use case is bound to the client id as text, and a missing id becomes the string
     * "null" through Kotlin's nullable toString.
     */
    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(popupMessageModule(this@PaymentsListActivity))
        import(paymentDetailsModule())
        import(paymentsListModule(args()?.clientId.toString()))
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // A payment was added
        if (requestCode == ClientActivity.PAYMENT_SENT_REQUEST_CODE && resultCode == RESULT_OK) {
            popupMessage.onPositionChanged(binding.root, R.string.payment_added_message)
            presenter.reset()
        }
    }
    
    override fun onCellClicked(paymentId: Int) {
        presenter.openPaymentDetails(paymentId)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The presenter receives the client id and requests the first page before initView wires
        // up the recycler and the add button.
        injectExtras()
        initView()
        
        setActionBarTitle(getString(R.string.title_client_payments))
    }
    
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        
        // Repeats the client-id handoff and the page request when the activity receives a new
        // intent.
        injectExtras()
    }
    
    /**
     * The up arrow enabled in initView arrives as android.R.id.home and is handled as a back
     * press.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        onBackPressed()
        true
    } else {
        super.onOptionsItemSelected(item)
    }
    
    override fun onSwipeActionClicked(paymentId: Int, isRefundRequested: Boolean) {
        if (isRefundRequested) {
            onRefundClicked(paymentId)
        } else {
            onDeleteClicked(paymentId)
        }
    }
    
    override fun setData(payments: List<PaymentViewState>, clearPreviousContent: Boolean) {
        // Appending keeps the current rows: with 20 shown and 10 new, the adapter gets 30, while
        // clearing replaces them with just the 10.
        val items: List<PaymentViewState> = if(!clearPreviousContent) {
            mutableListOf<PaymentViewState>().apply {
                addAll(cellAdapter.items)
                addAll(payments)
            }
        } else {
            payments
        }
        diffCallback.apply {
            // The old items are read before setItemWithDiffCallback replaces them, so the diff
            // compares the previous list with the next one.
            oldItems = cellAdapter.items
            newItems = items
        }
        cellAdapter.setItemWithDiffCallback(items, diffCallback)
        
        // This check runs after the update, so an empty result shows the empty view and hides the
        // recycler.
        val isNotEmpty = cellAdapter.items.any()
        binding.paymentsEmptyView.isVisible = isNotEmpty.not()
        binding.paymentsRecycler.isVisible = isNotEmpty
    }
    
    override fun showMessage(messageResId: Int) {
        popupMessage.onPositionChanged(binding.root, messageResId)
    }
    
    override fun showPaymentDetails(payment: Payment) {
        router.openPaymentDetails(this, payment)
    }
    
    override fun showProgress(message: Int) {
        progressHUD.show(getString(message))
    }
    
    private companion object {
        const val THRESHOLD = 5
    }
}
