/*
 * Adapts an RxJava Observer to a presenter screen, so that each emission and each termination
 * dismisses the screen's HUD. A NetworkConnectionError goes to the network-error view. Any other
 * error is offered to onErrorAction first, and the screen shows the provider's message only when
 * that returns false.
 */
package com.calvavex.simple.base.view

import com.calvavex.simple.network.NetworkConnectionError
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PresenterGenericSubscriber(
    val screen: SimplePresenter.PresenterScreen,
    val onNext: ((Any) -> Unit)? = null,
    val errorMessageProvider: (Throwable) -> String,
    val onErrorAction: (Throwable) -> Boolean = { false },
    val onComplete: (() -> Unit)? = null
) : Observer<Any> {
    // The HUD is dismissed on completion, after any onComplete callback runs.
    override fun onComplete() {
        onComplete?.invoke()
        screen.dismissHud()
    }

    override fun onSubscribe(d: Disposable) = Unit

    override fun onNext(t: Any) {
        onNext?.invoke(t)
        screen.dismissHud()
    }

    override fun onError(e: Throwable) {
        screen.dismissHud()
        when (e) {
            is NetworkConnectionError -> screen.showNetworkError()
            else -> if (!onErrorAction(e)) {
                // The default onErrorAction returns false, so without a custom handler every
                // non-network error ends here.
                screen.showError(errorMessageProvider(e))
            }
        }
    }
}
