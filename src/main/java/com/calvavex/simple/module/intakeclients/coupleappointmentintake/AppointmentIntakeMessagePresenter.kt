/*
 * Puts the intake message arguments on screen: each time the view is created, the screen receives
 * the email template and the document list from bundle, and nothing else is pushed to it.
 */
package com.calvavex.simple.module.intakeclients.coupleappointmentintake

import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import org.kodein.di.DIAware

class AppointmentIntakeMessagePresenter(
    kodein: DIAware,
    val bundle: IntakeMessageArgs
) : SimplePresenter<AppointmentIntakeMessagePresenter.AppointmentIntakeView>(kodein) {

    /**
     * onViewCreated shows bundle.emailTemplate, not this property, so changing it does not change
     * the text shown.
     */
    var emailTemplate = bundle.emailTemplate

    override fun onViewCreated() {
        super.onViewCreated()
        // Runs on every view creation, so a recreated view is refilled from the bundle.
        screen.showEmailTemplate(bundle.emailTemplate)
        screen.showDocuments(bundle.documentsList)
    }

    /**
     * Implemented by the screen; onViewCreated calls both methods once per view creation.
     */
    interface AppointmentIntakeView : SimplePresenter.PresenterScreen {

        fun showEmailTemplate(emailTemplate: String)

        fun showDocuments(documentsList: List<IntakeDocumentViewState>)
    }
}
