/*
 * Forwards contact selection to the screen and, on view creation, tells it whether to show scope
 * tabs.
 */
package com.calvavex.simple.module.messenger.contactlist

import com.calvavex.simple.base.view.SimplePresenter
import org.kodein.di.DIAware

class ContactListPresenter(kodein: DIAware) : SimplePresenter<ContactListPresenter.ContactListView>(kodein) {

    fun selectContact(contactId: String) {
        (screen as ContactListView).run {
            openConversation(contactId)
        }
    }

    override fun onViewCreated() {
        (screen as ContactListView).run {
            showTabs(!hasMultiplePractices)
        }
    }

    /**
     * Evaluated once at construction from the clinician count; more than one clinician counts as
     * multiple practices.
     */
    val hasMultiplePractices = dao.clinicianDao().getClinicians(false).size > 1

    interface ContactListView : SimplePresenter.PresenterScreen {
        fun openConversation(contactId: String)
        fun showTabs(isSinglePractice: Boolean)
    }
}
