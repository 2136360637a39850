/*
 * Presenter for a single relationship form. populateView maps the held view state into form items
 * through the mapper and passes them to the screen, while requestDelete chooses which delete
 * prompt the screen shows. Both cast the screen to ClientFormRelationshipView, so the attached
 * screen must implement that interface.
 */
package com.calvavex.simple.module.clientformrelationship

import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.converter.ClientFormContactRelationshipFormItemsHolder
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

import org.kodein.di.DIAware

class ClientFormRelationshipPresenter(kodein: DIAware, relationship: ClientFormRelationshipViewState) :
    SimplePresenter<SimplePresenter.PresenterScreen>(kodein = kodein) {

    var viewState = relationship

    // A related ClientContact with a zero count gets the contact-specific delete prompt
    fun requestDelete() {
        val client = dao.clientDao().findById(viewState.relatedClientId)
        val isContact = client?.thisType == "ClientContact"
        // A relationship with no id is counted with 0 in its place.
        val count = dao.appointmentQuery().countMatching(viewState.relatedClientId, false, viewState.id ?: 0)
        // Every other case gets the general dialog, for example a ClientContact with a count of 3,
        // any other client type, or a client that is not found, since isContact is false on null.
        if (isContact && count == 0L) {
            (screen as ClientFormRelationshipView).showContactDeleteDialog()
        } else {
            (screen as ClientFormRelationshipView).showDeleteDialog()
        }
    }

    fun populateView() {
        val items = mapperyHolder.mappery()
            .convert(viewState, ClientFormContactRelationshipFormItemsHolder::class.java)
        (screen as ClientFormRelationshipView).showItems(items.items)
    }

    interface ClientFormRelationshipView: SimplePresenter.PresenterScreen {
        fun showDeleteDialog()
        fun showContactDeleteDialog()
        fun showItems(items: List<*>)
    }
}
