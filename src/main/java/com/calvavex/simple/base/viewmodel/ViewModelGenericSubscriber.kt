/*
 * Relays Rx observer callbacks to optional actions and turns errors into error states on the given
 * view model's screen state. A network connection failure sets NoError. Any other error goes first
 * to onErrorAction, and only when that returns false does errorMessageProvider's text become a
 * GeneralError. The Disposable is ignored, so this subscriber never disposes its subscription.
 */
package com.calvavex.simple.base.viewmodel

import com.calvavex.simple.network.NetworkConnectionError
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ViewModelGenericSubscriber(
    viewModel: BaseViewModel<*>,
    private val onNextAction: ((Any) -> Unit)? = null,
    private val errorMessageProvider: (Throwable) -> String,
    private val onErrorAction: (Throwable) -> Boolean = { false },
    private val onCompleteAction: (() -> Unit)? = null
) :
    Observer<Any> {

    @Suppress("UNCHECKED_CAST")
    private val viewModel = viewModel as BaseViewModel<Any>

    override fun onComplete() {
        onCompleteAction?.invoke()
    }

    override fun onSubscribe(d: Disposable) {
        // no op
    }

    override fun onError(e: Throwable) {
        when (e) {
            is NetworkConnectionError -> {
                // postValue allows calls off the main thread; if the state holds no value yet, the
                // safe call yields null and null is posted.
                viewModel.screenState.postValue(viewModel.screenState.value?.copy(error = BaseViewModel.ScreenError.NoError))
            }
            else -> {
                // A true result means onErrorAction handled the error, so the screen state stays
                // unchanged.
                if (!onErrorAction(e)) {
                    val errorMessage = errorMessageProvider(e)
                    viewModel.screenState.postValue(viewModel.screenState.value?.copy(error = BaseViewModel.ScreenError.GeneralError(errorMessage)))
                }
            }
        }
    }

    override fun onNext(t: Any) {
        onNextAction?.invoke(t)
    }
}
