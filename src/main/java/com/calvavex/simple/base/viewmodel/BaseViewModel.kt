/*
 * Base ViewModel holding one nullable ScreenState of data, loading and error, plus one-shot
 * navigation and control events wrapped in ConsumableValue. Rx subscriptions go into a shared
 * CompositeDisposable that is disposed in onCleared. updateScreenData creates the state when none
 * exists, while the loading and error helpers only copy an existing state.
 */
package com.calvavex.simple.base.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.stringprovider.ApiError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.kodein.di.DI
import org.kodein.di.instance

abstract class BaseViewModel<T : Any>(kodein: DI) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    val apiError: ApiError by kodein.instance()

    val navigationLiveData: MutableLiveData<ConsumableValue<Destination>> = MutableLiveData()
    val screenState = MutableLiveData<ScreenState<T>?>()
    val controlEvents: MutableLiveData<ConsumableValue<ControlEvent>> = MutableLiveData()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun navigateTo(destination: Destination) {
        navigationLiveData.value = ConsumableValue(destination)
    }

    fun clearError() {
        screenState.value
            ?.run { screenState.value = copy(error = null) }
    }

    /**
     * Copies the current state with the new loading; when no state exists yet, the copy is null
     * and screenState stays null.
     */
    fun showLoading(message: String = "", skipped: Boolean = true) {
        val newData = screenState.value?.copy(loading = Loading.Show(message, skipped))
        // Assigning value must happen on the main thread, as LiveData requires; only
        // updateScreenData switches to postValue off it.
        screenState.value = newData
    }

    fun updateScreenData(screenData: T?) {
        // A null screenData is ignored rather than clearing the data.
        screenData?.let {
            val screenState = screenState.value
            if (screenState != null) {
                setOrPostScreenState(screenState.copy(data = screenData))
            } else {
                // The first data creates the state with no loading and no error.
                setOrPostScreenState(ScreenState(screenData, null, null))
            }
        }
    }

    private fun setOrPostScreenState(state: ScreenState<T>) {
        // From a background thread, postValue defers delivery to the main thread, and a later post
        // made before then overwrites this one.
        if (Looper.myLooper() == Looper.getMainLooper()) screenState.value = state
        else screenState.postValue(state)
    }

    fun showGeneralError(errorMessage: String) {
        screenState.value = screenState.value?.copy(error = ScreenError.GeneralError(errorMessage))
    }

    fun dismissLoading() {
        screenState.value = screenState.value?.copy(loading = Loading.Dismiss)
    }

    fun sendControlEvent(event: ControlEvent) {
        // Always posted, so observers receive it on a later main-thread pass even when it is sent
        // from the main thread.
        controlEvents.postValue(ConsumableValue(event))
    }

    public override fun onCleared() {
        // Disposing ends every subscription added through addDisposable.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
        super.onCleared()
    }

    interface ControlEvent

    /** What screens handle from navigationLiveData; every Destination is one. */
    interface NavigationDestination

    interface Destination : NavigationDestination

    data class ScreenState<T>(
            val data: T?,
            val loading: Loading?,
            val error: ScreenError?
    )

    sealed class ScreenError {
        object NoError : ScreenError()
        data class GeneralError(val message: String) : ScreenError()
    }

    sealed class Loading {
        object Dismiss : Loading()
        data class Show(val message: String, val skipped: Boolean) : Loading()
    }
}
