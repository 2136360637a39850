/*
 * Decides which intake documents count as selected and drives the screen's next button from them,
 * working on a document list that the fragment assigns. A document counts only when it is both
 * checked and enabled. While the practice has Stripe disabled, a checked entry with id -1 is
 * unchecked and the screen is asked to explain why.
 */
package com.calvavex.simple.module.intakeclients

import app.settings.AppSettings2 as PreferenceRepository
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import org.kodein.di.instance
import org.kodein.di.DIAware

class ClientIntakeDocumentsPresenter(kodein: DIAware): SimplePresenter<ClientIntakeDocumentsPresenter.ClientIntakeDocumentsScreen>(kodein) {

    private val preferenceRepository by kodein.instance<PreferenceRepository>()

    var documents: ArrayList<IntakeDocumentViewState>? = null

    /**
     * Passes the ids of the checked and enabled documents to the screen
     */
    fun submitCheckedIds() {
        // With a null list nothing is reported; when no document matches, the screen still
        // receives an empty list.
        documents?.filter { doc -> doc.checked && doc.enabled }?.map { doc -> doc.id }?.let {
            (screen as ClientIntakeDocumentsScreen).onDocumentsSelected(it)
        }
    }

    fun updateButtonState() {
        if(!preferenceRepository.setting.practiceSettings.isStripeEnabled) {
            // Example: with Stripe off and documents 5 (checked, enabled) and -1 (checked), the
            // alert shows and -1 is unchecked; next stays enabled because of document 5.
            val payment = documents.orEmpty().firstOrNull { doc -> doc.id == -1 }
            if(payment != null && payment.checked) {
                (screen as ClientIntakeDocumentsScreen).showStripeDisabledAlert()
                payment.checked = false
            }
        }

        if (documents.orEmpty().any { it.checked && it.enabled }) {
            (screen as ClientIntakeDocumentsScreen).enableNextButton()
        } else {
            (screen as ClientIntakeDocumentsScreen).disableNextButton()
        }
    }

    interface ClientIntakeDocumentsScreen : SimplePresenter.PresenterScreen {
        fun onDocumentsSelected(ids: List<Int>)
        fun enableNextButton()
        fun disableNextButton()
        fun showStripeDisabledAlert()
    }
}
