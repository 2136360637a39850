package com.calvavex.simple.module.clientinsurance.addinsurance

class ExternalClientAddInsuranceInfoActivity : ClientAddInsuranceInfoActivity() {
    /**
     * Takes the same arguments as the parent but builds the external presenter.
     */
    override fun buildPresenter(): ExternalClientAddInsuranceInfoPresenter {
        val (code, models) = checkNotNull(args())
        return ExternalClientAddInsuranceInfoPresenter(kodein, code, models)
    }
}
