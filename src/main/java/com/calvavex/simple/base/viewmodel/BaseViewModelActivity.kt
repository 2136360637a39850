package com.calvavex.simple.base.viewmodel

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.EventObserver
import com.calvavex.simple.util.extentions.showMessage

/**
 * Base activity for screens driven by a [BaseViewModel].
 *
 * <p>The view model exposes a screen state which holds the data of the screen, its error and its loading state.
 * This activity observes that state and renders the data, the error and the loading state on every change.</p>
 */
abstract class BaseViewModelActivity<T : Any, VM : BaseViewModel<T>> : SimpleActivity() {

    companion object {
        const val EXTRA_DATA = "EXTRA_DATA"
        /**
         * The error dialog closes itself after this many milliseconds (5000 = 5 s).
         */
        const val ERROR_DIALOG_DURATION = 5000L
    }

    abstract val viewModel: VM
    private var errorDialog: AlertDialog? = null
    private val handler = Handler()
    abstract fun displayData(data: T?)


    /**
     * Posted when the dialog opens; the dismiss listener removes it again if the dialog is closed
     * sooner.
     */
    private val errorDialogRunnable = Runnable { errorDialog?.dismiss() }

    /**
     * Renders the data, the error and the loading state of the screen.
     * @param screenState the state of the screen being reflected by this function
     */
    fun renderScreenState(screenState: BaseViewModel.ScreenState<T>?) {
        screenState?.let { screen ->
            displayData(screen.data)
            displayError(screen.error)
            displayLoading(screen.loading)
        }
    }

    /**
     * This function takes the error and displays it based on its state. If the error is null, this method ignores it.
     * @param error, is the sealedClass passed by the viewModel as a designation of the error state
     */
    open fun displayError(error: BaseViewModel.ScreenError?) {
        error?.let {
            when (it) {
                // NoError is what ViewModelGenericSubscriber posts for a NetworkConnectionError,
                // so it is shown as the network error message.
                BaseViewModel.ScreenError.NoError -> {
                    val message = getString(R.string.network_error_message)
                    showMessage(message)
                    viewModel.screenState.value = viewModel.screenState.value?.copy(error = null)
                }
                is BaseViewModel.ScreenError.GeneralError -> {
                    // Only one dialog at a time: errorDialog stays set until the dismiss listener
                    // clears it, so re-rendering the same error opens no second dialog.
                    if (errorDialog == null) {
                        showErrorDialog(it.message)
                    }
                }
            }
        }
    }

    fun showErrorDialog(errorMessage: String?) {
        val title = getString(R.string.error)
        val message = errorMessage ?: getString(R.string.unknown_error)
        errorDialog = AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setTitle(title)
            .setMessage(message)
            .setOnDismissListener { onErrorDialogDismissed() }
            .create()
        errorDialog?.show()
        handler.postDelayed(errorDialogRunnable, ERROR_DIALOG_DURATION)
    }

    /**
     * This function sets the ui loading based on a state given by the viewModel
     * @param loadingState helps set the state of the loading ui based on what is needed
     */
    fun displayLoading(loadingState: BaseViewModel.Loading?) {
        loadingState?.let {
            if (it is BaseViewModel.Loading.Show) {
                // An empty message falls back to the default loading text.
                val loadingMessage = if (it.message.isNotEmpty()) it.message else stringProvider.getString(R.string.loading)
                // Repeated Show states leave a dialog that is already showing as it is.
                if (!progressHUD.isDialogShowing()) progressHUD.showProgressDialog(loadingMessage, it.skipped)
            } else if (it is BaseViewModel.Loading.Dismiss) {
                progressHUD.dismissDialog()
            }
        }
    }

    /**
     * A way of subscribing to any updates coming from live data
     *
     * @param func method being used to subscribe
     */
    fun <T> LiveData<T>.subscribe(func: (T) -> Unit) {
        observe(this@BaseViewModelActivity) {
            func(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <P> args(): P? {
        // The cast is unchecked, so a wrong P fails only where the result is used; a missing
        // intent or extra gives null.
        return intent?.getParcelableExtra<Parcelable>(EXTRA_DATA) as P?
    }

    /**
     * Subscribe to any events within live data
     * @param func event function to subscribe to when new events are emitted from live data
     */
    fun <T> subscribeEvent(liveData: LiveData<ConsumableValue<T>>, func: (T) -> Unit) {
        liveData.observe(this@BaseViewModelActivity, EventObserver { func(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the activity as owner, so updates arrive only while it is started and stop
        // when it is destroyed.
        viewModel.screenState.subscribe { screen ->
            renderScreenState(screen)
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(errorDialogRunnable)
        errorDialog?.setOnDismissListener(null)
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroy()
    }

    private fun onErrorDialogDismissed() {
        errorDialog = null
        handler.removeCallbacks(errorDialogRunnable)
        // Clearing the error keeps the next render from showing the same error again; the dismiss
        // listener runs on the main thread, where setting value is allowed.
        viewModel.screenState.value = viewModel.screenState.value?.copy(error = null)
    }
}
