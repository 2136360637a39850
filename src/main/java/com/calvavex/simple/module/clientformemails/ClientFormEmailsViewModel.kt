/*
 * Keeps an editable list of a client's email entries for one screen, posting it through
 * screenState and sending navigation events through navigationLiveData. Every action changes the
 * shared emailGroupHolder in place and does not make a new copy. requestData must run first,
 * because updateScreenState copies the existing ScreenState and would post null without it.
 * onHomeClick ends the flow by handing the cleaned holder back as the result.
 */
package com.calvavex.simple.module.clientformemails

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.util.ConsumableValue
import org.kodein.di.DI

class ClientFormEmailsViewModel(kodein: DI,
                                private val emailGroupHolder: EmailGroupHolder,
                                private val isIntake:Boolean,
                                private val isParentClient:Boolean = false) : BaseViewModel<EmailGroupHolder>(kodein) {

    sealed class NavigationTarget : Destination {

        data class EmailTypeDialog(val emailTypes: List<String>, val currentType: String, val adapterPosition: Int) :
            NavigationTarget()

        data class FinishWithResult(val emailsHolder: EmailGroupHolder) :
            NavigationTarget()
    }

    companion object {
        /**
         * The first entry is the default type given to every new email row.
         */
        private val EMAIL_TYPE = arrayListOf("Work", "Home")
    }

    private fun updateScreenState() {
        screenState.postValue(screenState.value?.copy(data = emailGroupHolder))
    }

    fun addEmail() {
        emailGroupHolder.itemsList.add(ClientFormEmailState().apply {
            type = EMAIL_TYPE[0]
        })
        updateScreenState()
    }

    fun onChangeEmailTypeClick(adapterPosition: Int) {
        // A null type is sent as an empty current selection, and the position is carried so that
        // updateEmailType can write the chosen type back to the same row.
        navigationLiveData.postValue(
            ConsumableValue(
                NavigationTarget.EmailTypeDialog(
                    EMAIL_TYPE,
                    emailGroupHolder.itemsList[adapterPosition].type ?: "",
                    adapterPosition
                )
            )
        )
    }

    fun onHomeClick() {
        // Rows whose address is null, empty or whitespace-only are dropped, so they never reach
        // the result.
        emailGroupHolder.itemsList.removeAll { it.address.isNullOrBlank() }
        navigationLiveData.postValue(
            ConsumableValue(
                NavigationTarget.FinishWithResult(
                    emailGroupHolder
                )
            )
        )
    }

    fun removeEmail(position: Int) {
        emailGroupHolder.removeAt(position)
        updateScreenState()
    }

    fun requestData() {
        // Set synchronously, not posted, so the value is already present when updateScreenState
        // below reads it.
        screenState.value = ScreenState(emailGroupHolder, null, null)
        if (emailGroupHolder.itemsList.isEmpty()) {
            emailGroupHolder.itemsList.add(ClientFormEmailState().apply {
                type = EMAIL_TYPE[0]
                // Consent starts from the intake flag. For a parent client it is forced true and
                // the OK flag is made visible.
                emailConsentGiven = isIntake
                if (isParentClient) {
                    isEmailOkVisible = true
                    emailConsentGiven = true
                }
            })
        }
        updateScreenState()
    }

    fun updateEmailType(adapterPosition: Int, emailType: String) {
        // Unlike the add and remove actions, this does not call updateScreenState, so no new state
        // is posted.
        emailGroupHolder.itemsList[adapterPosition].type = emailType
    }

}
