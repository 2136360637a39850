/*
 * Holds the phone list being edited and publishes it as screen state and as one-shot navigation
 * events. Every change mutates the single PhoneGroupHolder given at construction, then posts a
 * copy of the current screen state that points at that same holder. requestData must run first: it
 * sets the state that later updates copy, and it makes sure there is at least one row. Going home
 * drops phones without a number and returns that same holder.
 */
package com.calvavex.simple.module.clientformphones

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import com.calvavex.simple.util.ConsumableValue
import org.kodein.di.DI

class ClientFormPhonesViewModel(kodein: DI,
                                private val phonesHolder: PhoneGroupHolder) :
        BaseViewModel<PhoneGroupHolder>(kodein) {

    sealed class NavigationDestination : BaseViewModel.Destination {
        data class FinishWithResult(val phonesHolder: PhoneGroupHolder) : NavigationDestination()
        data class PhoneTypeDialog(val phoneTypes: List<String>,
                                   val currentType: String,
                                   val adapterPosition: Int) : NavigationDestination()
    }

    companion object {
        /**
         * The first entry is the type given to new rows, and the whole list is what the type
         * picker offers.
         */
        private val PHONE_TYPES: ArrayList<String> = arrayListOf("Work", "Mobile", "Home", "Fax")
    }

    private fun updateScreenState() {
        // postValue delivers the value later. Before requestData has set a value, the ?. makes
        // this post null.
        screenState.postValue(screenState.value?.copy(data = phonesHolder))
    }

    fun addPhone() {
        phonesHolder.itemsList.add(ClientFormPhoneState().apply { type = PHONE_TYPES[0] })
        updateScreenState()
    }

    /**
     * A position outside itemsList throws here.
     */
    fun onChangePhoneTypeClick(adapterPosition: Int) {
        navigationLiveData.postValue(ConsumableValue(NavigationDestination.PhoneTypeDialog(
                PHONE_TYPES, phonesHolder.itemsList[adapterPosition].type ?: "", adapterPosition)))
    }

    fun onHomeClick() {
        // Phones left without a number are dropped before returning the result
        phonesHolder.itemsList.removeAll { it.number.isNullOrEmpty() }
        navigationLiveData.postValue(ConsumableValue(NavigationDestination.FinishWithResult(phonesHolder)))
    }

    fun removePhone(position: Int) {
        phonesHolder.removeAt(position)
        updateScreenState()
    }

    /**
     * The value is set synchronously so that updateScreenState has a state to copy. An empty list
     * gets one row of type "Work", so the screen never opens blank.
     */
    fun requestData() {
        screenState.value = BaseViewModel.ScreenState(phonesHolder, null, null)
        if (phonesHolder.itemsList.isEmpty()) {
            val item = ClientFormPhoneState()
            item.type = PHONE_TYPES[0]
            phonesHolder.itemsList.add(item)
        }
        updateScreenState()
    }

    fun updatePhoneType(adapterPosition: Int, phoneType: String) {
        // Nothing is posted here; the activity calls requestData afterwards to redraw.
        phonesHolder.itemsList[adapterPosition].type = phoneType
    }
}
