/*
 * Saves a new insurance entry for a client and shows any validation failures on the form.
 * applyInsuranceView merges the view data into the shared model, records an analytics event, and
 * hands the model to the upload delegate together with the current view states. The subscription
 * clears earlier errors and shows a loading dialog when it starts, and it is bound to the screen's
 * lifetime. On an HTTP failure the same error body is parsed twice: once for the field errors that
 * are stored on the model and marked on the form, and once for the message text.
 */
package com.calvavex.simple.module.clientinsurance.addinsurance

import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import logging.AppLogger
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.module.clientform.util.ErrorStringBuilder
import com.calvavex.simple.module.clientinsurance.base.UploadNewInsuranceDelegate
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.base.model.InsuranceViewData
import com.calvavex.simple.module.clientinsurance.base.model.fillFrom
import com.calvavex.simple.util.analytic.event.InsuranceAnalyticEvent

import org.kodein.di.instance
import org.kodein.di.DIAware

import retrofit2.HttpException

class ExternalClientAddInsuranceInfoPresenter(
    kodein: DIAware,
    member: Int,
    member2: List<ClientInsuranceInfoModel>?
) : ClientAddInsuranceInfoPresenter(kodein, member, member2) {

    private val uploadNewInsuranceDelegate: UploadNewInsuranceDelegate by kodein.instance()

    private val clientFormValidator: ErrorStringBuilder by kodein.instance()

    // Keeps only the errors reported for the insurance infos and shows them on the form
    private fun showInsuranceErrors(errorBody: String) {
        val insuranceErrors = clientFormValidator.findErrors(errorBody)
            .filterNotNull().filter { validationError -> validationError.name == "insurance_infos" }
        // The model gets its own ArrayList of the filtered errors, which replaces any earlier
        // list.
        model.errors = ArrayList(insuranceErrors)
        (screen as ClientAddInsuranceInfoScreen).showErrors(insuranceErrors.mapNotNull { it.error?.name })
    }

    override fun applyInsuranceView(result: InsuranceViewData) {
        with(this@ExternalClientAddInsuranceInfoPresenter) {
            // The view data is merged into the model first, so the upload callbacks below all show
            // this same updated model.
            val updatedModel = model.fillFrom(result)

            analyticManager.track(InsuranceAnalyticEvent.SaveInsuranceAnalyticEvent)
            // The delegate receives a mutable copy of the current view states next to the updated
            // model.
            uploadNewInsuranceDelegate.add(updatedModel, getInsuranceInfoViewStates().toMutableList())
                .toObservable<Any>()
                .doOnSubscribe {
                    (screen as ClientAddInsuranceInfoScreen).clearErrors()
                    // Old errors are cleared and the loading dialog is shown as the subscription
                    // starts, before the upload runs.
                    screen.showHudDialog(
                        stringProvider.formatStrings(R.string.loading), false
                    )
                }
                .compose(screen.bindUntilDestroy())
                .subscribe(PresenterGenericSubscriber(
                    screen,
                    { screen.showInsuranceInfo(updatedModel) },
                    { "" },
                    {
                        AppLogger.logError(it)
                        when (it) {
                            is HttpException -> {
                                // A missing response or body becomes an empty string, and that
                                // string still goes through both parsers.
                                val errorBody = it.response()?.errorBody()?.string() ?: ""
                                showInsuranceErrors(errorBody)
                                screen.showError(clientFormValidator.buildErrorString(errorBody, ThisType.ADULT, null))
                            }
                            else -> screen.showError(apiError.describe(it))
                        }
                        true
                    },
                    { screen.showInsuranceInfo(updatedModel) }
                ))
        }
    }
}
