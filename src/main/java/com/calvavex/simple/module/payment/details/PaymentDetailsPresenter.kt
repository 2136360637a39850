/*
 * Loads one payment's details through PaymentDetailsUseCase when the screen is created and
 * publishes the resulting PaymentViewState into a LiveData that the view observes. onCreate
 * attaches the view's observer before the request starts, so the value reaches the view once it is
 * posted. findInvoiceItem then reads the latest posted state to look up an allocation.
 */
package com.calvavex.simple.module.payment.details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.instance
import org.kodein.di.DI

class PaymentDetailsPresenter(kodein: DI) : SimplePresenter<PaymentDetailsPresenter.PaymentDetailsView>(kodein) {

    interface PaymentDetailsView : SimplePresenter.PresenterScreen {
        val lifecycleOwner: LifecycleOwner
        val observer: Observer<PaymentViewState>
        val paymentArg: PaymentArg
    }

    private val state = MutableLiveData<PaymentViewState>()

    private val useCase: PaymentDetailsUseCase by kodein.instance()

    private val disposables = CompositeDisposable()

    fun findInvoiceItem(invoiceId: Int): InvoiceItemViewState? {
        // Returns null when no state has been posted yet or no allocation has this invoice id;
        // with duplicate ids the first match wins.
        return state.value?.allocations?.firstOrNull { it.invoiceId == invoiceId }
    }

    override fun onCreate(view: PaymentDetailsView) {
        super.onCreate(view)
        state.observe(view.lifecycleOwner, view.observer)
        val observable = useCase.getPaymentDetailsById(view.paymentArg.id)
                .compose(view.bindUntilDestroy())
        // The loading dialog opens on subscription, and both the success and error callbacks close
        // it; after an error no state is posted.
        val resultObservable = observable.doOnSubscribe { view.showHudDialog(stringProvider.formatStrings(R.string.loading), false) }
        disposables.add(resultObservable.subscribe(
                {
                    view.dismissHud()
                    // postValue delivers the value on the main thread, so this works whatever
                    // thread the observable emits on.
                    state.postValue(it)
                },
                {
                    view.dismissHud()
                    it.printStackTrace()
                }
        ))
    }

}
