/*
 * Hosts the payment allocation flow by binding the injected presenter to the bundle's client data
 * and turning each event the presenter emits into a fragment transaction, a card-adding route or a
 * finishing result. Whenever the back stack changes, the top fragment that is itself a
 * PaymentAllocationView becomes the presenter's screen. Card results come back through
 * onActivityResult and reload the presenter's payment methods.
 */
package com.calvavex.simple.module.payment.allocation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.calvavex.simple.base.view.SimplePresenterActivity
import app.binding.PaymentAllocationBinding
import com.calvavex.simple.module.payment.AddPaymentBundle
import com.calvavex.simple.module.payment.allocation.PaymentAllocationPresenter.PaymentEvent
import com.calvavex.simple.module.payment.allocation.PaymentAllocationPresenter.PaymentAllocationView
import com.calvavex.simple.module.payment.allocation.screens.invoiceselection.SelectInvoicesListFragment
import com.calvavex.simple.module.payment.allocation.screens.invoiceslist.InvoicesListFragment
import com.calvavex.simple.module.payment.allocation.screens.paymentmethods.PaymentMethodsOverviewFragment
import com.calvavex.simple.module.payment.allocation.screens.paymentreview.PaymentReviewFragment
import com.calvavex.simple.util.extentions.withFadeAnimations
import com.calvavex.simple.util.extentions.withSlideAnimations
import org.kodein.di.direct
import org.kodein.di.instance

class PaymentAllocationActivity : SimplePresenterActivity<PaymentAllocationView, PaymentAllocationPresenter, AddPaymentBundle, PaymentAllocationBinding>(),
        PaymentAllocationPresenter.PaymentAllocationView {

  override fun buildPresenter(): PaymentAllocationPresenter = kodein.direct.instance()

  override fun createBinding(): PaymentAllocationBinding = PaymentAllocationBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Args are optional; with none, setClientCredentials is skipped.
    args()?.also {
      presenter.setClientCredentials(it)
    }

    // Every push or pop re-binds the presenter to whichever screen ends up on top.
    supportFragmentManager.addOnBackStackChangedListener { syncPresenterScreen() }
  }

  override fun onStart() {
    super.onStart()
    // With the activity as owner, LiveData delivers events only while the activity is at least
    // started.
    presenter.viewEventLiveData.observe(this, stateObserver)
  }

  private val stateObserver = Observer<PaymentEvent> { this.showState(it) }

  fun showState(state: PaymentEvent) {
    when (state) {
      PaymentEvent.LoadingEvent -> showInvoiceSelection()
      PaymentEvent.InitialEvent -> showInvoicesList()
      PaymentEvent.ClearStateEvent -> showPaymentReview()
      PaymentEvent.CloseRequestedEvent -> showPaymentMethods()
      // Logs the billing screen with the bundle's source and invoice flag, then returns RESULT_OK
      // to the caller and closes.
      PaymentEvent.CompletedEvent -> {
        args()?.also {
          presenter.logClientBillingScreen(it.source, it.invoiceCreated)
        }
        setResult(Activity.RESULT_OK)
        finish()
      }
      is PaymentEvent.PaymentMethodCreationRequested -> routeToPaymentCard(state.clientId)
      else -> Unit
    }
  }

  private fun routeToPaymentCard(clientId: Int) {
    router.openAddCard(this, clientId)
  }

  /**
   * Added rather than replaced, so the previous screen stays underneath and returns when this
   * entry is popped.
   */
  private fun showInvoiceSelection() {
    supportFragmentManager.beginTransaction()
            .add(binding.paymentAllocationFragmentContainer.id, SelectInvoicesListFragment())
            .addToBackStack(SelectInvoicesListFragment::class.java.simpleName)
            .commit()
  }

  private fun showPaymentReview() {
    supportFragmentManager.beginTransaction()
            .withFadeAnimations()
            .add(binding.paymentAllocationFragmentContainer.id, PaymentReviewFragment())
            .addToBackStack(PaymentReviewFragment::class.java.simpleName)
            .commit()
  }

  private fun showPaymentMethods() {
    supportFragmentManager.beginTransaction()
            .withSlideAnimations()
            .add(binding.paymentAllocationFragmentContainer.id, PaymentMethodsOverviewFragment())
            .addToBackStack(PaymentMethodsOverviewFragment::class.java.simpleName)
            .commit()
  }

  /**
   * Replaces with no back-stack entry, so this is the base screen and Back on it reaches
   * super.onBackPressed.
   */
  private fun showInvoicesList() {
    supportFragmentManager.beginTransaction()
            .replace(binding.paymentAllocationFragmentContainer.id, InvoicesListFragment())
            .commit()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // Result of the payment card screen
      500 -> {
        if (resultCode == Activity.RESULT_OK) {
          // A null intent or a missing extra both yield -1, which is still passed to the
          // presenter.
          val paymentCardId: Int = data?.getIntExtra("payment_card_id", -1) ?: -1
          presenter.reloadPaymentMethods(paymentCardId)
        }
      }
    }
  }

  override fun onBackPressed() {
    // Pops one added screen per press; only an empty back stack falls through to the default
    // behaviour.
    if (supportFragmentManager.backStackEntryCount > 0) {
      supportFragmentManager.popBackStack()
    } else {
      super.onBackPressed()
    }
  }


  companion object {
    /**
     * Takes the last fragment in the manager's list as the top; an empty list, a non-view fragment
     * or the already bound screen leaves the presenter untouched.
     */
    fun PaymentAllocationActivity.syncPresenterScreen() {
      val screens = supportFragmentManager.fragments
      if (screens.isNotEmpty()) {
        val top = screens.last()
        if (top is PaymentAllocationView && top != presenter.screen) {
          presenter.onCreate(top)
        }
      }
    }
  }
}
