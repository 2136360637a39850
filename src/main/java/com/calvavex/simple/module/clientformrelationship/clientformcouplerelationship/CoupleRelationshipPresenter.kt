/*
 * Builds the couple relationship form. When view state is present, populateView converts it to
 * form items through the mapper, optionally appends a Remove button, works out a title and pushes
 * both to the screen, which must implement CoupleRelationshipView. onViewCreated triggers this, so
 * a null view state leaves the screen empty and untitled.
 */
package com.calvavex.simple.module.clientformrelationship.clientformcouplerelationship

import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.converter.CoupleRelationshipFormItemsHolder
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormButtonState
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

import org.kodein.di.DIAware

class CoupleRelationshipPresenter(kodein: DIAware, var viewState: ClientFormRelationshipViewState?, private val canDelete: Boolean ) :
    SimplePresenter<SimplePresenter.PresenterScreen>(kodein = kodein) {

    override fun onViewCreated() {
        populateView()
    }

    fun populateView() {
        with(viewState) {
            if (this != null) {
                val items = mapperyHolder.mappery().convert(this, CoupleRelationshipFormItemsHolder::class.java)
                // The appended button's context "Remove" matches the activity's listener, so
                // canDelete alone decides whether deletion is offered.
                if (canDelete) (items.items as MutableList<SectionHeaderAdapter.HeaderTitleProvider>).add(ClientFormButtonState("Remove", "Patient Details", stringProvider.getString(R.string.remove_client)))

                val client = dao.clientDao().findById(this.relatedClientId)
                // The title falls back in order: the stored client's display name, then the
                // related name in the view state, then the generic edit-relationship string.
                val title = client?.let { it.clientDisplayName() } ?: this.relatedClientName ?: stringProvider.getString(R.string.edit_relationship)
                (screen as CoupleRelationshipView).showItems(items.items)
                (screen as CoupleRelationshipView).setTitle(title)
            }
        }
    }

    interface CoupleRelationshipView: SimplePresenter.PresenterScreen {
        fun showItems(result: List<SectionHeaderAdapter.HeaderTitleProvider>)
        fun setTitle(title: String)
    }
}
