package com.calvavex.simple.base.viewmodel

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.calvavex.simple.R
import com.calvavex.simple.base.view.BackPressListener
import com.calvavex.simple.base.view.SimpleFragment
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.EventObserver
import com.calvavex.simple.util.extentions.showMessage
import org.kodein.di.DIAware

abstract class BaseViewModelFragment<T : Any, VM : BaseViewModel<T>> : SimpleFragment(), BackPressListener {

    abstract val viewModel: VM
    var errorDialog: AlertDialog? = null
    val handler = Handler()
    abstract fun displayData(data: T?)

    /** This fragment's container, for view model factories. */
    fun requireDiAware(): DIAware = di
    /**
     * Subclasses that show their own errorDialog can remove this callback through the handler.
     */
    protected val errorDialogRunnable = Runnable { errorDialog?.dismiss() }

    /**
     * The base fragment handles no back press; subclasses override this.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * A way of subscribing to any updates coming from live data
     *
     * @param func method being used to subscribe
     */
    fun <T> LiveData<T>.subscribe(func: (T) -> Unit) {
        // Tied to the view lifecycle, so observers are dropped with the view and a recreated view
        // subscribes afresh.
        observe(viewLifecycleOwner) {
            func(it)
        }
    }

    /**
     * Subscribe to any events within live data
     * @param func event function to subscribe to when new events are emitted from live data
     */
    fun <T> subscribeEvent(liveData: LiveData<ConsumableValue<T>>, func: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner, EventObserver { func(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view lifecycle owner already exists during onCreateView, so subscribing here is
        // valid and happens once per view.
        viewModel.screenState.subscribe { screen -> renderScreenState(screen) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Renders the data, the error and the loading state of the screen.
     * @param screenState the state of the screen being reflected by this function
     */
    private fun renderScreenState(screenState: BaseViewModel.ScreenState<T>?) {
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
    private fun displayError(error: BaseViewModel.ScreenError?) {
        error?.let {
            when (it) {
                BaseViewModel.ScreenError.NoError -> {
                    val message = getString(R.string.network_error_message)
                    showMessage(message)
                    viewModel.screenState.value = viewModel.screenState.value?.copy(error = null)
                }
                is BaseViewModel.ScreenError.GeneralError -> {
                    // Only one dialog at a time: errorDialog stays set until the dismiss listener
                    // clears it.
                    if (errorDialog == null) {
                        // A null title falls back to the generic error title.
                        showErrorDialog(null, it.message)
                    }
                }
            }
        }
    }

    fun showErrorDialog(errorTitle: String?, errorMessage: String?) {
        val title = errorTitle ?: getString(R.string.error)
        val message = errorMessage ?: getString(R.string.unknown_error)
        errorDialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme)
            .setTitle(title)
            .setMessage(message)
            .setOnDismissListener { onErrorDialogDismissed() }
            .create()
        errorDialog?.show()
        handler.postDelayed(errorDialogRunnable, BaseViewModelActivity.ERROR_DIALOG_DURATION)
    }

    /**
     * This function sets the ui loading based on a state given by the viewModel
     * @param loadingState helps set the state of the loading ui based on what is needed
     */
    private fun displayLoading(loadingState: BaseViewModel.Loading?) {
        loadingState?.let {
            if (it is BaseViewModel.Loading.Show) {
                // The message is passed as is, even when empty, and no check is made for a dialog
                // already showing.
                progressHUD.showProgressDialog(it.message, it.skipped)
            } else if (it is BaseViewModel.Loading.Dismiss) {
                progressHUD.dismissDialog()
            }
        }
    }

    private fun onErrorDialogDismissed() {
        errorDialog = null
        handler.removeCallbacks(errorDialogRunnable)
        // Clearing the error keeps the next render from reopening the dialog.
        viewModel.screenState.value = viewModel.screenState.value?.copy(error = null)
    }

    override fun onDestroyView() {
        handler.removeCallbacks(errorDialogRunnable)
        errorDialog?.setOnDismissListener(null)
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroyView()
    }
}
